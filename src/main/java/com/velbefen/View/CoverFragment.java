package com.velbefen.View;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.velbefen.Model.Cover;
import com.velbefen.R;

/**
 * Shows one cover image; the loader, its options and its config are static, built once and shared
 * by all instances.
 */
public final class CoverFragment extends Fragment {
    static f_2 imageLoader;
    static d_2 displayOptions;
    static g_2 loaderConfig;
    ImageView imageView;
    private Cover cover;

    public static CoverFragment newInstance(Cover cover) {
        CoverFragment fragment = new CoverFragment();
        Bundle args = new Bundle();
        // The cover is stored under "resId", the key read back when the fragment is created.
        args.putParcelable("resId", cover);
        fragment.a(args);
        return fragment;
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_new_wall_cover_fragment, container, false);
        imageView = (ImageView) view.findViewById(R.id.image);

		android.support.v4.app.k activity = u;
		// Each static is set only while it is still null, so later fragments reuse the first one's
		// setup.
		if (displayOptions == null) {
			e_2 displayOptionsBuilder = new e_2();
			displayOptionsBuilder.h = true;
			displayOptionsBuilder.i = true;
			displayOptionsBuilder.m = true;
			// RGB_565 uses 2 bytes per pixel, half of ARGB_8888, and has no alpha.
			displayOptions = displayOptionsBuilder.a(Bitmap.Config.RGB_565).a();
		}
		if (loaderConfig == null) {
			com.a.a.b.i loaderConfigBuilder = new com.a.a.b.i(activity);
			loaderConfigBuilder.d = displayOptions;
			loaderConfigBuilder = loaderConfigBuilder.a().a(com.a.a.b.a.h.a);
			loaderConfigBuilder.b = true;
			loaderConfigBuilder.c = new com.a.a.b.d.a(activity);
			loaderConfig = loaderConfigBuilder.a(new com.a.a.a.a.b.b()).b();
		}
		if (imageLoader == null) {
			imageLoader = f_2.a();
			imageLoader.a(loaderConfig);
		}
		return view;
    }

    @Override
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Without arguments, cover stays null.
        this.cover = this.i != null ? (Cover) this.i.getParcelable("resId") : null;
    }

	@Override
	public final void c(Bundle bundle) {
		super.c(bundle);
		// Needs imageView, the loader and a non-null cover to be set before this runs.
		imageLoader.a(cover.imageUrl, this.imageView, displayOptions, new CoverLoadListener(this), new ProgressListener(this));
	}
}

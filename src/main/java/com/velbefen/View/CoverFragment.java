/*
 * Fragment that shows the image of one Cover. newInstance stores the Cover in a bundle under
 * "resId", b reads it back, a inflates the view and lazily builds image loading state shared by
 * every instance, and c starts loading cover.imageUrl into the image view. c depends on a and b
 * having already run, because imageView, imageLoader and cover are set there.
 */
package com.velbefen.View;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.velbefen.Model.Cover;
import com.velbefen.R;

public final class CoverFragment extends Fragment {
    /**
     * Static and built once for all instances; the null checks in a keep init from running more
     * than once on the shared ImageLoader instance.
     */
    static ImageLoader imageLoader;
    static DisplayImageOptions displayOptions;
    static ImageLoaderConfiguration loaderConfig;
    ImageView imageView;
    private Cover cover;

    public static CoverFragment newInstance(Cover cover) {
        CoverFragment fragment = new CoverFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in b.
        args.putParcelable("resId", cover);
        fragment.a(args);
        return fragment;
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_new_wall_cover_fragment, container, false);
        imageView = (ImageView) view.findViewById(R.id.image);

		android.support.v4.app.k activity = u;
		if (displayOptions == null) {
			// RGB_565 uses two bytes per pixel and no alpha, half the memory of ARGB_8888.
			displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		if (loaderConfig == null) {
			loaderConfig = new ImageLoaderConfiguration.Builder(activity)
					.defaultDisplayImageOptions(displayOptions)
					.denyCacheImageMultipleSizesInMemory()
					.tasksProcessingOrder(QueueProcessingType.FIFO)
					.writeDebugLogs()
					.imageDownloader(new BaseImageDownloader(activity))
					.diskCacheFileNameGenerator(new Md5FileNameGenerator()).build();
		}
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(loaderConfig);
		}
		return view;
    }

    @Override
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Reads back the Cover stored by newInstance; with no arguments, cover stays null.
        this.cover = this.i != null ? (Cover) this.i.getParcelable("resId") : null;
    }

	@Override
	public final void c(Bundle bundle) {
		super.c(bundle);
		// cover must be non-null here, since its imageUrl is read directly.
		imageLoader.displayImage(cover.imageUrl, this.imageView, displayOptions, new CoverLoadListener(this), new ProgressListener(this));
	}
}

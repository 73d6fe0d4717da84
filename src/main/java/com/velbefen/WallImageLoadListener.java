package com.velbefen;

import android.widget.ImageView;

import com.a.a.b.f.c;

/**
 * a() clears imageView's drawable; b() and c() leave the image untouched.
 */
final class WallImageLoadListener extends c {
    final WallActivity activity;
    final ImageView imageView;

    WallImageLoadListener(WallActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void a() {
        this.imageView.setImageDrawable(null);
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }
}

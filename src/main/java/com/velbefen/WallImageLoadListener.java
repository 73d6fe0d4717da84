/*
 * Ties the image loader's callbacks to one ImageView of a WallActivity; the view is set at
 * construction and is the only state read.
 */
package com.velbefen;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * A load's start clears imageView's drawable; its failure and completion leave the image untouched.
 */
final class WallImageLoadListener extends SimpleImageLoadingListener {
    final WallActivity activity;
    final ImageView imageView;

    WallImageLoadListener(WallActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // Until the loader sets the new bitmap, the view shows nothing rather than an older image.
        this.imageView.setImageDrawable(null);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }
}

/*
 * Hooked into an image load for a CoverFragment; only the start callback acts, blanking
 * fragment.imageView before the new bitmap arrives.
 */
package com.velbefen.View;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Clears the fragment's image when a load starts; its failure and completion leave the image
 * untouched.
 */
final class CoverLoadListener extends SimpleImageLoadingListener {
	final CoverFragment fragment;

	CoverLoadListener(CoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		// Clearing here stops the previous cover from showing while the next one loads; the
		// fragment's imageView must already exist when a load starts.
		this.fragment.imageView.setImageDrawable(null);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
}

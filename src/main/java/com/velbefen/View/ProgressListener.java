/*
 * Receives image loading progress for a CoverFragment and ignores every update.
 */
package com.velbefen.View;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class ProgressListener implements ImageLoadingProgressListener {
	final CoverFragment fragment;

	ProgressListener(CoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onProgressUpdate(String imageUri, View view, int current, int total) {}
}

/*
 * Receives progress updates for image loads on a WallActivity and ignores each one, so no progress
 * is shown.
 */
package com.velbefen;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class WallProgressListener implements ImageLoadingProgressListener {
    final WallActivity activity;

    WallProgressListener(WallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
    }
}

/*
 * Turns the loader's byte counts into a 0–100 value on one tile's progress bar.
 */
package com.velbefen;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class GridProgressListener implements ImageLoadingProgressListener {
    final DiscoverGridAdapter adapter;
    final GridItemHolder holder;

    GridProgressListener(DiscoverGridAdapter adapter, GridItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Float division is used, so 512 of 2048 gives 25. A total of 0 gives NaN or infinity
        // here, not an exception.
        this.holder.progressBar.setProgress(Math.round(100.0F * current / total));
    }
}

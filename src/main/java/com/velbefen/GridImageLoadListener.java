/*
 * Updates one grid tile as the image loader reports its state. A start resets the tile, and both
 * failure and completion hide the progress bar and reveal the title. The holder passed in is the
 * only state it changes.
 */
package com.velbefen;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class GridImageLoadListener extends SimpleImageLoadingListener {
    final GridItemHolder holder;
    final DiscoverGridAdapter adapter;

    GridImageLoadListener(DiscoverGridAdapter adapter, GridItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Resets the tile: the image is cleared, the title is hidden, and the progress bar is shown at
     * 0.
     */
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        this.holder.picture.setImageDrawable(null);
        this.holder.label.setVisibility(View.INVISIBLE);
        this.holder.progressBar.setProgress(0);
        this.holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load still reveals the title, so the tile shows its text even without a
        // picture.
        this.holder.progressBar.setVisibility(View.GONE);
        this.holder.label.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // GONE, unlike INVISIBLE, frees the bar's space once loading ends.
        this.holder.progressBar.setVisibility(View.GONE);
        this.holder.label.setVisibility(View.VISIBLE);
    }
}

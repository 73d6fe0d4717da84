package com.velbefen;

import com.a.a.b.f.c;

final class GridImageLoadListener extends c {
    final GridItemHolder holder;
    final DiscoverGridAdapter adapter;

    GridImageLoadListener(DiscoverGridAdapter adapter, GridItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Resets the tile: the image is cleared, the title is hidden (4 is INVISIBLE), and the
     * progress bar is shown at 0 (0 is VISIBLE).
     */
    @Override
    public final void a() {
        this.holder.picture.setImageDrawable(null);
        this.holder.label.setVisibility(4);
        this.holder.progressBar.setProgress(0);
        this.holder.progressBar.setVisibility(0);
    }

    @Override
    public final void b() {
        this.holder.progressBar.setVisibility(8);
        this.holder.label.setVisibility(0);
    }

    @Override
    public final void c() {
        this.holder.progressBar.setVisibility(8);
        this.holder.label.setVisibility(0);
    }
}

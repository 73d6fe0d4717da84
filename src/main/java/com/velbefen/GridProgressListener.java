package com.velbefen;

import com.a.a.b.f.b;

final class GridProgressListener implements b {
    final DiscoverGridAdapter adapter;
    final GridItemHolder holder;

    GridProgressListener(DiscoverGridAdapter adapter, GridItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void a(int current, int total) {
        // Converts to a percentage; 512 of 2048 bytes gives 25.
        this.holder.progressBar.setProgress(Math.round(100.0F * current / total));
    }
}

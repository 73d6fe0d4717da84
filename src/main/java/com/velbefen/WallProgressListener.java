package com.velbefen;

import com.a.a.b.f.b;

/**
 * Ignores progress values and only keeps the activity.
 */
final class WallProgressListener implements b {
    final WallActivity activity;

    WallProgressListener(WallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int current, int total) {
    }
}

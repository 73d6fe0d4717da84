package com.velbefen;

import android.view.View;
import android.widget.ImageView;

/**
 * Passes the star image to WallActivity.subscribe so it can update that view.
 */
final class WallStarClickListener implements View.OnClickListener {
    final WallActivity activity;
    final ImageView imageView;

    WallStarClickListener(WallActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        WallActivity.subscribe(this.activity, this.imageView);
    }
}

/*
 * Opens DiscoverActivity with the extra "mIsSubscribedWalls" set to true, building the intent from
 * the application context.
 */
package com.velbefen;

import android.content.Intent;
import android.view.View;

final class SubscribedWallsClickListener implements View.OnClickListener {
    final MainActivity activity;

    SubscribedWallsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), DiscoverActivity.class);
        intent.putExtra("mIsSubscribedWalls", true);
        activity.startActivity(intent);
    }
}

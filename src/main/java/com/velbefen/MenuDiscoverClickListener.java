/*
 * Menu click handler that records a tracking event and then opens DiscoverActivity from the main
 * activity.
 */
package com.velbefen;

import android.content.Intent;
import android.view.View;

final class MenuDiscoverClickListener implements View.OnClickListener {
    final MainActivity activity;

    MenuDiscoverClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.trackEvent("MainActivity menu discover", "click", "-");
        Intent intent = new Intent(activity, DiscoverActivity.class);
        activity.startActivity(intent);
    }
}

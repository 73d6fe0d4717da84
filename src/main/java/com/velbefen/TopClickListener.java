/*
 * Click handler that starts TopActivity from the main activity, building the intent with the
 * application context.
 */
package com.velbefen;

import android.content.Intent;
import android.view.View;

final class TopClickListener implements View.OnClickListener {
    final MainActivity activity;

    TopClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), TopActivity.class);
        activity.startActivity(intent);
    }
}

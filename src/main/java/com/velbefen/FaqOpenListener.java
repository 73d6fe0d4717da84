/*
 * Opens FaqActivity from MainActivity on click, building the Intent with the application context
 * and starting it from the activity.
 */
package com.velbefen;

import android.content.Intent;
import android.view.View;

final class FaqOpenListener implements View.OnClickListener {

    final MainActivity activity;

    FaqOpenListener(MainActivity mainActivity)  {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(activity.getApplicationContext(), FaqActivity.class);
        activity.startActivity(i);
    }

}

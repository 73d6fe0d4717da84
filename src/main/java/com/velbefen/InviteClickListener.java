/*
 * Shares the invite_text string as a plain-text ACTION_SEND intent, started from the MainActivity
 * the listener was built with, so the system picks the app that receives it.
 */
package com.velbefen;

import android.content.Intent;
import android.view.View;

final class InviteClickListener implements View.OnClickListener {
    final MainActivity activity;

    InviteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_text));
        intent.setType("text/plain");
        activity.startActivity(intent);
    }
}

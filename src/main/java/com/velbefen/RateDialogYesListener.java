/*
 * Both steps run on the one button tap: prompts are switched off first, and then the store page
 * for context's package opens from activity.
 */
package com.velbefen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rate prompt's yes: opens the app's store page and stops further prompts.
 */
final class RateDialogYesListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final MainActivity context;

    RateDialogYesListener(MainActivity activity, MainActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Disabling comes before startActivity, so prompts stay off even if no app handles the
        // market URI and starting the intent throws.
        MainActivity.disableRatePrompt();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        activity.startActivity(intent);
    }
}

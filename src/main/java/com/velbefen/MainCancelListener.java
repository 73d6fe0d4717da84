/*
 * Forwards a dialog cancel to MainActivity's static onDialogCancel(), without using the dialog
 * passed in.
 */
package com.velbefen;

import android.content.DialogInterface;

final class MainCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    MainCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MainActivity.onDialogCancel();
    }
}

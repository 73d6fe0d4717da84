/*
 * Handles the rate prompt's no button by calling MainActivity.disableRatePrompt, so later launches
 * show no prompt.
 */
package com.velbefen;

import android.content.DialogInterface;

final class RateDialogNoListener implements DialogInterface.OnClickListener  {

    final MainActivity activity;

    RateDialogNoListener(MainActivity mainActivity)  {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)    {
        MainActivity.disableRatePrompt();
    }

}

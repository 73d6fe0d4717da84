package com.velbefen;

import android.content.DialogInterface;

final class LogoutConfirmListener implements DialogInterface.OnClickListener  {

    final MainActivity activity;

    LogoutConfirmListener(MainActivity mainActivity)  {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)    {
        MainActivity.clearToken();
    }

}

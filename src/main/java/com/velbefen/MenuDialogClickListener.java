/*
 * On click, shows a KarmaWtfDialog over the main activity.
 */
package com.velbefen;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.velbefen.View.KarmaWtfDialog;

final class MenuDialogClickListener implements View.OnClickListener {

    final MainActivity activity;

    MenuDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        KarmaWtfDialog wtfDialog = new KarmaWtfDialog(activity);
        // The transparent window background leaves only the dialog's own layout visible, without
        // the default window frame.
        wtfDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wtfDialog.show();
    }
}

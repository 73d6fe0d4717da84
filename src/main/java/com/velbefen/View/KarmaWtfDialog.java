/*
 * Untitled dialog showing a fixed layout that closes on any click routed to it as listener.
 */
package com.velbefen.View;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.velbefen.R;

public final class KarmaWtfDialog extends Dialog implements View.OnClickListener {
	public Activity owner;

	public KarmaWtfDialog(Activity owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		dismiss();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so both requests come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Swipe-to-dismiss is only requested on API 20 (KITKAT_WATCH) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            requestWindowFeature(Window.FEATURE_SWIPE_TO_DISMISS);
        }

        setContentView(R.layout.dialog_karma_wtf);

	}
}

/*
 * Click listener holding a NewWallActivity; a click does nothing.
 */
package com.velbefen;

import android.view.View;

final class NewWallClickListener implements View.OnClickListener {
	final NewWallActivity activity;

	NewWallClickListener(NewWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

	}
}

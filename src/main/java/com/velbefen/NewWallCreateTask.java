/*
 * Creates a wall from NewWallActivity's form data and finishes the activity when the server
 * accepts it. The first options menu item is disabled while the request runs and enabled again
 * when the result arrives, whether it succeeded or not.
 */
package com.velbefen;

import android.content.Intent;
import android.widget.Toast;

import com.velbefen.net.CreateWall;

final class NewWallCreateTask extends CreateWall {
    final NewWallActivity activity;

    NewWallCreateTask(NewWallActivity activity, String token, String university, String name, String description, String cover, double latitude, double longitude) {
        super(token, university, name, description, cover, latitude, longitude);
        this.activity = activity;
    }


    @Override
    public final void onWallCreated(Boolean created) {
        // The parent's handling runs before the result is handled here.
        super.onWallCreated(created);
        MainActivity.trackEvent("NewWallActivity wall", "creatED", " " + this.activity.nameEditText.getText());
        this.activity.optionsMenu.getItem(0).setEnabled(true);
        // On failure the form stays open with what was entered.
        if (!created) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // On success the activity finishes with RESULT_CODE and a REFRESH_CODE extra.
        intent.putExtra("code", Constants.REFRESH_CODE);
        this.activity.setResult(Constants.RESULT_CODE, intent);
        this.activity.finish();
    }

	@Override
	public final void onPostExecute(Object result) {
		this.onWallCreated((Boolean) result);
	}

	@Override
	public final void onPreExecute() {
		// The menu may not exist yet, so the item is disabled only when it does.
		if (this.activity.optionsMenu != null) {
			this.activity.optionsMenu.getItem(0).setEnabled(false);
		}
	}
}

/*
 * Authorizes with the two given strings and, on success, starts the nearby-universities lookup for
 * UniversitySelectorActivity.
 */
package com.velbefen;

import android.widget.Toast;

import com.velbefen.Model.ErrorResponse;
import com.velbefen.net.AuthTask;

final class UniversityLoadTask extends AuthTask {
    final UniversitySelectorActivity activity;

    UniversityLoadTask(UniversitySelectorActivity activity, String mac, String uid) {
        super(mac, uid);
        this.activity = activity;
    }

    @Override
    public final void onAuthResult(ErrorResponse response) {
        // Only the status "error" shows the authorization toast; in that case the token stays
        // unset and no lookup starts.
        if (response.status.equals("error")) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.err_authorization), Toast.LENGTH_SHORT).show();
        } else {
            // On success the token is stored on the activity before nearby universities are
            // requested for the current location.
            this.activity.token = response.token;
            new UniversityListTask(this, response.token, MainActivity.getLatitude(), MainActivity.getLongitude()).execute();
        }
    }

	@Override
	public final void onPostExecute(Object result) {
		this.onAuthResult((ErrorResponse) result);
	}

	@Override
	public final void onPreExecute() {

	}
}

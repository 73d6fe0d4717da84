/*
 * Sends a complaint about a wall from WallActivity and reports the outcome with a short toast.
 */
package com.velbefen;

import android.widget.Toast;

import com.velbefen.Model.ComplaintResult;
import com.velbefen.net.AlertTask;

final class ComplainTask extends AlertTask {

    ComplainTask(WallActivity activity, String token, long wallId) {
        super(token, 0L, 0L, wallId);
        this.activity = activity;
    }

    final WallActivity activity;

    @Override
    public final void onAlertSent(ComplaintResult result) {
        // Only SEND_SUCCESS counts as sent; any other result, null included, shows the error
        // toast.
        if (result == ComplaintResult.SEND_SUCCESS) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getApplicationContext().getString(R.string.complain_sended), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getApplicationContext().getString(R.string.error_with_sending), Toast.LENGTH_SHORT).show();
        }
        // The event is tracked after the toast, for both outcomes.
        MainActivity.trackEvent("Comments popupMenu complain", "click", "-");
    }

	@Override
	public final void onPostExecute(Object result) {
		this.onAlertSent((ComplaintResult) result);

	}
}

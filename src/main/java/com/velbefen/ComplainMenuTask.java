/*
 * Sends a complaint about the post, passing its id in the first numeric slot and 0 in the other
 * two. It then shows a "sent" or an error toast using the header activity's application context.
 */
package com.velbefen;

import android.widget.Toast;

import com.velbefen.net.AlertTask;

final class ComplainMenuTask extends AlertTask {

    final CommentMenuClickListener listener;

    ComplainMenuTask(CommentMenuClickListener menuListener, String token, long postId)
    {
        super(token, postId, 0, 0);
        listener = menuListener;
    }

    @Override
    public final void onAlertSent(final com.velbefen.Model.ComplaintResult alert)
    {
        if (alert == com.velbefen.Model.ComplaintResult.SEND_SUCCESS) {
            Toast.makeText(listener.header.activity.getApplicationContext(), listener.header.activity.getApplicationContext().getString(R.string.complain_sended), Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(listener.header.activity.getApplicationContext(), listener.header.activity.getApplicationContext().getString(R.string.error_with_sending), Toast.LENGTH_SHORT).show();
        }
        // The event is tracked after the toast, whatever the result.
        MainActivity.trackEvent("Comments popupMenu complain", "click", "-");
    }

}

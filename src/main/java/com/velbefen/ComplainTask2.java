/*
 * Sends a complaint about a single comment, passing its id in the second numeric slot with zeros
 * on either side. It reports the outcome in a toast built from the activity reached through
 * listener.longClickListener.
 */
package com.velbefen;

import android.widget.Toast;

import com.velbefen.net.AlertTask;

final class ComplainTask2 extends AlertTask {

    final CommentActionListener listener;

    ComplainTask2(CommentActionListener actionListener, String token, long commentId)    {
        super(token, 0, commentId, 0);
        listener = actionListener;
    }

    @Override
    public final void onAlertSent(final com.velbefen.Model.ComplaintResult result)    {
        // The event is tracked before the toast, for both success and failure.
        MainActivity.trackEvent("CommentsActivity ListView", "long click complain", "-");
        if (result == com.velbefen.Model.ComplaintResult.SEND_SUCCESS)  {
            Toast.makeText(listener.longClickListener.activity.getApplicationContext(), listener.longClickListener.activity.getApplicationContext().getString(R.string.complain_sended), Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(listener.longClickListener.activity.getApplicationContext(), listener.longClickListener.activity.getApplicationContext().getString(R.string.error_with_sending), Toast.LENGTH_SHORT).show();
        }
    }

}

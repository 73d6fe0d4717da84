/*
 * Receives the result of posting a comment. On success it clears the input, hides the keyboard,
 * swaps the progress bar back to the send button and sets loading before calling c_(). On failure
 * it shows an error toast and restores the send button.
 */
package com.velbefen;

import android.view.View;
import android.widget.Toast;

import com.velbefen.net.CommentTask;

final class CommentSendTask extends CommentTask {

    final CommentsActivity activity;
    final String commentText;

    CommentSendTask(final CommentsActivity commentsActivity,
                    final String token,
                    final long postId,
                    final String text,
                    final String commentText)    {
        super(token, postId, text);
        activity = commentsActivity;
        this.commentText = commentText;
    }

    @Override
    public final void onCommentSent(final Boolean isSend) {
        if (isSend)  {
            MainActivity.trackEvent("Comment", "send", " " + commentText);
            activity.commentEditText.setText("");
            CommentsActivity.hideKeyboard(activity);
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.sendProgressBar.setVisibility(View.INVISIBLE);
            // CommentsLoadTask2 reads this flag: while it is set, the next load selects the last
            // row and then clears the flag.
            activity.loading = true;
            activity.c_();
        }
        else
        {
            Toast.makeText(activity.appContext, activity.getString(R.string.error_sending_comment), Toast.LENGTH_SHORT).show();
            // Both branches bring the send button back, so another send can be started after a
            // failure.
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.sendProgressBar.setVisibility(View.INVISIBLE);
        }
    }

}

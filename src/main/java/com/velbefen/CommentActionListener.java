/*
 * Handles the choice made in a comment's long-press dialog, where which is the index of the tapped
 * entry in R.array.comment_actions. Entry 0 starts a reply by putting the author's first name into
 * the activity's comment field. Entry 1 shares the comment text through an ACTION_SEND intent.
 * Entry 2 sends a complaint about the comment through ComplainTask2.
 */
package com.velbefen;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.velbefen.Model.Wall;

final class CommentActionListener implements DialogInterface.OnClickListener {
    final Wall comment;
    final CommentLongClickListener longClickListener;

    CommentActionListener(CommentLongClickListener longClickListener, Wall comment) {
        this.longClickListener = longClickListener;
        this.comment = comment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            MainActivity.trackEvent("CommentsActivity ListView", "click", "-");
            Log.d("walls", "Listview clicked " + this.comment.author);
            // Takes the first word of the author plus ", ", so "alpha beta" gives "alpha, ". An author
            // that starts with whitespace gives ", ".
            String name = this.comment.author.split("\\s+")[0] + ", ";
            String currentText = this.longClickListener.activity.commentEditText.getText().toString();

            Log.d("walls", "_" + currentText + "_");
            // The reply prefix is written only into an empty field, so text already typed is never
            // overwritten; the cursor is then placed right after the prefix, at name.length().
            if ((currentText != null) && (currentText.isEmpty())) {
                this.longClickListener.activity.commentEditText.setText(name);
                this.longClickListener.activity.commentEditText.setSelection(name.length());
            }
        }
        if (which == 1) {
            MainActivity.trackEvent("CommentsActivity ListView", "long click share", " " + this.longClickListener.activity.commentEditText);
            Intent intent = new Intent();
            StringBuilder shareText = new StringBuilder();
            // The shared text is the comment wrapped in double quotes, so hello is sent as
            // "hello".
            shareText.append("\"");
            shareText.append(this.comment.text);
            shareText.append("\"");
            intent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            this.longClickListener.activity.startActivity(intent);
        }
        if (which == 2) {
            // The complaint carries the saved token and this comment's id, and the task receives
            // this listener as well.
            ComplainTask2 task = new ComplainTask2(this, MainActivity.getToken(), this.comment.id);
            task.execute();
        }
    }
}

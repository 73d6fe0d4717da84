/*
 * Opens a dialog of comment actions when a comment row is long-pressed. The pressed Wall goes to a
 * CommentActionListener, which keeps this listener to reach the activity and its edit field.
 */
package com.velbefen;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.velbefen.Model.Wall;

final class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final CommentsActivity activity;

    CommentLongClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        MainActivity.trackEvent("CommentsActivity ListView", "long click", "-");
        Wall comment = (Wall) parent.getAdapter().getItem(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.appContext);
        builder.setItems(R.array.comment_actions, new CommentActionListener(this, comment));
        builder.create().show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}

/*
 * Ties one CommentsActivity to a view's click handler; that activity, fixed at construction, is
 * the only state.
 */
package com.velbefen;

import android.view.View;

final class CommentsClickListener implements View.OnClickListener {
    final CommentsActivity activity;

    CommentsClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes the click to the static CommentsActivity.sendComment.
        CommentsActivity.sendComment(this.activity);
    }
}

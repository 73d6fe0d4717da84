/*
 * Replaces the comments list adapter with one built from freshly loaded comments and stops the
 * swipe-refresh spinner.
 */
package com.velbefen;

import android.content.Context;

import java.util.ArrayList;

import com.velbefen.net.CommentsTask;

final class CommentsLoadTask2 extends CommentsTask {

    final CommentsActivity activity;

    CommentsLoadTask2(CommentsActivity commentsActivity,
                      final Context context,
                      final String token,
                      final long postId)
    {
        super(context, token, postId);
        activity = commentsActivity;
    }

    @Override
    public final void onCommentsLoaded(final ArrayList comments)
    {
        activity.commentsListView.setAdapter(null);

        activity.swipeRefreshLayout.setRefreshing(false);
        activity.adapter = new CommentsAdapter(activity.appContext, comments);
        activity.commentsListView.setAdapter(activity.adapter);

        if (activity.loading) {
            // After a send has set loading, the list jumps to the last row, for example position
            // 11 when there are 12 comments.
            activity.commentsListView.setSelection(activity.adapter.getCount() - 1);
        }
        // Cleared on every load, so only the load that follows a send jumps to the end.
        activity.loading = false;
    }

}

/*
 * CommentsAdapter.getView attaches this listener only to rows still NOT_VOTED. A click sends an
 * UPVOTE for the comment through CommentsAdapter.vote and passes the holder, so the success
 * callback updates that row.
 */
package com.velbefen;

import android.view.View;

final class UpvoteClickListener implements View.OnClickListener  {

    final CommentsAdapter adapter;
    final CommentViewHolder holder;
    final com.velbefen.Model.Wall comment;

    UpvoteClickListener(CommentsAdapter commentsAdapter, CommentViewHolder viewHolder, com.velbefen.Model.Wall item)
    {
        adapter = commentsAdapter;
        holder = viewHolder;
        comment = item;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.vote(holder, comment.id, com.velbefen.Model.Vote.UPVOTE);
    }

}

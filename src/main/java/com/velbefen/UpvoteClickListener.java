package com.velbefen;

import android.view.View;

final class UpvoteClickListener implements View.OnClickListener  {

    final CommentsAdapter adapter;
    final CommentViewHolder holder;
    final Model.Wall comment;

    UpvoteClickListener(CommentsAdapter commentsAdapter, CommentViewHolder viewHolder, Model.Wall item)
    {
        adapter = commentsAdapter;
        holder = viewHolder;
        comment = item;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.vote(holder, comment.id, Model.Vote.UPVOTE);
    }

}

package com.velbefen;

final class CommentVoteTask extends com.velbefen.net.VoteTask    {

    final CommentsAdapter adapter;
    final CommentViewHolder holder;
    final com.velbefen.Model.Vote vote3;

    CommentVoteTask(final CommentsAdapter commentsAdapter,
             final String token,
             final com.velbefen.Model.Vote vote,
             final long commentId,
             final CommentViewHolder holder,
             final com.velbefen.Model.Vote vote3)
    {
        super(token, vote, 0, commentId);
        adapter = commentsAdapter;
        this.holder = holder;
        this.vote3 = vote3;
    }

    @Override
    public final void onVoteSent(final Boolean isSend)
    {
        if(isSend)  {
            adapter.updateVoteIcons(holder, vote3);
            int karma = Integer.parseInt((new StringBuilder()).append("").append(holder.likeCountView.getText()).toString());
            int k = karma + (vote3 == com.velbefen.Model.Vote.UPVOTE ? 1 : -1);
            holder.likeCountView.setText(String.valueOf(k));
        }
    }
}

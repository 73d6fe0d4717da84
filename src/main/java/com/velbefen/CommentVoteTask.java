/*
 * Sends a vote on a comment. Only when the server reports success does it update the row's icons
 * and shift the displayed count by one.
 */
package com.velbefen;

final class CommentVoteTask extends com.velbefen.net.VoteTask    {

    final CommentsAdapter adapter;
    final CommentViewHolder holder;
    final com.velbefen.Model.Vote appliedVote;

    CommentVoteTask(final CommentsAdapter commentsAdapter,
             final String token,
             final com.velbefen.Model.Vote vote,
             final long commentId,
             final CommentViewHolder holder,
             final com.velbefen.Model.Vote appliedVote)
    {
        // The comment id goes in the fourth argument, with 0 in the third.
        super(token, vote, 0, commentId);
        adapter = commentsAdapter;
        this.holder = holder;
        this.appliedVote = appliedVote;
    }

    @Override
    public final void onVoteSent(final Boolean isSend)
    {
        if(isSend)  {
            adapter.updateVoteIcons(holder, appliedVote);
            // The new count comes from the text on screen, not from the model: a row showing "5"
            // becomes 6 on UPVOTE and 4 on any other vote.
            int votes = Integer.parseInt("" + holder.likeCountView.getText()) + (appliedVote == com.velbefen.Model.Vote.UPVOTE ? 1 : -1);
            holder.likeCountView.setText(String.valueOf(votes));
        }
    }
}

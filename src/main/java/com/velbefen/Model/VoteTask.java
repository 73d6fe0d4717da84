package com.velbefen.Model;

/** Background task to send a vote to the server. */
final class VoteTask extends com.velbefen.net.VoteTask {
	final FeedAdapter adapter;
	final ViewHolder holder;
	final Vote appliedVote;

	/**
	 * Creates a task ready to be sent to the server for voting.
	 *
	 * @param token The authed client token.
	 * @param vote The vote to send (up or down).
	 *
	 * @param postId The post identifier to vote for.
	 */
	VoteTask(FeedAdapter adapter, String token, Vote vote, long postId, ViewHolder holder, Vote appliedVote) {
		super(token, vote, postId, 0L);
		this.adapter = adapter;
		this.holder = holder;
		this.appliedVote = appliedVote;
	}

	@Override
	public final void onVoteSent(Boolean result) {
		// On failure nothing changes, so the icons and the count keep their old state.
		if (result) {
			this.adapter.updateVoteIcons(this.holder, this.appliedVote);

			if (this.adapter.items != null) {
				for (Object item : this.adapter.items) {
					if (((Post) item).postId == this.postId) ((Post) item).voteStatus = this.appliedVote;
				}
			}

			// The count is read back from the label, so the label must hold a plain integer; an
			// upvote adds one and anything else subtracts one.
			int newLikesCount = Integer.parseInt("" + this.holder.likesCount.getText()) + (this.appliedVote == Vote.UPVOTE ? 1 : -1);
			this.holder.likesCount.setText(String.valueOf(newLikesCount));
		}
	}

	@Override
	public final void onPostExecute(Object param) {
		// The parent hands over its result as an Object, which must be a Boolean.
		onVoteSent((Boolean) param);
	}
}

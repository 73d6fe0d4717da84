/*
 * Click handler for one feed row's upvote button; it asks its adapter to send an UPVOTE for the
 * post it was built with.
 */
package com.velbefen.Model;

import android.view.View;

final class UpvoteListener implements View.OnClickListener {
	final FeedAdapter adapter;
	final ViewHolder holder;
	final Post item;

	UpvoteListener(FeedAdapter adapter, ViewHolder holder, Post item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		adapter.castVote(this.holder, this.item.postId, Vote.UPVOTE);
	}
}

/*
 * Click handler for one feed row's downvote button; it asks its adapter to send a DOWNVOTE for the
 * post it was built with.
 */
package com.velbefen.Model;

import android.view.View;

final class DownvoteListener implements View.OnClickListener {
	final FeedAdapter adapter;
	final ViewHolder holder;
	final Post item;

	DownvoteListener(FeedAdapter adapter, ViewHolder holder, Post item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		adapter.castVote(this.holder, this.item.postId, Vote.DOWNVOTE);
	}
}

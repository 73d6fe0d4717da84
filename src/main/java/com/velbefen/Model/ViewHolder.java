/*
 * Caches one feed row's child views so FeedAdapter rebinds recycled rows without repeated lookups;
 * the adapter stores it as the row's tag.
 */
package com.velbefen.Model;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final FeedAdapter adapter;
	TextView title;
	TextView likesCount;
	TextView commentCount;
	TextView wallName;
	TextView date;
	ImageView upvoteButton;
	ImageView downvoteButton;
	ImageView commentButton;

	ViewHolder(FeedAdapter adapter) {
		this.adapter = adapter;
	}
}

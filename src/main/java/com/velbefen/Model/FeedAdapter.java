/*
 * Binds a list of Post objects to feed rows and sends votes from those rows. getView inflates a
 * row only once, keeps its child views in a ViewHolder stored as the view's tag, and rebinds every
 * field on each call because rows are recycled. Each bind attaches fresh vote listeners that call
 * castVote, which starts a VoteTask; that task's callback reuses updateVoteIcons and reads items
 * to mark the voted post.
 */
package com.velbefen.Model;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbefen.MainActivity;
import com.velbefen.R;

import java.util.List;

public final class FeedAdapter extends BaseAdapter {
	private Context context;
	/** List of loaded posts. */
	List items;

	public FeedAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * newVote is passed twice: once as the vote sent to the server and once as the vote the task
	 * applies to the row on success.
	 */
	final void castVote(ViewHolder holder, long postId, Vote newVote) {
		new VoteTask(this, MainActivity.getToken(), newVote, postId, holder, newVote).execute();
	}

	/**
	 * Any value other than UPVOTE or DOWNVOTE, null included, leaves both arrows unselected.
	 */
	final void updateVoteIcons(ViewHolder holder, Vote vote) {
		if (vote == Vote.UPVOTE) {
			holder.upvoteButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_vote_selected));
			holder.downvoteButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_vote_unselected));
		} else if (vote == Vote.DOWNVOTE) {
				holder.upvoteButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_vote_unselected));
				holder.downvoteButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_vote_selected));
		} else {
			holder.upvoteButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_vote_unselected));
			holder.downvoteButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_vote_unselected));
		}
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list asks for no rows and getItem is not reached.
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A null view means no recycled row is available; attachToRoot is false because the list
		// attaches the row itself.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.feed_list_item, parent, false);
			holder = new ViewHolder(this);

			holder.title = (TextView) view.findViewById(R.id.feed_list_item_text);
			holder.upvoteButton = (ImageView) view.findViewById(R.id.feed_list_item_vote_up);
			holder.downvoteButton = (ImageView) view.findViewById(R.id.feed_list_item_vote_down);
			holder.likesCount = (TextView) view.findViewById(R.id.feed_list_item_likes_count);
			holder.commentButton = (ImageView) view.findViewById(R.id.feed_list_item_comment);
			holder.commentCount = (TextView) view.findViewById(R.id.feed_list_item_comment_count);
			holder.wallName = (TextView) view.findViewById(R.id.feed_list_item_wallname);
			holder.date = (TextView) view.findViewById(R.id.feed_list_item_date);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		Post post = (Post) this.items.get(position);

		holder.title.setText(post.text);
		holder.title.setTypeface(MainActivity.regularTypeface);
		// Kept as a plain integer because VoteTask parses this text back and adds or subtracts one
		// after a vote.
		holder.likesCount.setText("" + post.likes);
		holder.likesCount.setTypeface(MainActivity.regularTypeface);

		// INVISIBLE hides the icon but keeps its space.
		if (post.commentCount <= 0) {
			holder.commentButton.setVisibility(View.INVISIBLE);
			holder.commentCount.setVisibility(View.INVISIBLE);
		} else {
			// The icon and both visibilities are set again because a recycled row may have been
			// hidden for a post without comments.
			holder.commentButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_comment_unfilled));
			holder.commentButton.setVisibility(View.VISIBLE);
			holder.commentCount.setText(String.valueOf(post.commentCount));
			holder.commentCount.setTypeface(MainActivity.regularTypeface);
			holder.commentCount.setVisibility(View.VISIBLE);
		}

		holder.wallName.setText(post.wallName);
		holder.wallName.setTypeface(MainActivity.regularTypeface);

		updateVoteIcons(holder, post.voteStatus);

		// Once a post has any vote both buttons are disabled; recycled rows need the explicit
		// re-enable below for unvoted posts.
		if (post.voteStatus != Vote.NOT_VOTED) {
			holder.upvoteButton.setEnabled(false);
			holder.downvoteButton.setEnabled(false);
		} else {
			holder.upvoteButton.setEnabled(true);
			holder.downvoteButton.setEnabled(true);
		}

		// New listeners on every bind, so a recycled row votes for the post it now shows rather
		// than the one it showed before.
		holder.upvoteButton.setOnClickListener(new UpvoteListener(this, holder, post));
		holder.downvoteButton.setOnClickListener(new DownvoteListener(this, holder, post));

		// relative age of the post: now, minutes, hours, days (under 15) or weeks
		Resources resources = this.context.getResources();
		// post.time is taken as seconds since the epoch. Example: an age of 5400 s is under one
		// day, and 1.5 hours rounds to 2.
		long age = System.currentTimeMillis() / 1000L - post.time;
		String dateText;
		// An age of at most 60 s, including a negative age from a future timestamp, shows as now.
		if (age <= 60L) {
			dateText = resources.getString(R.string.time_now);
		} else if (age < 3600L) {
			// Example: 3590 s is 59.8 minutes, which rounds to 60 minutes instead of moving to
			// hours.
			int count = (int) Math.round(age / 60.0);
			dateText = String.format(resources.getString(R.string.time_minutes_short), count);
		} else if (age < 86400L) {
			int count = (int) Math.round(age / 3600.0);
			dateText = String.format(resources.getString(R.string.time_hours_short), count);
		} else if (age < 1296000L) {
			// 1296000 s is 15 days, so 14.9 days still shows here and rounds up to 15 days.
			int count = (int) Math.round(age / 86400.0);
			dateText = String.format(resources.getString(R.string.time_days_short), count);
		} else {
			// Example: 20 days is 1728000 s, about 2.86 weeks, shown as 3.
			int count = (int) Math.round(age / 604800.0);
			dateText = String.format(resources.getString(R.string.time_weeks_short), count);
		}
		holder.date.setText(dateText);
		return view;
	}
}

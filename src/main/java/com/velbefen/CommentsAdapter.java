/*
 * Binds a list of comment Wall objects to recycled list rows. Each row shows the text with
 * clickable links, the author coloured by isAuthor, a relative age, the vote count and the vote
 * icons. Rows not yet voted get up and down listeners that call vote, which starts a
 * CommentVoteTask; that task's success callback calls updateVoteIcons and edits the count in the
 * same holder. Rows already voted have both icons disabled.
 */
package com.velbefen;

import android.content.Context;
import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class CommentsAdapter extends BaseAdapter {

    /**
     * Raw list whose items getView reads as Wall objects; it may be null, and getCount then
     * reports zero rows.
     */
    List comments;
    private Context context;

    public CommentsAdapter(Context context, List comments)
    {
        this.context = context;
        this.comments = comments;
    }

    final void vote(final CommentViewHolder holder, final long commentId, final com.velbefen.Model.Vote vote)
    {
        // The same vote is passed both as the vote to send and as the vote to apply on success.
        new CommentVoteTask(this, MainActivity.getToken(), vote, commentId, holder, vote).execute();
    }

    /**
     * Chooses the selected or unselected drawable for each icon. UPVOTE highlights up, DOWNVOTE
     * highlights down, and any other value, including NOT_VOTED or null, clears both.
     */
    final void updateVoteIcons(final CommentViewHolder viewholder, final com.velbefen.Model.Vote vote)
    {
        if (vote == com.velbefen.Model.Vote.UPVOTE)
        {
            viewholder.upVoteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_vote_selected));
            viewholder.downVoteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_vote_unselected));
        }
        else if (vote == com.velbefen.Model.Vote.DOWNVOTE)
        {
            viewholder.upVoteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_vote_unselected));
            viewholder.downVoteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_vote_selected));
        }
        else
        {
            viewholder.upVoteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_vote_unselected));
            viewholder.downVoteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_vote_unselected));
        }
    }

    @Override
    public final int getCount()    {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public final Object getItem(int position)    {
        return comments.get(position);
    }

    @Override
    public final long getItemId(int position)   {
        // Row ids are just positions, so the same id can point to a different comment after the
        // list is reloaded.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        CommentViewHolder holder;
        // A new row is inflated and its views are looked up once, with the holder stored as the
        // view's tag. A recycled row reuses that tag, so every field below must be reset for the
        // new position.
        if (convertView == null)
        {
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.comments_list_item, parent, false);
            holder = new CommentViewHolder();
            holder.titleView = ((TextView)convertView.findViewById(R.id.comments_list_item_text));
            holder.authorView = ((TextView)convertView.findViewById(R.id.comments_list_item_author));
            holder.dateView = ((TextView)convertView.findViewById(R.id.comments_list_item_date));
            holder.likeCountView = ((TextView)convertView.findViewById(R.id.comments_list_item_like_count));
            holder.upVoteIcon = ((ImageView)convertView.findViewById(R.id.feed_list_item_vote_up));
            holder.downVoteIcon = ((ImageView)convertView.findViewById(R.id.feed_list_item_vote_down));
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentViewHolder)convertView.getTag();
        }
        com.velbefen.Model.Wall wall = (com.velbefen.Model.Wall)comments.get(position);
        holder.titleView.setText(wall.text);
        holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.authorView.setText(wall.author);
        if (wall.isAuthor)   {
            // The colour is set in both branches because a recycled row keeps the colour of the
            // comment it showed before.
            holder.authorView.setTextColor(CommentsActivity.resources.getColor(R.color.primary));
        }
        else
        {
            holder.authorView.setTextColor(CommentsActivity.resources.getColor(R.color.grey_nickname));
        }
        Resources resources = context.getResources();
        // Current time in seconds; wall.time is subtracted from it, so wall.time is treated as
        // seconds too.
        long curr_timestamp = System.currentTimeMillis() / 1000;
        long time_delta = curr_timestamp - wall.time;
        String timeString;
        // A delta of 60 seconds or less reads as now, and so does a negative delta from a future
        // time.
        if (time_delta <=  60) {
            timeString = resources.getString(R.string.time_now);
        }
        else if (time_delta < 3600)
        {
            //minutes
            double v = time_delta/60.0;
            // Rounded to the nearest minute: 90 s gives 1.5, shown as 2, and 3599 s gives 59.98,
            // shown as 60 minutes.
            int count = (int)Math.round(v);
            timeString = resources.getQuantityString(R.plurals.time_minute, count, count);
        }
        else if (time_delta <= 86400)
        {
            //hours
            double v = time_delta / 3600.0;
            // 3600 s gives 1 hour, 5400 s rounds 1.5 up to 2, and exactly 86400 s still gives 24
            // hours.
            int count = (int)Math.round(v);
            timeString = resources.getQuantityString(R.plurals.time_hour, count, count);
        }
        else
        {
            //days
            double v = time_delta / 86400.0;
            // Beyond a day, 86401 s rounds to 1 day and 129600 s (1.5 days) rounds to 2.
            int count = (int)Math.round(v);
            timeString = resources.getQuantityString(R.plurals.time_days, count, count);
        }

        holder.dateView.setText(timeString);
        holder.titleView.setTypeface(MainActivity.regularTypeface);
        holder.authorView.setTypeface(MainActivity.regularTypeface);
        holder.likeCountView.setTypeface(MainActivity.regularTypeface);
        holder.dateView.setTypeface(MainActivity.italicTypeface);
        holder.likeCountView.setText("" + wall.votes);

        updateVoteIcons(holder, wall.vote);

        // Rows already voted cannot vote again: both icons are disabled, and clearing their
        // listeners also drops any left by a recycled row.
        if (wall.vote != com.velbefen.Model.Vote.NOT_VOTED)   {
            holder.upVoteIcon.setEnabled(false);
            holder.downVoteIcon.setEnabled(false);
            holder.upVoteIcon.setOnClickListener(null);
            holder.downVoteIcon.setOnClickListener(null);
        }
        else
        {
            holder.upVoteIcon.setEnabled(true);
            holder.downVoteIcon.setEnabled(true);
            // New listeners are created on each bind, so a recycled row votes for this position's
            // wall and not for the one it showed before.
            holder.downVoteIcon.setOnClickListener(new DownvoteClickListener(this, holder, wall));
            holder.upVoteIcon.setOnClickListener(new UpvoteClickListener(this, holder, wall));
        }
        return convertView;
    }

}

/*
 * Caches a comment row's child views, so CommentsAdapter.getView looks them up only when the row
 * is first inflated.
 */
package com.velbefen;

import android.widget.ImageView;
import android.widget.TextView;

final class CommentViewHolder {

    ImageView downVoteIcon;
    TextView likeCountView;
    TextView authorView;
    TextView dateView;
    ImageView upVoteIcon;
    TextView titleView;

}

/*
 * A RelativeLayout that inflates comments_header into itself as the root and keeps the owning
 * CommentsActivity. The popup menu listener and the complaint task reach that activity through
 * this view.
 */
package com.velbefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class CommentsHeaderView extends RelativeLayout {

    TextView headerText;
    LayoutInflater inflater;
    final CommentsActivity activity;

    public CommentsHeaderView(CommentsActivity commentsActivity, Context context)    {
        super(context);
        inflater = LayoutInflater.from(context);
        activity = commentsActivity;
        inflater.inflate(R.layout.comments_header, this, true);
    }

}

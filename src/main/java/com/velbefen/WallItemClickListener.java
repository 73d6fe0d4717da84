/*
 * Opens CommentsActivity for a tapped post on a wall screen. It passes the same extras as
 * TopItemClickListener: wall name, post id, text, likes, comments and the liked flag.
 */
package com.velbefen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.velbefen.Model.FeedAdapter;
import com.velbefen.Model.Post;

final class WallItemClickListener implements AdapterView.OnItemClickListener {
    final WallActivity activity;

    WallItemClickListener(WallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // WallLoadTask adds a header view, so the list's adapter is a HeaderViewListAdapter that
        // wraps the FeedAdapter.
        FeedAdapter feedAdapter = (FeedAdapter) ((HeaderViewListAdapter) this.activity.feedListView.getAdapter()).getWrappedAdapter();
        if (feedAdapter != null) {
            // Header rows are subtracted. With one header, position 3 is post 2, and a tap on the
            // header at position 0 gives -1, which is ignored.
            int itemPosition = position - this.activity.feedListView.getHeaderViewsCount();
            if (itemPosition >= 0) {
                Post post = (Post) feedAdapter.getItem(itemPosition);
                Intent intent = new Intent(this.activity.getApplicationContext(), CommentsActivity.class);
                intent.putExtra("wallname", post.wallName);
                intent.putExtra("postid", post.postId);
                intent.putExtra("posttext", post.text);
                intent.putExtra("likes", post.likes);
                intent.putExtra("comments", post.commentCount);
                intent.putExtra("isliked", post.isLiked);
                this.activity.startActivity(intent);
            }
        }
    }
}

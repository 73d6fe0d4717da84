/*
 * Opens CommentsActivity for a tapped post in TopActivity's feed. The wall name, post id, text,
 * like count, comment count and liked flag are passed as extras.
 */
package com.velbefen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velbefen.Model.FeedAdapter;
import com.velbefen.Model.Post;

final class TopItemClickListener implements AdapterView.OnItemClickListener {
    final TopActivity activity;

    TopItemClickListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        FeedAdapter feedAdapter = (FeedAdapter) this.activity.feedListView.getAdapter();
        // Taps are ignored until TopLoadTask has set an adapter on the list.
        if (feedAdapter != null) {
            // The position is used as the adapter index as it is, with no header offset.
            Post post = (Post) feedAdapter.getItem(position);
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

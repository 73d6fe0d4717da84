/*
 * Opens the comment screen for a tapped post. It takes the Post at the tapped position from the
 * fragment's adapter, copies six of its fields into intent extras for CommentsActivity, and passes
 * the intent to the fragment's a method.
 */
package com.velbefen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velbefen.Model.Post;

final class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CommentsFeedTask task;

    CommentItemClickListener(CommentsFeedTask task) {
        this.task = task;
    }

    @Override
    public final void onItemClick(AdapterView<?> a, View v, int position, long id) {

        // The position indexes the adapter that CommentsFeedTask installs just before it registers
        // this listener.
        Post item = (Post) task.fragment.adapter.getItem(position);

        Intent intent = new Intent(task.fragment.u, CommentsActivity.class);
        intent.putExtra("wallname", item.wallName);
        intent.putExtra("postid", item.postId);
        intent.putExtra("posttext", item.text);
        intent.putExtra("likes", item.likes);
        intent.putExtra("comments", item.commentCount);
        intent.putExtra("isliked", item.isLiked);
        task.fragment.a(intent);
    }
}

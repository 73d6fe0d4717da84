/*
 * Loads one post by id and copies its text, id, comment count and like count into the waiting
 * CommentsActivity, then calls c_ on it.
 */
package com.velbefen;

import android.util.Log;

import com.velbefen.Model.Post;
import com.velbefen.net.PostInfoTask;

final class CommentsLoadTask extends PostInfoTask {
    final CommentsActivity activity;

    CommentsLoadTask(CommentsActivity activity, String token, long postId) {
        super(token, postId);
        this.activity = activity;
    }

    @Override
    public final void onPostLoaded(Post post) {
        // A null post leaves every activity field as it was and skips c_.
        if (post != null) {
            this.activity.postText = post.text;
            this.activity.postId = post.postId;
            this.activity.commentCount = post.commentCount;
            this.activity.likeCount = post.likes;
            // c_ runs only after all four fields have been assigned.
            this.activity.c_();
            Log.d("walls", post.text + " ");
        }
    }

	@Override
	public final void onPostExecute(Object result) {
		this.onPostLoaded((Post) result);
	}
}

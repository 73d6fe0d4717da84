/*
 * Loads the post list for the comments tab. On completion it stores the list in the owning
 * CommentsFragment, installs a new FeedAdapter and an item-click listener, and stops the refresh
 * spinner.
 */
package com.velbefen;

import com.velbefen.Model.FeedAdapter;
import com.velbefen.net.ActivityTask;

import java.util.ArrayList;

final class CommentsFeedTask extends ActivityTask {

    final CommentsFragment fragment;

    CommentsFeedTask(CommentsFragment fragment, String token) {
        super(token);
        this.fragment = fragment;
    }

    @Override
    public final void onActivityLoaded(ArrayList posts) {
        fragment.comments = posts;
        MainActivity.trackEvent("NewTabFragment getFeed", "postExecute", "-");
        fragment.adapter = new FeedAdapter(fragment.u, posts);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.refreshLayout.setRefreshing(false);

        fragment.listView.setOnItemClickListener(new CommentItemClickListener(this));
        // The page ends at 2 whatever its old value was, so the next page to load is 2;
        // loadingMore is cleared as well.
        fragment.page = 1;
        fragment.page += 1;
        fragment.loadingMore = false;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Casts the task result to ArrayList and hands it to onActivityLoaded.
        onActivityLoaded((ArrayList) result);
    }
}

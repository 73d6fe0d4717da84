/*
 * Loads the first page of FeedFragment's feed. On completion it shrinks or restores the post
 * button for the feed type, installs a fresh FeedAdapter and item-click listener, resets paging,
 * and starts FeedStatusTask to refresh karma. The fourth FeedTask argument is fixed at 0, while
 * FeedScrollListener passes fragment.page in that position to NewTabLoadTask.
 */
package com.velbefen;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;

import com.velbefen.Model.FeedAdapter;
import com.velbefen.View.FloatingActionButton;
import com.velbefen.net.FeedTask;

import java.util.ArrayList;

final class NewFeedTask extends FeedTask {
    final FeedFragment fragment;

    NewFeedTask(FeedFragment fragment, String token, String type, String university, double latitude, double longitude) {
        super(token, type, university, 0, latitude, longitude);
        this.fragment = fragment;
    }

    @Override
    public final void onFeedLoaded(ArrayList posts) {
        Log.d("walls", "Type: " + fragment.feedType);
        // The post button is only shown on the "new" feed
        if (fragment.feedType != null && !fragment.feedType.equals("new") && !fragment.fab.selected) {
            FloatingActionButton fab = fragment.fab;
            ObjectAnimator animX = ObjectAnimator.ofFloat(fab, "scaleX", 1f, 0f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(fab, "scaleY", 1f, 0f);
            AnimatorSet animSetXY = new AnimatorSet();
            animSetXY.playTogether(animX, animY);
            animSetXY.setInterpolator(FloatingActionButton.accelerate);
            animSetXY.setDuration(100L);
            animSetXY.start();
            fab.selected = true;
        } else if (fragment.feedType == null || fragment.feedType.equals("new")) {
            FloatingActionButton fab = fragment.fab;
            if (fab.selected) {
                ObjectAnimator animX = ObjectAnimator.ofFloat(fab, "scaleX", 0f, 1f);
                ObjectAnimator animY = ObjectAnimator.ofFloat(fab, "scaleY", 0f, 1f);
                AnimatorSet animSetXY = new AnimatorSet();
                animSetXY.playTogether(animX, animY);
                animSetXY.setInterpolator(FloatingActionButton.overshoot);
                animSetXY.setDuration(200L);
                animSetXY.start();
                fab.selected = false;
            }
        }

        fragment.items = posts;
        MainActivity.trackEvent("NewTabFragment getFeed", "postExecute", "-");
        fragment.adapter = new FeedAdapter(fragment.u, posts);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.refreshLayout.setRefreshing(false);

        fragment.listView.setOnItemClickListener(new FeedItemClickListener(this));
        // The page ends at 2 regardless of its old value, so the next load-more asks for page 2.
        fragment.page = 1;
        fragment.incrementPage();
        fragment.loadingMore = false;
        // Karma is fetched after every full feed load, using MainActivity.getToken().
        FeedStatusTask karmaTask = new FeedStatusTask(this, MainActivity.getToken());
        karmaTask.execute();
    }

    @Override
    public final void onPostExecute(Object result) {
        onFeedLoaded((ArrayList) result);
    }
}

/*
 * Watches the feed list's scrolling. It records the scroll direction in the fragment and, when the
 * last row comes into view, starts NewTabLoadTask for fragment.page unless loading or loadingMore
 * is set.
 */
package com.velbefen;

import android.widget.AbsListView;

final class FeedScrollListener implements AbsListView.OnScrollListener {
    final FeedFragment fragment;

    FeedScrollListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        MainActivity.getToolbar();
        MainActivity.getSlidingTabLayout();
        // Only scroll events from the fragment's own list update the direction.
        if (view.getId() == fragment.listView.getId()) {
            final int currentFirstVisibleItem = fragment.listView.getFirstVisiblePosition();

            // Equal positions leave scrollingUp unchanged. Going from 5 to 3 sets it to true;
            // going from 3 to 5 sets it to false.
            if (currentFirstVisibleItem > fragment.lastFirstVisible) {
                fragment.scrollingUp = false;
            } else if (currentFirstVisibleItem < fragment.lastFirstVisible) {
                fragment.scrollingUp = true;
            }

            fragment.lastFirstVisible = currentFirstVisibleItem;

        }
        // Load the next page once the end of the list is reached
        if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0) {
            if (!fragment.loading && !fragment.loadingMore) {
                // Set before the task starts so that later callbacks during the request do not
                // start a second one.
                fragment.loading = true;
                NewTabLoadTask task = new NewTabLoadTask(fragment,
                        MainActivity.getToken(),
                        fragment.feedType,
                        MainActivity.getUniversity(),
                        fragment.page,
                        MainActivity.getLatitude(),
                        MainActivity.getLongitude());
                task.execute();
            }

        }
    }
}

/*
 * Loads one feed page for FeedFragment, appends its posts to the fragment's list and advances the
 * page. onPreExecute raises the refresh indicator and the loading flag, and onFeedLoaded clears
 * both after the adapter is notified.
 */
package com.velbefen;

import android.util.Log;

import com.velbefen.Model.Post;
import com.velbefen.net.FeedTask;

import java.util.ArrayList;

final class NewTabLoadTask extends FeedTask {
	final FeedFragment fragment;

	NewTabLoadTask(FeedFragment fragment, String token, String feedType, String university, int page, double latitude, double longitude) {
		super(token, feedType, university, page, latitude, longitude);
		this.fragment = fragment;
	}

	@Override
	public final void onFeedLoaded(ArrayList posts) {
		MainActivity.trackEvent("NewTabFragment addItems", "postExecute", "-");
		// An empty page sets loadingMore; the page number still advances below.
		if (posts.size() == 0) {
			Log.d("walls", "Result 0");
			this.fragment.loadingMore = true;
		}

		for (Post post : (ArrayList<Post>) posts) {
			this.fragment.items.add(post);
		}

        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.loading = false;
        this.fragment.incrementPage();
    }

    @Override
    public final void onPreExecute() {
    	this.fragment.refreshLayout.setRefreshing(true);
    	this.fragment.loading = true;
    }

	@Override
	public final void onPostExecute(Object result) {
		this.onFeedLoaded((ArrayList) result);
	}
}

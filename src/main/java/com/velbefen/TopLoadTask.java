/*
 * Fetches the top posts for a university and shows them in TopActivity's list, or shows an error
 * toast when the result is null.
 */
package com.velbefen;

import android.widget.ListView;
import android.widget.Toast;

import com.velbefen.Model.FeedAdapter;
import com.velbefen.net.FetchTopPosts;

import java.util.ArrayList;

final class TopLoadTask extends FetchTopPosts {
    final TopActivity activity;

    TopLoadTask(TopActivity activity, String token, String university) {
        super(token, university);
        this.activity = activity;
    }

    @Override
    public final void onTopPostsLoaded(ArrayList posts) {
        if (posts == null) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
        } else {
            // Each result gets a new FeedAdapter, which replaces whatever the list showed before;
            // an empty result shows no rows.
            ListView listView = this.activity.feedListView;
            FeedAdapter feedAdapter = new FeedAdapter(this.activity.getApplicationContext(), posts);
            listView.setAdapter(feedAdapter);
        }
    }

	@Override
	public final void onPostExecute(Object result) {
		this.onTopPostsLoaded((ArrayList) result);
	}
}

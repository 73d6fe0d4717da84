/*
 * Fetches one page of a wall's posts for WallActivity and shows it. The page also supplies the
 * wall's title and a header built from its description, image and subscribed flag.
 */
package com.velbefen;

import android.widget.ListView;
import android.widget.Toast;

import com.velbefen.Model.FeedAdapter;
import com.velbefen.Model.FeedPage;
import com.velbefen.net.FetchWallPosts;

final class WallLoadTask extends FetchWallPosts {
    final WallActivity activity;

    WallLoadTask(WallActivity activity, String token, long wallId, int page) {
        super(token, wallId, page);
        this.activity = activity;
    }


    @Override
    public final void onWallPostsLoaded(FeedPage feedPage) {
        // A null page shows only an error toast and leaves the list as it was.
        if (feedPage == null) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
        } else {
            // The title is applied only when the page carries one.
            if (feedPage.title != null) {
                this.activity.d().a().a(feedPage.title);
            }
            // The header is added only once. Later loads keep the description, image and subscribed
            // flag of the first page.
            if (this.activity.feedListView.getHeaderViewsCount() == 0) {
                this.activity.feedListView.addHeaderView(WallActivity.createHeaderView(this.activity, feedPage.description, feedPage.image, feedPage.subscribed));
            }
            // Each page gets a new FeedAdapter, so the list shows only this page's items and does
            // not add them to earlier ones.
            ListView listView = this.activity.feedListView;
            FeedAdapter feedAdapter = new FeedAdapter(this.activity.getApplicationContext(), feedPage.items);
            listView.setAdapter(feedAdapter);
        }
    }

	@Override
	public final void onPostExecute(Object result) {
		this.onWallPostsLoaded((FeedPage) result);
	}
}

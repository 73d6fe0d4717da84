/*
 * Fetches the list of covers for NewWallActivity and shows it in the cover pager.
 */
package com.velbefen;

import com.velbefen.net.CoversTask;

import java.util.ArrayList;

final class NewWallCoversTask extends CoversTask {
    final NewWallActivity activity;

    NewWallCoversTask(NewWallActivity activity, String token) {
        super(token);
        this.activity = activity;
    }


    @Override
    public final void onCoversLoaded(ArrayList covers) {
        MainActivity.trackEvent("NewWallActivity covers", "get", "-");
        // Each result builds a new CoverPagerAdapter, stores it on the activity, then sets it on
        // the pager, which replaces any covers shown before.
        this.activity.coverFragmentFactory = new CoverPagerAdapter(this.activity.b, covers);
        this.activity.coverPager.setAdapter(this.activity.coverFragmentFactory);
    }

	@Override
	public final void onPostExecute(Object result) {
		this.onCoversLoaded((ArrayList) result);
	}

	@Override
	public final void onPreExecute() {

	}
}

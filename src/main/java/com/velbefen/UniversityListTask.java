/*
 * Fetches universities near a location after authorization and lists them in
 * UniversitySelectorActivity. The activity is reached through the UniversityLoadTask that started
 * this task. A tap on a row goes through UniversityItemClickListener.
 */
package com.velbefen;

import android.util.Log;
import android.widget.ListView;

import com.velbefen.net.FetchNearbyUniversities;

import java.util.ArrayList;

final class UniversityListTask extends FetchNearbyUniversities {
    final UniversityLoadTask selectorTask;

    UniversityListTask(UniversityLoadTask selectorTask, String token, double latitude, double longitude) {
        super(token, latitude, longitude);
        this.selectorTask = selectorTask;
    }

    @Override
    public final void onUniversitiesLoaded(ArrayList universities) {
        Log.d("walls", universities + " ");
        // A null or empty result finishes the selector without choosing a university.
        if ((universities == null) || (universities.size() == 0)) {
            this.selectorTask.activity.finish();
        } else {
            final UniversityAdapter adapter = new UniversityAdapter(this.selectorTask.activity, this.selectorTask.activity.getApplicationContext(), universities);
            ListView listView = (ListView) this.selectorTask.activity.findViewById(R.id.university_selector_list);
            listView.setAdapter(adapter);
            if (adapter.getCount() == 0) {
                UniversitySelectorActivity.selectUniversity(this.selectorTask.activity, this.selectorTask.activity.token, null);
            }
            // The click listener is set after the adapter, so a tap maps to a row of this result.
            listView.setOnItemClickListener(new UniversityItemClickListener(this, adapter));
        }
    }

	@Override
	public final void onPostExecute(Object result) {
		this.onUniversitiesLoaded((ArrayList) result);
	}
}

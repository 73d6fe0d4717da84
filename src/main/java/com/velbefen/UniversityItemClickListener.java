package com.velbefen;

import android.view.View;
import android.widget.AdapterView;

import com.velbefen.Model.Place;

final class UniversityItemClickListener implements AdapterView.OnItemClickListener {
    final UniversityListTask listTask;
    final UniversityAdapter adapter;

    UniversityItemClickListener(UniversityListTask listTask, UniversityAdapter adapter) {
        this.listTask = listTask;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Selects the tapped Place and passes its university id, with the token stored on the
        // activity, to selectUniversity.
        Place place = (Place) this.adapter.getItem(position);
        UniversitySelectorActivity.selectUniversity(this.listTask.selectorTask.activity, this.listTask.selectorTask.activity.token, place.universityId);
    }
}

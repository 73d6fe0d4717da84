/*
 * Shows a list of Place entries, one name per recycled row. A row is inflated from
 * simple_list_item_1 only when no view is recycled. The row's TextView is kept in an ItemHolder
 * stored in the view's tag.
 */
package com.velbefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velbefen.Model.Place;

import java.util.List;

/**
 * Lists Place objects in simple_list_item_1 rows. Each row shows the name, while a tap passes
 * on the university's id.
 */
public final class UniversityAdapter extends BaseAdapter {
    final UniversitySelectorActivity activity;
    private Context context;
    List items;

    public UniversityAdapter(UniversitySelectorActivity activity, Context context, List items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }


    @Override
    public final int getCount() {
        // A null list counts as empty, so no rows are shown.
        return this.items == null ? 0 : this.items.size();
    }


    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }


    @Override
    public final long getItemId(int position) {
        // Row ids are positions, so they change when the list changes.
        return position;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        ItemHolder holder;
        // A recycled view already carries its holder, so only new views are inflated and searched.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = inflater.inflate(R.layout.simple_list_item_1, parent, false);
            holder = new ItemHolder(this);
            holder.label = ((TextView) itemView.findViewById(android.R.id.text1));
            itemView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        Place place = (Place) this.items.get(position);
        holder.label.setText(place.name);
        return itemView;
    }
}

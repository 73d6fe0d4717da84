/*
 * Opens WallActivity for a tapped grid item, which must be a Location2. It passes the title,
 * wallid, latitude and longitude as extras, and puts the author under the "description" key.
 */
package com.velbefen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class WallItemClickListener2 implements AdapterView.OnItemClickListener  {
    final DiscoverFragment fragment;

    WallItemClickListener2(DiscoverFragment discoverFragment)
    {
        fragment = discoverFragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        com.velbefen.Model.Location2 location = (com.velbefen.Model.Location2)parent.getItemAtPosition(position);
        Intent i = new Intent(fragment.u, WallActivity.class);
        // The tracked label is the title with a "-" prefix, so a null title gives "-null".
        MainActivity.trackEvent("DiscoverFragment item", "click", "-" + location.title);
        i.putExtra("title", location.title);
        i.putExtra("wallid", location.id);
        i.putExtra("description", location.author);
        i.putExtra("latitude", location.latitude);
        i.putExtra("longitude", location.longitude);
        fragment.startActivity(i);
    }

}

/*
 * Receives walls fetched for a university and a pair of coordinates. It installs a
 * DiscoverGridAdapter that shares the fragment's image loader and display options, and attaches
 * WallItemClickListener2 so a tapped wall opens.
 */
package com.velbefen;

import java.util.ArrayList;

import com.velbefen.net.FetchWalls;

final class DiscoverRefreshTask extends FetchWalls   {

    final DiscoverFragment fragment;
    final boolean refresh;

    DiscoverRefreshTask(DiscoverFragment frag,
                        final String token,
                        final String university,
                        final double latitude,
                        final double longitude,
                        final boolean refresh)
    {
        super(token, university, latitude, longitude);
        fragment = frag;
        this.refresh = refresh;
    }

    @Override
    public final void onWallsLoaded(ArrayList wallsList) {
        fragment.gridView.setAdapter(null);
        DiscoverGridAdapter discoverGridAdapter = new DiscoverGridAdapter(fragment.u, wallsList, fragment.imageLoaderHolder.imageLoader, fragment.imageLoaderHolder.displayOptions);
        fragment.gridView.setAdapter(discoverGridAdapter);
        fragment.gridView.setOnItemClickListener(new WallItemClickListener2(fragment));
        if (refresh)    {
            // On a refresh the grid scrolls smoothly to the last item, for example position 19 of
            // 20 walls.
            fragment.gridView.smoothScrollToPosition(discoverGridAdapter.getCount() - 1);
        }
    }

}

/*
 * Works like DiscoverRefreshTask but for the user's subscribed walls: it installs a new
 * DiscoverGridAdapter and click listener and never scrolls, so refresh has no effect on this path.
 */
package com.velbefen;

import java.util.ArrayList;

import com.velbefen.net.FetchSubscribedWalls;

final class DiscoverWallsTask extends FetchSubscribedWalls  {

    final DiscoverFragment fragment;

    DiscoverWallsTask(DiscoverFragment discoverFragment, String token)   {
        super(token);
        fragment = discoverFragment;
    }

    @Override
    public final void onSubscribedWallsLoaded(final ArrayList wallsList)
    {
        fragment.gridView.setAdapter(null);
        DiscoverGridAdapter discoverGridAdapter = new DiscoverGridAdapter(fragment.u, wallsList, fragment.imageLoaderHolder.imageLoader, fragment.imageLoaderHolder.displayOptions);
        fragment.gridView.setAdapter(discoverGridAdapter);
        fragment.gridView.setOnItemClickListener(new WallItemClickListener2(fragment));
    }

}

/*
 * Shows a grid of walls. Its view-creation method a finds the grid, creates an ImageLoaderHolder
 * and loads walls. The load tasks later read gridView and imageLoaderHolder to build their
 * adapter, so both must be assigned before loadWalls runs. A matching activity result triggers a
 * reload with refresh set.
 */
package com.velbefen;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public final class DiscoverFragment extends Fragment  {

    GridView gridView;
    ImageLoaderHolder imageLoaderHolder;

    private void loadWalls(boolean refresh) {
        // The static DiscoverActivity.isSubscribedView flag picks the subscribed walls, which
        // ignore refresh, over walls fetched for the user's university and location.
        if (DiscoverActivity.isSubscribedView) {
            new DiscoverWallsTask(this, MainActivity.getToken()).execute();
        } else {
            MainActivity.trackEvent("DiscoverFragment points", "load", "-");
            new DiscoverRefreshTask(this, MainActivity.getToken(), MainActivity.getUniversity(), MainActivity.getLatitude(), MainActivity.getLongitude(), refresh).execute();
        }
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.fragment_walls_discover, container, false);
        MainActivity.trackScreen("WallsDiscoverFragment onCreate");
        gridView = (GridView)view.findViewById(R.id.activity_discover_grid);
        imageLoaderHolder = new ImageLoaderHolder(u);
        loadWalls(false);
        return view;
    }

    @Override
    public final void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        Log.d("walls", "DISCOVER ACTIVITY RESULT");
        // Missing data or any other result code is ignored. A missing "code" extra defaults to -1,
        // which never equals REFRESH_CODE's 0.
        if (data != null && resultCode == Constants.RESULT_CODE)    {
            int value = data.getIntExtra("code", -1);
            if (value == Constants.REFRESH_CODE)   {
                Log.d("walls", "ActivityResult: refreshing...");
                loadWalls(true);
            }
        }
    }

    @Override
    public final void g() {
        super.g();
    }


    @Override
    public final void h()    {
        super.h();
    }


    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }


}

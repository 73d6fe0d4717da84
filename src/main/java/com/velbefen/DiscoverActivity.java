/*
 * Hosts a DiscoverFragment in a single container, in one of two modes. If the launching intent
 * carries the mIsSubscribedWalls extra, the screen is titled as the user's walls and shows no
 * menu. Otherwise it is titled discover and offers an add-wall item that opens NewWallActivity for
 * a result. Results that arrive at the activity are passed on to the hosted fragment.
 */
package com.velbefen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

public class DiscoverActivity extends android.support.v7.app.d {

    /**
     * Static, so each onCreate overwrites it and the most recently created instance decides the
     * mode for every reader.
     */
    static Boolean isSubscribedView = false;
    static Context appContext;
    Fragment currentFragment = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("walls", "Discover Activity onActivityResult (not fragment)");
        // Results are handed to the fragment by hand, including the result of the NewWallActivity
        // started from the menu.
        if (currentFragment != null) {
            currentFragment.a(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover);

        MainActivity.trackScreen("DiscoverActivity onCreate");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back_light);

        Intent intent = getIntent();

        // Only the presence of the extra matters; its value is never read.
        if(intent!=null && intent.hasExtra("mIsSubscribedWalls"))
        {
            isSubscribedView = true;
            d().a().a(getString(R.string.my_walls));
        } else {
            isSubscribedView = false;
            d().a().a(getString(R.string.discover));

        }
        DiscoverActivity.appContext = getApplicationContext();

        currentFragment = new DiscoverFragment();
        // Add the fragment to the 'container' FrameLayout

        b.a().b(R.id.activity_discover_container, currentFragment).a();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The subscribed-walls view gets an empty menu, so the add-wall item is not available
        // there.
        if(!isSubscribedView) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_discover, menu);
        }
        return true;
    }

    // Handler for the navigation buttons
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.action_add_wall:
                MainActivity.trackEvent("DiscoverActivity New wall", "click",
                        "-");

                Intent mIntent = new Intent(getApplicationContext(), NewWallActivity.class);
                // Started for a result so that the outcome returns through onActivityResult and on
                // to the fragment.
                startActivityForResult(mIntent, Constants.RESULT_CODE);
                handled = true;
                break;
            case android.R.id.home:
                handled = true;
                finish();
        }
        if (handled) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

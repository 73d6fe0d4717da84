/*
 * Shows a top list for the stored university. onCreate starts a load task with the token and
 * university and attaches an item click listener to the list. The home arrow closes the screen,
 * and every other menu item is reported as not handled.
 */
package com.velbefen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

public class TopActivity extends android.support.v7.app.d {

    ListView feedListView;


    static boolean fetched = false;

    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_top);

        MainActivity.trackScreen("TopActivity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back_light);


        Intent launchIntent = getIntent();
        String action = launchIntent.getAction();

        feedListView = (ListView) findViewById(R.id.feed_list_view);


        // Reads token and university from MainActivity's static preferences, so those must already
        // be initialised.
        new TopLoadTask(this, MainActivity.getToken(), MainActivity.getUniversity()).execute();



        feedListView.setOnItemClickListener(new TopItemClickListener(this));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true;
    }

    // Handler for the navigation buttons
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = true;
                finish();

        }
        if (handled) {
            return true;
        }
        // Returns false directly instead of calling the superclass, so only the home item is ever
        // handled here.
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}

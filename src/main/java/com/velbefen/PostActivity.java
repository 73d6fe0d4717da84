/*
 * Hosts a PostFragment in a single container. The wall id from the wallid extra goes into a static
 * field that getWallId exposes; it is 0 when the extra is missing.
 */
package com.velbefen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;

public class PostActivity extends android.support.v7.app.d {

    /**
     * Static, so every onCreate overwrites it and all readers see the most recently launched
     * value.
     */
    static long wallId = 0;
    Intent launchIntent = null;

    public static long getWallId() {
        return wallId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);

        MainActivity.trackScreen("PostActivity onCreate");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back_light);

        launchIntent = getIntent();

        long wallid = launchIntent.getLongExtra("wallid", 0);


        Log.d("walls postactivity", wallid + "_");


        // Either branch leaves wallId equal to the extra's value, and 0 stands for no wall given.
        if (wallid != 0) {

            wallId = wallid;

        } else {

            wallId = 0;
        }

        PostFragment fragment = new PostFragment();


        // Add the fragment to the 'container' FrameLayout
        b.a().b(R.id.activity_post_container, fragment).a();


    }
}

/*
 * Form for creating a wall from a name, a description and a cover chosen in a pager. onCreate
 * starts a task that loads the covers. The send item only acts once coverFragmentFactory is
 * non-null. It then takes the Cover parcelable stored under resId in the current page's fragment
 * bundle, checks that name and description are not empty, and starts the create task with the
 * token, university and current coordinates from MainActivity.
 */
package com.velbefen;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velbefen.Model.Cover;
import com.velbefen.View.CoverFragment;

public class NewWallActivity extends android.support.v7.app.d {

    EditText nameEditText;
    EditText descriptionEditText;
    Menu optionsMenu;

    ViewPager coverPager;
    TextView coverTextView;

    /**
     * While this is null, the send item falls through to the superclass handler instead of
     * creating a wall.
     */
    CoverPagerAdapter coverFragmentFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_wall);

        MainActivity.trackScreen("NewWallActivity");


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back_light);


        nameEditText = (EditText) findViewById(R.id.dialog_new_wall_name);
        descriptionEditText = (EditText) findViewById(R.id.dialog_new_wall_description);
        coverPager = (ViewPager) findViewById(R.id.pager);
        coverTextView = (TextView) findViewById(R.id.dialog_new_wall_cover);

        coverTextView.setOnClickListener(new NewWallClickListener(this));

        new NewWallCoversTask(this, MainActivity.getToken()).execute();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post, menu);
        // Keeps the inflated menu so the activity can reach its items later.
        optionsMenu = menu;
        return true;
    }

    // Handler for the navigation buttons
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            handled = true;
            finish();
        } else if (id == R.id.action_send && coverFragmentFactory != null) {
            // The current pager index picks the fragment, so the cover sent is the page the user
            // is looking at.
            CoverFragment coverFragment = (CoverFragment) coverFragmentFactory.a(coverPager.getCurrentItem());
            Bundle args = coverFragment.i;
            Cover cover = args != null ? (Cover) args.getParcelable("resId") : null;
            String coverId = String.valueOf(cover.coverId);
            Log.d("walls", "Selected cover: " + coverId);


            String wallName = nameEditText.getText().toString();
            String wallDescription = descriptionEditText.getText().toString();


            // Both fields are required. A name of "Chess" with an empty description shows the
            // toast, starts no task and returns false.
            if (wallName == null || wallName.equals("") ||

                    wallDescription == null || wallDescription.equals("") ) {
                Toast t = Toast.makeText(getApplicationContext(), getString(R.string.please_enter_wall_name), Toast.LENGTH_SHORT);

                t.show();
            } else {
                MainActivity.trackEvent("NewWallActivity wall", "create", " " + wallName);


                // Coordinates are 0.0 when MainActivity had no location.
                new NewWallCreateTask(this, MainActivity.getToken(), MainActivity.getUniversity(), wallName, wallDescription, coverId, MainActivity.getLatitude(), MainActivity.getLongitude()).execute();


                handled = true;
            }

        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}

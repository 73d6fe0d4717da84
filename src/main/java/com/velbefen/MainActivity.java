/*
 * Main screen, and also the holder of app-wide state. onCreate stores the application context and
 * SharedPreferences in static fields, and the static helpers for tracking, token, university,
 * karma and admin mode depend on them, so those helpers need onCreate to have run first (loadToken
 * covers the preferences alone). onCreate sends the user to university selection when none is
 * stored, records the first install time, and shows a rate prompt after five days. It then wires
 * the drawer, tabs and pager and starts network location updates, which feed the static latitude
 * and longitude.
 */
package com.velbefen;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velbefen.View.SlidingTabLayout;

public class MainActivity extends android.support.v7.app.d implements ActionBar.TabListener {


    /**
     * Static, like slidingTabs, so other classes can reach the current pager adapter and the tabs
     * without holding the activity.
     */
    static SectionsPagerAdapter pagerAdapter;
    static SlidingTabLayout slidingTabs;
    ViewPager viewPager;

    DrawerLayout drawerLayout;
    android.support.v7.app.e drawerToggle;

    // Fonts
    static public Typeface regularTypeface;
    static public Typeface regularTypefaceAlt;

    static public Typeface italicTypeface;

    static SharedPreferences preferences;

    static Context appContext;

    /**
     * Null until onCreate runs, and setKarma does nothing while it is null.
     */
    static TextView karmaTextView;

    public static LocationManager locationManager;
    /**
     * Stay at 0.0 when there is no last known fix or when location setup throws; NewWallActivity
     * sends them as they are.
     */
    static Double latitude = 0.0;
    static Double longitude = 0.0;

    static Toolbar toolbar;

    // for faq and invite fake menu buttons
    View drawerFaqView;
    View drawerInviteView;

    /**
     * Lets code that may run before MainActivity's onCreate read the token. It creates the
     * preferences on first use with the same name and mode that onCreate uses, then delegates to
     * getToken.
     */
    public static String loadToken(Context appContext) {
        if (preferences == null) {
            // First initializing SharedPreferences
            preferences = appContext.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        }

        return getToken();
    }

    /**
     * Casts appContext to Analytics, so it depends on the application class being Analytics and on
     * appContext having been set. Any exception, including one from a null appContext, is caught
     * and only logged, so callers are never interrupted by tracking.
     */
    public static void trackEvent(String category, String action, String label) {
        try {
            com.google.android.gms.analytics.p mTracker = ((Analytics) appContext).getTracker(
                    TrackerType.APP_TRACKER);

            com.google.android.gms.analytics.m myEvent = new com.google.android.gms.analytics.m();
            // The three arguments are set under the keys &ec, &ea and &el before the event is
            // passed to the shared object.
            myEvent.a("&ec", category);
            myEvent.a("&ea", action);
            myEvent.a("&el", label);

            mTracker.a(myEvent.a());
        } catch (Exception e) {
            Log.e("walls", "Error getting GATracker");
        }
    }

    public static void trackScreen(String name) {
        try {
            com.google.android.gms.analytics.p mTracker = ((Analytics) appContext).getTracker(
                    TrackerType.APP_TRACKER);

            mTracker.a("&cd", name); // screen name

            mTracker.a(new com.google.android.gms.analytics.l().a());
        } catch (Exception e) {
            Log.e("walls", "Error getting GATracker");
        }
    }


    public static void setKarma(String karma) {
        // Ignores null and the literal "50", which is also the default onCreate shows when nothing
        // is stored. For example, if "72" is stored and "50" arrives, the view keeps showing 72
        // and nothing is saved.
        if(karmaTextView!=null && karma!=null && !karma.equals("50")) {
            karmaTextView.setText(karma);
            preferences.edit().putString(Constants.KARMA_KEY, karma).apply();
        }
    }

    public static SlidingTabLayout getSlidingTabLayout() {
        return slidingTabs;
    }



    public static Toolbar getToolbar() {
        return toolbar;
    }


    public static double getLatitude() { return latitude; }
    public static double getLongitude() { return longitude; }


    /**
     * Returns null when no token is stored. Needs preferences to have been set by onCreate or
     * loadToken.
     */
    public static String getToken() {
        return preferences.getString(Constants.TOKEN_KEY, null);
    }

    public static void clearToken() {
        // Storing null through the editor removes the key, so getToken returns null afterwards.
        preferences.edit().putString(Constants.TOKEN_KEY, null).apply();
    }

    public static String getUniversity() {
        return preferences.getString(Constants.UNIVERSITY_KEY, null);
    }


    /**
     * Strips the colons, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff. Any exception, such as a
     * missing Wi-Fi service or a null address, is swallowed, and the method then returns null.
     */
    public static String getMacAddress() {
        trackEvent("MAC", "get", "-");

        String mac = null;
        try {
            WifiManager wm = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);

            WifiInfo info = wm.getConnectionInfo();
            mac = info.getMacAddress();

            mac = mac.replace(":", "");

        } catch (Exception e) {

        }
        return mac;
    }

    public static String getAndroidId() {
        String android_id = Settings.Secure.getString(appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return android_id;
    }


    /**
     * The flag is persisted, so admin mode survives restarts. Needs both preferences and
     * appContext to be set, because of the toast.
     */
    public static void enableAdmin() {
        trackEvent("Admin", "set", "-");

        preferences.edit().putBoolean(Constants.IS_ADMIN_KEY, true).apply();
        Toast.makeText(appContext, ";-)", Toast.LENGTH_SHORT).show();
    }

    /**
     * Once want_to_rate is false, the check in onCreate never shows the rate dialog again.
     */
    static void disableRatePrompt() {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("want_to_rate", false);
        edit.apply();
    }

    static void onDialogCancel() {
        disableRatePrompt();
    }


    /**
     * The install time is stored in milliseconds and both values are compared in whole seconds
     * against 5 days, which is 432000 seconds. For example, an install at 1000000000 ms (1000000
     * s) with now at 1432000 s gives 432000 and returns true. A stored 0, meaning no install time
     * was recorded, always returns false.
     */
    private static boolean shouldPromptRate() {
        Long l = preferences.getLong(Constants.INSTALLED_DATE_KEY, 0);

        Long timePassedSeconds = (System.currentTimeMillis() / 1000 - l / 1000);
        Log.d("projectr timePassed", System.currentTimeMillis() / 1000 + "-" + l / 1000);
        boolean timePassed = l != 0 && (timePassedSeconds >= 60 * 60 * 24 * 5);

        return timePassed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("myLogs", "requestCode = " + requestCode + ", resultCode = " + resultCode);

        // Only successful results count; request code 1 is the university selector started from
        // onCreate.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String token = data.getStringExtra("token");

                    String university = data.getStringExtra("university");
                    // commit writes the token synchronously while apply writes the university in
                    // the background, but both values can be read from the preferences as soon as
                    // these calls return.
                    preferences.edit().putString(Constants.TOKEN_KEY, token).commit();
                    preferences.edit().putString(Constants.UNIVERSITY_KEY, university).apply();
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.b()) {
            drawerLayout.a(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (!drawerToggle.c) {
            drawerToggle.a = drawerToggle.e();
        }
        drawerToggle.c();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before trackScreen on the next line, because tracking casts this context.
        MainActivity.appContext = getApplicationContext();


        trackScreen("MainActivity onCreate");


        // Set a Toolbar to replace the ActionBar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));


        d().a().a(true);

        // actionbar
        d().a();


        // Must run before getUniversity and everything below that reads preferences.
        preferences = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);

        // Check if University has been set
        if (getUniversity() == null) {
            // With no university stored, the selector opens for a result, and onActivityResult
            // saves the token and university it returns.
            Log.e("walls", " " + getUniversity());

            Intent intent = new Intent(this, UniversitySelectorActivity.class);

            startActivityForResult(intent, 1);

        }


        // Set up the drawer.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawerToggle = new android.support.v7.app.e(this, drawerLayout, toolbar);

        drawerLayout.setDrawerListener(drawerToggle);


        karmaTextView = (TextView) findViewById(R.id.toolbar_karma_value);
        // Shows the stored karma, or "50" when none is stored; setKarma never overwrites that same
        // "50".
        karmaTextView.setText(preferences.getString(Constants.KARMA_KEY, "50"));

        regularTypeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        regularTypefaceAlt = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        italicTypeface = Typeface.createFromAsset(getAssets(), "Lato-Italic.ttf");


        // Check if first run

        Long installedDate = preferences.getLong(Constants.INSTALLED_DATE_KEY, 0);


        // The install time is written only once, on the first run. On that run shouldPromptRate is
        // false because almost no time has passed.
        if (installedDate == 0) {
            SharedPreferences.Editor edit = preferences.edit();

            edit.putLong(Constants.INSTALLED_DATE_KEY, System.currentTimeMillis());

            edit.apply();
        }

        Log.d("walls", shouldPromptRate() + " " + preferences.getBoolean("want_to_rate", true));

        // The prompt appears only after 5 days and while want_to_rate is still at its default of
        // true. Cancelling the dialog turns it off through onDialogCancel.
        if (shouldPromptRate() && preferences.getBoolean("want_to_rate", true)) {

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.app_name);
            alert.setMessage(getString(R.string.rate_dialog_text));
            alert.setPositiveButton(getString(R.string.rate_dialog_yes), new RateDialogYesListener(this, this));
            alert.setNegativeButton(getString(R.string.rate_dialog_no), new RateDialogNoListener(this));
            alert.setOnCancelListener(new MainCancelListener(this));

            // A failure to show the dialog is ignored so that the rest of the setup still runs.
            try {
                alert.create().show();
            } catch (Exception e) {
            }
        }


        // Check connection

        ConnectivityManager cm =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as disconnected; the user only gets a toast and setup
        // continues.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (!isConnected) {
            // no connection
            Toast.makeText(appContext, getString(R.string.oops_no_network), Toast.LENGTH_LONG).show();

        }


        // make faq activity
        drawerFaqView = findViewById(R.id.drawer_faq);
        drawerFaqView.setOnClickListener(new FaqOpenListener(this));


        drawerInviteView = findViewById(R.id.drawer_invite_friends);
        drawerInviteView.setOnClickListener(new InviteClickListener(this));

        // ViewPager
        pagerAdapter = new SectionsPagerAdapter(this, b);




        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.pager);

        viewPager.setAdapter(pagerAdapter);

        slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);

        slidingTabs.setDividerColors(getResources().getColor(R.color.alpha));
        slidingTabs.setSelectedIndicatorColors(getResources().getColor(R.color.white));

        slidingTabs.setViewPager(viewPager);


        findViewById(R.id.drawer_explore).setOnClickListener(new MenuDiscoverClickListener(this));
        findViewById(R.id.drawer_vk_group).setOnClickListener(new VkGroupClickListener(this));
        findViewById(R.id.toolbar_karma).setOnClickListener(new MenuDialogClickListener(this));
        findViewById(R.id.drawer_my_walls).setOnClickListener(new SubscribedWallsClickListener(this));
        findViewById(R.id.drawer_top).setOnClickListener(new TopClickListener(this));

        // Location
        if (appContext != null) {

            try {

                locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);


                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, locationListener);

                Location loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (loc != null) {
                    longitude = loc.getLongitude();
                    latitude = loc.getLatitude();
                }
            } catch (Exception ex) {
                latitude = 0.0;
                longitude = 0.0;
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to the drawer toggle; if it handles the home
        // button, the app icon touch event is consumed
        int id = item.getItemId();

        boolean handled = false;
        if (item != null && item.getItemId() == android.R.id.home && drawerToggle.b) {

            drawerToggle.d();
            handled = true;
        }
        if (handled) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates registered in onCreate, using the same listener instance.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.c();
    }

    @Override
    public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab arg0, FragmentTransaction arg1) {
        // Moves the pager to the tab's position and records the position as the event label.
        viewPager.setCurrentItem(arg0.getPosition());
        trackEvent("MainActivity tab", "selected", " " + arg0.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

    }


    /**
     * Created with the activity object, before onCreate, so the same instance is both registered
     * and later removed.
     */
    public final LocationListener locationListener = new LocationUpdateListener(this);
}

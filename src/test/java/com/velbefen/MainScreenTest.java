/*
 * Drives MainActivity end to end against the ApiServer. Each test seeds posts or votes through the
 * server, launches or signs in, waits for the feed adapter, and then checks views, stored
 * preferences or server records. setUp gives every test a new server and the ANDROID_ID device-1,
 * so token("device-1") yields the token the app itself obtains. Tabs, the drawer, the rate prompt,
 * token recovery, time labels and paging are covered here.
 */
package com.velbefen;

import static com.velbefen.Device.call;
import static com.velbefen.Device.now;
import static com.velbefen.Device.prefs;
import static com.velbefen.Device.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.p;
import com.velbefen.View.KarmaWtfDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), matching the millisecond clock the install
     * date is stored with.
     */
    private static final long DAY = 86400000L;

    @Before
    public void setUp() throws Exception {
        Device.startServer();
        // The app registers with this id, which is why later checks compare stored tokens with
        // token("device-1").
        Device.setAndroidId("device-1");
    }

    @Test
    public void firstStartStoresTokenAndTappedUniversity() throws Exception {
        MainActivity main = Device.launch().get();
        // With no stored token, launching starts the selector for a result, with request code 1.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UniversitySelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.requestCode);

        Activity selector = Device.start(request.intent);
        ListView list = selector.findViewById(R.id.university_selector_list);
        Device.waitFor(() -> list.getAdapter() != null);
        int row = 0;
        while (!rowText(list, row).equals("Riverside Technical Institute")) row++;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertTrue(selector.isFinishing());

        // Robolectric does not carry the selector's result back on its own, so the test hands
        // MainActivity the code and intent the selector set.
        shadowOf(main).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals(token("device-1"), prefs().getString(Constants.TOKEN_KEY, null));
        // The tapped name is university "2" on the server, and the token is the one issued for the
        // device id.
        assertEquals("2", prefs().getString(Constants.UNIVERSITY_KEY, null));
    }

    @Test
    public void tabsSwitchAndDrawerToggles() throws Exception {
        MainActivity main = signedIn();
        ViewPager pager = main.findViewById(R.id.pager);
        // Child 0 of sliding_tabs holds the tab views, so getChildAt(2) is the third tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertNull(ShadowToast.getLatestToast());

        tabs.getChildAt(2).performClick();
        Device.settle();
        assertNotNull(pager.findViewById(R.id.my_comments_info));
        pager.setCurrentItem(0);
        // ViewPager keeps only the pages next to the current one by default, so going back to page
        // 0 drops page 2's view.
        assertNull(pager.findViewById(R.id.my_comments_info));
        // A leftward drag of 260 px moves forward by one page, from 0 to 1.
        Device.drag(pager, 300, 100, 40, 100);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(pager.findViewById(R.id.feed_list_view));

        // The drawer panel is drawer_explore's parent; the home menu item shows it.
        View drawer = (View) main.findViewById(R.id.drawer_explore).getParent();
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // Back with the drawer open hides the drawer and does not finish the activity.
        main.onBackPressed();
        assertEquals(View.GONE, drawer.getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void showsToastWhenOffline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before sign-in, so the connectivity check at start finds no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        signedIn();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.oops_no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newFeedLoadsRefreshesAndOpensComposer() throws Exception {
        // Only the post seeded for university 1 should appear, since the stored university is "1";
        // no token is stored, so the app must fetch one itself.
        Device.server.seedPost("1", "Invalid first", now());
        Device.server.seedPost("2", "elsewhere", now());
        prefs().edit().putString(Constants.UNIVERSITY_KEY, "1").commit();
        MainActivity main = Device.launch().get();
        ListView list = feedList(main);
        Device.waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("Invalid first"), texts(list));
        assertEquals(token("device-1"), prefs().getString(Constants.TOKEN_KEY, null));

        // A pull-to-refresh must bring the newer post in above the first.
        Device.server.seedPost("1", "second", now());
        pull(main);
        Device.waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("second", "Invalid first"), texts(list));

        View fab = ((ViewGroup) main.findViewById(R.id.fab_container)).getChildAt(0);
        // The button is 72 dp rounded to whole pixels: at density 2.0, 72 × 2 + 0.5 = 144.5, which
        // the cast cuts to 144.
        assertEquals((int) (72 * main.getResources().getDisplayMetrics().density + 0.5f), fab.getWidth());
        fab.performClick();
        ShadowActivity.IntentForResult composer = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PostActivity.class.getName(), composer.intent.getComponent().getClassName());

        Device.server.seedPost("1", "third", now());
        // Returning REFRESH_CODE under "code" from the composer makes the feed reload and show the
        // post seeded after the composer opened.
        shadowOf(main).receiveResult(composer.intent, Constants.REQUEST_CODE, new Intent().putExtra("code", Constants.REFRESH_CODE));
        Device.waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("third", "second", "Invalid first"), texts(list));
    }

    @Test
    public void popularTabOrdersByVotesAndHidesButton() throws Exception {
        // Both posts get the same second, so only the other token's vote can put "liked" ahead on
        // the second tab.
        long older = Device.server.seedPost("1", "liked", now());
        Device.server.seedPost("1", "newer", now());
        vote(token("voter"), older);
        MainActivity main = signedIn();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        ListView list = feedList(main);
        Device.waitFor(() -> list.getAdapter() != null);
        // One simulated second lets any scale change finish before scaleX is read; 0 means the
        // button is shrunk out of view on this tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("liked", "newer"), texts(list));
        assertEquals(0f, ((ViewGroup) main.findViewById(R.id.pager).findViewById(R.id.fab_container)).getChildAt(0).getScaleX(), 0f);
    }

    @Test
    public void myCommentsListsOwnPostsAndInfoStaysHidden() throws Exception {
        String token = token("device-1");
        // Created through the API with the device's own token, so it counts as this user's post;
        // the seeded one does not.
        call("POST", "post/create/", "token", token, "university_id", "1", "text", "Invalid mine");
        Device.server.seedPost("1", "someone else's", now());
        MainActivity main = signedIn();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        ListView list = feedList(main);
        Device.waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("Invalid mine"), texts(list));

        View info = main.findViewById(R.id.my_comments_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        main.findViewById(R.id.my_comments_hide).performClick();
        assertEquals(View.GONE, info.getVisibility());

        // A new launch must keep the info hidden, so the hide has to be stored and not only
        // applied to the view.
        MainActivity again = Device.launch().get();
        ((ViewPager) again.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals(View.GONE, again.findViewById(R.id.my_comments_info).getVisibility());
    }

    @Test
    public void karmaTapShowsDialog() throws Exception {
        MainActivity main = signedIn();
        main.findViewById(R.id.toolbar_karma).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof KarmaWtfDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateYesOpensStoreAndStopsPrompts() throws Exception {
        // Install date five days and one minute ago, just past the point where the prompt appears.
        prefs().edit().putLong(Constants.INSTALLED_DATE_KEY, System.currentTimeMillis() - 5 * DAY - 60000).commit();
        MainActivity main = signedIn();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.settle();
        // The store link carries the app's package name.
        assertEquals("market://details?id=com.velbefen", shadowOf(main).getNextStartedActivity().getDataString());
        Device.launch();
        // The latest dialog is still the old one, so the new launch showed no prompt.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratePromptRules() throws Exception {
        // One minute short of five days, so no prompt appears yet.
        prefs().edit().putLong(Constants.INSTALLED_DATE_KEY, System.currentTimeMillis() - 5 * DAY + 60000).commit();
        signedIn();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        prefs().edit().putLong(Constants.INSTALLED_DATE_KEY, System.currentTimeMillis() - 5 * DAY - 60000).commit();
        Device.launch();
        AlertDialog no = ShadowAlertDialog.getLatestAlertDialog();
        // The no button also stops prompts, and it leaves the stored token alone.
        no.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Device.settle();
        assertEquals(token("device-1"), prefs().getString(Constants.TOKEN_KEY, null));
        Device.launch();
        assertEquals(no, ShadowAlertDialog.getLatestAlertDialog());

        // Setting want_to_rate back to true makes the prompt appear again on the next launch.
        prefs().edit().putBoolean("want_to_rate", true).commit();
        Device.launch();
        AlertDialog cancelled = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(cancelled != no);
        // Cancelling, as the back key does, also stops later prompts.
        cancelled.cancel();
        Device.settle();
        Device.launch();
        assertEquals(cancelled, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void screensAndEventsReachTracker() throws Exception {
        // p.hits outlives a single test, so it is emptied first; the wait then needs both
        // NewTabFragment entries before the MainActivity entry is checked.
        p.hits.clear();
        signedIn();
        Device.waitFor(() -> hit("&cd", "NewTabFragment onCreate") && hit("&ec", "NewTabFragment getFeed"));
        assertTrue(hit("&cd", "MainActivity onCreate"));
    }

    @Test
    public void feed404ClearsTokenAndNextReloadGetsNewOne() throws Exception {
        Device.server.seedPost("1", "post", now());
        // The server never issued this token; its error reply must clear the stored token and
        // leave an empty list.
        prefs().edit().putString(Constants.TOKEN_KEY, "stale").putString(Constants.UNIVERSITY_KEY, "1").commit();
        MainActivity main = Device.launch().get();
        ListView list = feedList(main);
        Device.waitFor(() -> list.getAdapter() != null);
        assertNull(prefs().getString(Constants.TOKEN_KEY, null));
        assertEquals(0, list.getAdapter().getCount());

        // The next pull has no token, so the app gets a fresh one and loads the post.
        pull(main);
        Device.waitFor(() -> list.getAdapter() != null);
        assertEquals(token("device-1"), prefs().getString(Constants.TOKEN_KEY, null));
        assertEquals(List.of("post"), texts(list));
    }

    @Test
    public void feedAndTopKeepTokenWhenHostIsUnreachable() throws Exception {
        // Points only the feed at a host that cannot resolve; the other URLs still reach the
        // server.
        Constants.FEED_URL = "http://offline.invalid/ver3/feed/";
        MainActivity main = signedIn();
        Device.waitFor(() -> feedList(main).getAdapter() != null);
        // The screen opened from drawer_top fails the same way and shows error_occured; neither
        // failure may clear the token.
        main.findViewById(R.id.drawer_top).performClick();
        Device.next(main);
        Device.waitFor(() -> main.getString(R.string.error_occured).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(token("device-1"), prefs().getString(Constants.TOKEN_KEY, null));
    }

    @Test
    public void locationUpdatesStopWhenMainScreenIsDestroyed() throws Exception {
        prefs().edit().putString(Constants.TOKEN_KEY, token("device-1")).putString(Constants.UNIVERSITY_KEY, "1").commit();
        ActivityController<MainActivity> main = Device.launch();
        ShadowLocationManager location = shadowOf(MainActivity.locationManager);
        // Exactly one listener, the activity's own, is registered after launch.
        assertEquals(List.of(main.get().locationListener), location.getLocationUpdateListeners());
        main.pause().stop().destroy();
        // Destroying the activity must remove that listener, leaving none.
        assertTrue(location.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void feedShowsRelativeTimeBuckets() throws Exception {
        // Each pair is an age in seconds and the label it should get. The label is also the post
        // text, so every row's text must equal its date. For example, 5400 s is 1.5 h and shows "2
        // h", 129600 s is 1.5 days and shows "2 d", and 1382400 s is 16 days and shows "2 wk",
        // while 14 days still shows "14 d".
        String[][] cases = {{"30", "now"}, {"2700", "45 min"}, {"5400", "2 h"}, {"82800", "23 h"},
                {"129600", "2 d"}, {"1209600", "14 d"}, {"1382400", "2 wk"}};
        for (String[] c : cases) Device.server.seedPost("1", c[1], now() - Long.parseLong(c[0]));
        MainActivity main = signedIn();
        ListView list = feedList(main);
        Device.waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(((TextView) row.findViewById(R.id.feed_list_item_text)).getText().toString(),
                    ((TextView) row.findViewById(R.id.feed_list_item_date)).getText().toString());
        }
        // The loop passes on an empty list, so the count check makes sure no seeded post was
        // dropped.
        assertEquals(cases.length, list.getAdapter().getCount());
    }

    @Test
    public void authErrorReplyShowsErrAuthorizationAndStoresNoToken() throws Exception {
        // An empty ANDROID_ID makes the server refuse registration.
        Device.setAndroidId("");
        MainActivity main = Device.launch().get();
        // Runs the screen the launch started; its failed request is what shows err_authorization
        // and leaves no token or feed adapter.
        Device.start(shadowOf(main).getNextStartedActivity());
        String error = main.getString(R.string.err_authorization);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString(Constants.TOKEN_KEY, null));
        assertNull(feedList(main).getAdapter());
        ViewGroup swipe = main.findViewById(R.id.pager).findViewById(R.id.swipe_container);
        assertEquals(View.GONE, swipe.getChildAt(swipe.getChildCount() - 1).getVisibility());
    }

    @Test
    public void karmaIgnoresDefaultFifty() throws Exception {
        String token = token("device-1");
        long id = call("POST", "post/create/", "token", token, "university_id", "1", "text", "mine").getLong("post_id");
        // The stored "12" shows at first; after another token's vote and a pull, the server's
        // value must replace both the view and KARMA_KEY.
        prefs().edit().putString(Constants.KARMA_KEY, "12").commit();
        MainActivity main = signedIn();
        TextView karma = main.findViewById(R.id.toolbar_karma_value);
        assertEquals("12", karma.getText().toString());

        vote(token("voter"), id);
        pull(main);
        // Polled, because the karma value arrives with the refreshed feed.
        Device.waitFor(() -> karma.getText().toString().equals("51"));
        assertEquals("51", prefs().getString(Constants.KARMA_KEY, null));
    }

    @Test
    public void scrollAtEndStartsNoSecondLoadWhileOneRuns() throws Exception {
        for (int i = 0; i < 30; i++) Device.server.seedPost("1", "post " + i, now());
        MainActivity main = signedIn();
        ListView list = feedList(main);
        Device.waitFor(() -> list.getAdapter() != null);
        FeedFragment fragment = (FeedFragment) main.getFragmentManager().findFragmentById(R.id.pager);
        FeedScrollListener listener = new FeedScrollListener(fragment);
        // First visible 25 plus 5 visible reaches the total of 30, so each call lands at the
        // list's end; the second comes before the first load can finish.
        listener.onScroll(list, 25, 5, 30);
        listener.onScroll(list, 25, 5, 30);
        Device.settle();
        // page moved only once, so the repeated end-of-list call started no second load.
        assertEquals(3, fragment.page);
    }

    private static MainActivity signedIn() throws Exception {
        return Device.signIn(token("device-1"));
    }

    private static ListView feedList(Activity main) {
        // Searched inside the pager, since several pages can hold a feed_list_view and the first
        // match wins.
        return main.findViewById(R.id.pager).findViewById(R.id.feed_list_view);
    }

    private static String rowText(ListView list, int row) {
        // The selector rows use the platform's text1 view.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(android.R.id.text1)).getText().toString();
    }

    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.feed_list_item_text)).getText().toString());
        }
        return texts;
    }

    private static boolean hit(String key, String value) {
        // Synchronized on the list itself, so a writer locking the same list cannot change it in
        // the middle of the scan.
        synchronized (p.hits) {
            for (Map<String, String> hit : p.hits) if (value.equals(hit.get(key))) return true;
        }
        return false;
    }

    private static void pull(Activity main) {
        // A downward drag of 290 px from near the top of swipe_container, the gesture that starts
        // a refresh.
        Device.drag(main.findViewById(R.id.pager).findViewById(R.id.swipe_container), 100, 10, 100, 300);
    }

    private static void vote(String token, long postId) throws Exception {
        // Type "1" is an upvote, the value Vote.fromValue maps to UPVOTE.
        call("POST", "post/vote/", "token", token, "post_id", "" + postId, "type", "1");
    }
}

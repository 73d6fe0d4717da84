/*
 * Holds the shared state and helpers the Robolectric tests use to drive the app. startServer
 * replaces the single ApiServer and rewires the Constants URLs, and call and token talk to that
 * server over HTTP. launch, start, next and openLink build activities and then settle. settle and
 * waitFor run the main looper until AsyncTask's pool is quiet, so assertions see finished loads.
 * startServer must run before anything that touches server or the app's API URLs.
 */
package com.velbefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velbefen.server.ApiServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** The device's part for the start and the tests: the API stand-in, ANDROID_ID, settling, screenshots. */
final class Device {
    /**
     * The one running server; it is null until startServer first runs, and call, token and the
     * tests reach it only through this field.
     */
    static ApiServer server;

    /** Starts a fresh API stand-in, in place of any earlier one, and points the app's API URLs at it. */
    static ApiServer startServer() throws IOException {
        // Stopped first, so two servers never run together when tests follow one another.
        if (server != null) {
            server.stop();
        }
        server = new ApiServer();
        server.start();
        // The app reads these static URLs whenever it builds a request, so they must be set before
        // any activity launches.
        String api = server.baseUrl() + "ver3/";
        Constants.USER_URL = api + "user/";
        Constants.POST_URL = api + "post/";
        Constants.WALL_URL = api + "wall/";
        Constants.USER_WALLS_URL = api + "user/walls/";
        Constants.FEED_URL = api + "feed/";
        Constants.UNIVERSITY_URL = api + "university/";
        return server;
    }

    /** Sends the name/value pairs to the stand-in's API, as a query for GET, else as a form; returns its JSON reply. */
    static JSONObject call(String method, String path, String... pairs) throws IOException, JSONException {
        StringBuilder form = new StringBuilder();
        // Pairs come as name, value, name, value; an odd count makes pairs[i + 1] throw. For
        // "token","t","page","0" the loop builds token=t&page=0.
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        boolean get = method.equals("GET");
        // GET sends the form as the query string; with no pairs the URL ends in a bare "?".
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "ver3/" + path + (get ? "?" + form : "")).openConnection();
        connection.setRequestMethod(method);
        if (!get) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException for a status of 400 or above, so an error reply fails
        // the caller instead of returning JSON.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The token the stand-in gives the device uid. */
    static String token(String uid) throws IOException, JSONException {
        // Tests compare this value with stored tokens, which relies on the server giving the same
        // token each time one uid registers.
        return call("POST", "user/new/", "uid", uid, "key", "k").getString("token");
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    static long now() {
        // Seconds, the unit Post.time uses, so seeded post times line up with the app's clock.
        return System.currentTimeMillis() / 1000;
    }

    /** The state a first start leaves, the token and university 1 stored, then MainActivity as the launcher starts it. */
    static MainActivity signIn(String token) {
        // commit, not apply, finishes writing before the launch, so MainActivity's start reads
        // both keys.
        prefs().edit().putString(Constants.TOKEN_KEY, token).putString(Constants.UNIVERSITY_KEY, "1").commit();
        return launch().get();
    }

    static void setAndroidId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Runs the main looper and waits for the app's background tasks until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Fifteen-second deadline; each round runs a full settle, so time passes between checks of
        // the condition.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            settle();
        }
    }

    /** Runs the main looper until no background task is running or queued. */
    static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        // Needs three quiet rounds in a row, each after a looper pass and a 20 ms sleep. If a task
        // finishes and posts main-thread work that starts another task, the count resets instead
        // of the new task being missed.
        while (quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the activity an intent names, as the system does, and lets it load. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, or getComponent returns null and this line
        // throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume before settle lets its tasks
        // finish.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity a link resolves to, as a browser hands it over. */
    static Activity openLink(String url) throws ClassNotFoundException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity picks the app activity whose filter matches the link; if none matches,
        // the component is null and start fails.
        link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        return start(link);
    }

    /** The activity this one started last, started in turn. */
    static Activity next(Activity from) throws ClassNotFoundException {
        // Removes the intent from the shadow's record of started activities; null means nothing
        // was started, and then no activity is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    static ActivityController<MainActivity> launch() {
        // An ACTION_MAIN launcher intent, the one the home screen sends, so MainActivity takes its
        // normal start path.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        settle();
        return controller;
    }

    /** A finger drawn across the view from one point to another, then lifted; the main looper runs after it. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        // All three events share one down time, with event times 0, 10 and 20 ms after it, so the
        // view sees one continuous gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, toY, 0));
        settle();
    }

    /** Saves the activity's window as target/screens/<name>.png and returns the file. */
    static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

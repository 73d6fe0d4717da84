/*
 * Loads the subscribed walls in one GET request keyed only by the token. The constructor fixes the
 * URL. doInBackground reads the body, parses its walls array and builds one Location2 per entry
 * with id, title and image. onPostExecute then passes the list to onSubscribedWallsLoaded on the
 * UI thread.
 */
package com.velbefen.net;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.velbefen.Constants;
import com.velbefen.Model.Location2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the walls the token's user subscribes to, as Location2 objects, for
 * onSubscribedWallsLoaded.
 */
public class FetchSubscribedWalls extends AsyncTask {
    private String url;

    public FetchSubscribedWalls(String token) {
        Uri.Builder urlBuilder = Uri.parse(Constants.USER_WALLS_URL).buildUpon();

        // add token to the url
        urlBuilder.appendQueryParameter("token", token);
        this.url = urlBuilder.build().toString();
        // keep the token out of the log
        Log.d("walls getwalls", this.url.replaceAll("token=[^&]*", "token=***"));
    }


    private ArrayList loadSubscribedWalls() {
        // Stays null when the task is cancelled or anything in the fetch or parse throws, so
        // callers see null, not an empty list, for a failure.
        ArrayList<Location2> results = null;

        if (isCancelled()) {

        } else {
            try {
                URL url = new URL(this.url);
                BufferedInputStream buffer = new BufferedInputStream(url.openStream());

                // get string from url
                StringBuilder total = new StringBuilder();
                BufferedReader r = new BufferedReader(new InputStreamReader(buffer, "UTF-8"));
                String line;
                while ((line = r.readLine()) != null) {
                    total.append(line);
                }
                r.close();
                String jsonString = total.toString();

                // parse to JSON array
                JSONArray postsArray = new JSONObject(jsonString).getJSONArray("walls");
                ArrayList<Location2> walls = new ArrayList<Location2>();
                // For each object (wall) in the array
                for (int i = 0; i < postsArray.length(); i++) {
                    JSONObject postInfo = postsArray.getJSONObject(i);
                    // create location and add to results
                    Location2 location = new Location2();
                    // getString turns a numeric id into text first, so both 12 and "12" parse to
                    // 12. A value like "12a" throws NumberFormatException, and the whole result
                    // becomes null.
                    location.id = Long.parseLong(postInfo.getString("wall_id"));
                    location.title = postInfo.getString("title");
                    location.image = postInfo.getString("image");
                    walls.add(location);
                }
                // Only a fully parsed array is published. This request does not fill postsCount.
                results = walls;
            } catch (Exception e) {
                // Log exception
                Log.e("walls", e.toString() + " ");
            }
        }
        return results;
    }


    /**
     * Receives the list, or null, on the UI thread; it does nothing until a subclass overrides it.
     */
    public void onSubscribedWallsLoaded(ArrayList arr) {

    }

    @Override
    protected Object doInBackground(Object[] args) {
        return loadSubscribedWalls();
    }


    @Override
    public void onPostExecute(Object arr) {
        onSubscribedWallsLoaded((ArrayList) arr);
    }
}

/*
 * Fetches the walls for a university and position in one GET request. The URL is fixed in the
 * constructor. doInBackground parses the walls array of the reply into Location2 objects carrying
 * id, title, post count and image. onPostExecute then forwards the list to onWallsLoaded on the UI
 * thread.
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
 * Lists the walls of a university near a coordinate as Location2 objects for onWallsLoaded.
 */
public class FetchWalls extends AsyncTask {
    private String url;

    public FetchWalls(String token, String universityId, double latitude, double longitude) {
        Uri.Builder urlBuilder = Uri.parse(Constants.UNIVERSITY_URL + "getwalls/").buildUpon();

        // add university id, token and location to the url
        urlBuilder.appendQueryParameter("university_id", universityId);
        urlBuilder.appendQueryParameter("token", token);
        urlBuilder.appendQueryParameter("latitude", String.valueOf(latitude));
        urlBuilder.appendQueryParameter("longitude", String.valueOf(longitude));

        // The URL is built once, so the query for a given task never changes. A new position or
        // university needs a new FetchWalls, and an AsyncTask instance can run only once anyway.
        this.url = urlBuilder.build().toString();
        // keep the token out of the log
        Log.d("walls getwalls", this.url.replaceAll("token=[^&]*", "token=***"));
    }


    private ArrayList loadWalls() {
        // Null is returned when the task is cancelled or when any step throws; an empty walls
        // array gives an empty list.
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
                    location.id = Long.parseLong(postInfo.getString("wall_id"));
                    location.title = postInfo.getString("title");
                    // posts_count may be a number or a numeric string, since getString renders a
                    // number as text. For example, 7 and "7" both give 7, while a missing key
                    // throws.
                    location.postsCount = Long.parseLong(postInfo.getString("posts_count"));
                    location.image = postInfo.getString("image");
                    walls.add(location);
                }
                // Set only after every wall has parsed, so a partial list is never returned.
                results = walls;
            } catch (Exception e) {
                // Log exception
                Log.e("walls", e.toString() + " ");
            }
        }
        return results;
    }


    /**
     * UI-thread hook for the list or null; it does nothing unless a subclass overrides it.
     */
    public void onWallsLoaded(ArrayList arr) {

    }

    @Override
    protected Object doInBackground(Object[] args) {
        return loadWalls();
    }


    @Override
    public void onPostExecute(Object arr) {
        onWallsLoaded((ArrayList) arr);
    }
}

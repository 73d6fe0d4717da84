/*
 * Fetches the user's activity feed as a list of posts on a background thread and hands it to an
 * overridable callback on the main thread. The constructor builds the request URL once,
 * doInBackground runs fetchActivity, and onPostExecute forwards the result to onActivityLoaded.
 * Any failure, cancellation or server error reply produces null rather than an exception, so
 * callers must treat null as "no data".
 */
package com.velbefen.net;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.velbefen.Constants;
import com.velbefen.Model.Post;
import com.velbefen.Model.Vote;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityTask extends AsyncTask {
    public Uri.Builder uriBuilder;
    public String url;

    public ActivityTask(String token) {
        uriBuilder = Uri.parse(Constants.USER_URL + "activity/").buildUpon();
        uriBuilder.appendQueryParameter("token", token);


        url = uriBuilder.build().toString();
        // The token is masked before logging, e.g. "...?token=abc&x=1" is logged as
        // "...?token=***&x=1".
        Log.d("walls", url.replaceAll("token=[^&]*", "token=***"));
    }

    /**
     * Reads the whole body into one string, then maps each "active_feed" entry to a Post. results
     * is assigned only after the loop finishes, so one malformed entry discards the whole list and
     * null is returned.
     */
    private ArrayList fetchActivity() {
        ArrayList<Post> results = null;
        if (isCancelled()) return null;

        try {
            URL url1 = new URL(url);
            BufferedInputStream reader = new BufferedInputStream(url1.openStream());
            StringBuilder builder = new StringBuilder();
            BufferedReader in = new BufferedReader(new InputStreamReader(reader, "UTF-8"));
            String line = null;
            while ((line = in.readLine()) != null) {
                builder.append(line);
            }
            in.close();

            String response_str = builder.toString();

            JSONObject json = new JSONObject(response_str);
            // A top-level "response" key marks a server error reply; the method then returns null
            // without reading "active_feed".
            if (!json.has("response")) {
                JSONArray result_array = json.getJSONArray("active_feed");
                ArrayList<Post> posts = new ArrayList<Post>();

                for (int i = 0; i < result_array.length(); i++) {
                    JSONObject result_obj = result_array.getJSONObject(i);



                    Post result = new Post();
                    // Counts and ids arrive as JSON strings and are parsed, so a non-numeric value
                    // throws and ends in the catch below.
                    result.postId = Long.parseLong(result_obj.getString("post_id"));
                    result.universityId = result_obj.getString("university_id");
                    result.text = result_obj.getString("text");
                    result.likes = Integer.parseInt(result_obj.getString("likes_count"));
                    result.commentCount = Long.parseLong(result_obj.getString("comments"));
                    result.wallName = result_obj.getString("wall_name");
                    result.voteStatus = Vote.fromValue(result_obj.getInt("vote_status"));

                    result.time = result_obj.getLong("time");



                    posts.add(result);
                }
                results = posts;
            }
        } catch (Exception e) {
            Log.e("walls", e.toString() + " ");
        }
        return results;
    }


    /**
     * Does nothing by default; subclasses override it to receive the list, which may be null.
     */
    public void onActivityLoaded(ArrayList walls) {
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchActivity();
    }

    @Override
    public void onPostExecute(Object s) {
        onActivityLoaded((ArrayList) s);
    }

}

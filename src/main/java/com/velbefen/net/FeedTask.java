/*
 * Loads the feed of posts for a university, sorted by popularity or recency, and passes the list
 * to an overridable callback on the main thread. The constructor builds the URL from token, sort
 * order, university id and coordinates. fetchFeed either skips the network and returns an empty
 * list, or downloads and parses the feed; on an HTTP not-found error it also clears the stored
 * token through MainActivity.
 */
package com.velbefen.net;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.velbefen.Constants;
import com.velbefen.MainActivity;
import com.velbefen.Model.Post;
import com.velbefen.Model.Vote;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedTask extends AsyncTask {
    public Uri.Builder uriBuilder;
    public String url;
    /**
     * A positive value makes fetchFeed return an empty list without any request; zero or negative
     * fetches normally.
     */
    int skipFetch;

    public FeedTask(String token, String sortBy, String universityId, int skipFetching, double latitude, double longitude) {
        // Only the exact string "popular" selects the popular endpoint; every other value uses the
        // "new" endpoint, and a null sortBy throws here.
        if (sortBy.equals("popular"))
            uriBuilder = Uri.parse(Constants.FEED_URL + "popular/").buildUpon();
        else
            uriBuilder = Uri.parse(Constants.FEED_URL + "new/").buildUpon();
        uriBuilder.appendQueryParameter("token", token);
        uriBuilder.appendQueryParameter("university_id", universityId);


        skipFetch = skipFetching;

        // Coordinates are sent as Java double text, e.g. 52.5 becomes "52.5", and 0.0 is still
        // sent.
        uriBuilder.appendQueryParameter("latitude", String.valueOf(latitude));
        uriBuilder.appendQueryParameter("longitude", String.valueOf(longitude));

        url = uriBuilder.build().toString();
        Log.d("walls", url.replaceAll("token=[^&]*", "token=***"));
    }

    private ArrayList fetchFeed() {
        ArrayList<Post> results = null;
        if (isCancelled()) return null;
        // The empty list here differs from the null that fetch failures return, so callers can
        // tell "skipped" from "failed".
        if (skipFetch > 0) {
            results = new ArrayList<Post>();
        } else {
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
                // A top-level "response" key marks a server error reply and leaves results null.
                if (!json.has("response")) {
                    JSONArray result_array = json.getJSONArray("feed");
                    ArrayList<Post> posts = new ArrayList<Post>();

                    for (int i = 0; i < result_array.length(); i++) {
                        JSONObject result_obj = result_array.getJSONObject(i);

                        Post result = new Post();
                        result.text = result_obj.getString("text");
                        // In this endpoint the like count comes from "votes", not from
                        // "likes_count" as in the activity and post-info replies.
                        result.likes = Integer.parseInt(result_obj.getString("votes"));
                        result.postId = Long.parseLong(result_obj.getString("post_id"));
                        result.voteStatus = Vote.fromValue(result_obj.optInt("vote_status", 0));
                        result.wallName = result_obj.getString("wall_name");
                        result.commentCount = Long.parseLong(result_obj.getString("comments"));
                        result.time = result_obj.getLong("time");



                        posts.add(result);
                    }
                    results = posts;
                }
            } catch (FileNotFoundException e) {
                // HttpURLConnection throws FileNotFoundException for a not-found HTTP status; this
                // branch treats that as a bad token and clears it, while the other branches only
                // log.
                MainActivity.clearToken();
                Log.e("walls", "FileNotFoundExc. Probably token is invalid " + e.toString() + " ");
            } catch (UnknownHostException e) {
                Log.e("walls", e.toString() + " ");
            } catch (Exception e) {
                Log.e("walls", e.toString() + " ");
            }
        }

        return results;
    }


    /**
     * No-op by default; the list may be empty (skipped fetch) or null (failure).
     */
    public void onFeedLoaded(ArrayList walls) {
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchFeed();
    }

    @Override
    public void onPostExecute(Object s) {
        onFeedLoaded((ArrayList) s);
    }
}

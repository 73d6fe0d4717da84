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

/**
 * Loads the feed from the top50 endpoint for one university and hands a list of Post, or null, to
 * onTopPostsLoaded.
 */
public class FetchTopPosts extends AsyncTask {
    private String url;
    /**
     * This field is built before the constructor body runs, so the constructor appends its query
     * parameters to this base URL.
     */
    Uri.Builder urlBuilder = Uri.parse(Constants.FEED_URL + "top50/").buildUpon();


    public FetchTopPosts(String token, String universityId) {
        // add token and university to the url
        urlBuilder.appendQueryParameter("token", token);
        urlBuilder.appendQueryParameter("university_id", universityId);
        this.url = urlBuilder.build().toString();
        // keep the token out of the log
        Log.d("walls", this.url.replaceAll("token=[^&]*", "token=***"));
    }


    /**
     * Returns null when cancelled, when the reply is an error response, or on any exception.
     * Otherwise it returns a list, which is empty if the feed array is empty.
     */
    private ArrayList fetchTopPosts() {
        ArrayList<Post> results = null;

        if (!isCancelled()) {
            try {
                URL postUrl = new URL(this.url);
                BufferedInputStream buffer = new BufferedInputStream(postUrl.openStream());

                // get string from url
                StringBuilder total = new StringBuilder();

                BufferedReader r = new BufferedReader(new InputStreamReader(buffer, "UTF-8"));
                String line;
                // readLine drops line breaks, so the lines are joined with no separator. JSON does
                // not depend on them.
                while ((line = r.readLine()) != null) {
                    total.append(line);
                }
                r.close();
                String jsonString = total.toString();

                // check if token is invalid, the get feed json object
                JSONObject reply = new JSONObject(jsonString);
                if (reply.has("response")) {
                     /* Token is invalid */
                } else {

                    JSONArray postsArray = reply.getJSONArray("feed");
                    ArrayList<Post> posts = new ArrayList<Post>();
                    // For each object (post) in the array
                    for (int i = 0; i < postsArray.length(); i++) {
                        JSONObject postInfo = postsArray.getJSONObject(i);
                        Post post = new Post();
                        post.text = postInfo.getString("text");
                        // votes and post_id are read as strings and then parsed. A non-numeric
                        // value throws, and the whole fetch returns null.
                        post.likes = Integer.parseInt(postInfo.getString("votes"));
                        post.postId = Long.parseLong(postInfo.getString("post_id"));
                        // vote_status is optional and defaults to 0 when absent.
                        post.voteStatus = Vote.fromValue(postInfo.optInt("vote_status", 0));
                        post.wallName = postInfo.getString("wall_name");
                        post.commentCount =Long.parseLong(postInfo.getString("comments"));
                        post.time = postInfo.getLong("time");
                        posts.add(post);
                    }
                    results = posts;
                }
                } catch (FileNotFoundException e) {
                    // Drops the saved token through MainActivity before logging.
                    MainActivity.clearToken();
                    Log.e("walls", "FileNotFoundExc. Probably token is invalid " + e.toString() + " ");
                } catch (UnknownHostException e) {
                    // An unknown host means no network, not a bad token, so the token stays.
                    Log.e("walls", e.toString() + " ");
                } catch (Exception e) {
                Log.e("walls", e.toString() + " ");
            }
        }
        return results;
    }


    /**
     * Runs on the UI thread with the list or null. Callers override it.
     */
    public void onTopPostsLoaded(ArrayList arr) {

    }

    @Override
    protected Object doInBackground(Object[] args) {
        return fetchTopPosts();
    }


    @Override
    public void onPostExecute(Object arr) {
        onTopPostsLoaded((ArrayList) arr);
    }
}

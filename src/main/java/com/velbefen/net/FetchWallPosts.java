/*
 * Loads one page of a wall, with its header info and its posts, and returns them as a FeedPage.
 * The constructor encodes the token, wall id and page number into a GET URL. doInBackground
 * fetches the body and reads wall_info.info into the page's subscribed flag, title, description
 * and image. It then turns each wall_info.feed entry into a Post. onPostExecute gives the page to
 * onWallPostsLoaded on the UI thread, or null after a cancellation or any failure.
 */
package com.velbefen.net;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.velbefen.Constants;
import com.velbefen.Model.FeedPage;
import com.velbefen.Model.Post;
import com.velbefen.Model.Vote;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchWallPosts extends AsyncTask {
    private String url;

    public FetchWallPosts(String token, long wallID, int page) {
        Uri.Builder urlBuilder = Uri.parse(Constants.WALL_URL + "new/").buildUpon();
        // add token, wall id and page to the url
        urlBuilder.appendQueryParameter("token", token);
        urlBuilder.appendQueryParameter("wall_id", String.valueOf(wallID));
        urlBuilder.appendQueryParameter("page", String.valueOf(page));
        this.url = urlBuilder.build().toString();
        // keep the token out of the log
        Log.d("walls get wall psots", this.url.replaceAll("token=[^&]*", "token=***"));
    }


    private FeedPage loadWallPosts() {
        FeedPage results = null;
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
                // The full reply body, posts included, goes to the debug log.
                Log.d("walls", " walGetPosts" + jsonString);

                // parse the wall info
                JSONObject rootJSONObject = new JSONObject(jsonString).getJSONObject("wall_info");
                FeedPage wallPage = new FeedPage();
                JSONObject wallInfo = rootJSONObject.getJSONObject("info");
                // getBoolean accepts a JSON boolean or the string true or false; any other value
                // throws.
                wallPage.subscribed = wallInfo.getBoolean("issubscribed");
                wallPage.title = wallInfo.getString("title");
                wallPage.description = wallInfo.getString("description");
                wallPage.image = wallInfo.getString("image");
                wallPage.items = new ArrayList<Post>();
                JSONArray postsArray = rootJSONObject.getJSONArray("feed");
                // For each object (post) in the array
                for (int i = 0; i < postsArray.length(); i++) {
                    JSONObject postInfo = postsArray.getJSONObject(i);
                    Post post = new Post();
                    post.text = postInfo.getString("text");
                    // Votes and ids go through getString and then a parse, so they may arrive as
                    // numbers or as numeric strings. Comments and time use getLong, which also
                    // accepts either form.
                    post.likes = Integer.parseInt(postInfo.getString("votes"));
                    post.postId = Long.parseLong(postInfo.getString("post_id"));
                    // A missing vote_status falls back to 0 before Vote.fromValue.
                    post.voteStatus = Vote.fromValue(postInfo.optInt("vote_status", 0));
                    post.wallId = Long.parseLong(postInfo.getString("wall_id"));
                    post.wallName = postInfo.getString("wall_name");
                    post.commentCount = postInfo.getLong("comments");
                    post.time = postInfo.getLong("time");
                    wallPage.items.add(post);
                }
                // The page is published only after every post has parsed, so one bad post makes
                // the result null.
                results = wallPage;

            } catch (Exception e) {
                // Log exception
                Log.e("walls", e.toString() + " ");
            }
        }
        return results;
    }


    public void onWallPostsLoaded(FeedPage arr) {

    }

    @Override
    protected Object doInBackground(Object[] args) {
        return loadWallPosts();
    }


    @Override
    public void onPostExecute(Object arr) {
        onWallPostsLoaded((FeedPage) arr);
    }
}

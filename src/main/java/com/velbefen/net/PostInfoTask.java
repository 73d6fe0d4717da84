/*
 * Loads the details of one post and passes a single Post to an overridable callback on the main
 * thread. Unlike the other tasks, it addresses the base post URL and selects the operation with an
 * "action=getinfo" query parameter. fetchPost runs in the background and returns null on
 * cancellation or any failure.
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

import org.json.JSONObject;

public class PostInfoTask extends AsyncTask {

    private String url;


    public PostInfoTask(String token, long postId) {
        Uri.Builder builder = Uri.parse(Constants.POST_URL).buildUpon();
        builder.appendQueryParameter("action", "getinfo");
        builder.appendQueryParameter("token", token);
        builder.appendQueryParameter("post_id", String.valueOf(postId));

        url = builder.build().toString();
        Log.d("walls getinfo", url.replaceAll("token=[^&]*", "token=***"));
    }

    /**
     * The full reply body is logged before parsing, then the single post is read from a nested
     * object.
     */
    private Post fetchPost() {
        Post  result = null;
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
            Log.d("walls", response_str);
            Post post = new Post();
            JSONObject json = new JSONObject(response_str);
            // The post sits under "post" in an object keyed "0", i.e. {"post":{"0":{...}}}; any
            // other shape throws and yields null.
            JSONObject result_obj = json.getJSONObject("post").getJSONObject("0");

            post.text = result_obj.getString("text");
            post.postId = Long.parseLong(result_obj.getString("post_id"));
            post.likes = Long.parseLong(result_obj.getString("likes_count"));
            post.commentCount = Long.parseLong(result_obj.getString("comments"));
            // Only this reply supplies wall_id; the feed and activity parsers do not set wallId.
            post.wallId = Long.parseLong(result_obj.getString("wall_id"));
            post.wallName = result_obj.getString("wall_name");
            // vote_status is read with getInt and is therefore required here, unlike the optInt
            // defaults in the feed and comments parsers; a missing value makes the whole result
            // null.
            post.voteStatus = Vote.fromValue(result_obj.getInt("vote_status"));
            result = post;

        } catch (Exception e) {
            Log.e("walls", e.toString() + " ");
        }

        return result;
    }


    /**
     * No-op by default; subclasses override it and must handle null.
     */
    public void onPostLoaded(Post post) {
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchPost();
    }

    @Override
    public void onPostExecute(Object s) {
        onPostLoaded((Post) s);
    }

}

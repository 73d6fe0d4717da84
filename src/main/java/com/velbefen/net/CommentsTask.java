/*
 * Loads the comments of one post as a list of Wall objects and passes it to an overridable
 * callback on the main thread. The constructor fixes the URL from the token and post id,
 * fetchComments downloads and parses it in the background, and onPostExecute forwards the list or
 * null.
 */
package com.velbefen.net;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.velbefen.Constants;
import com.velbefen.Model.Vote;
import com.velbefen.Model.Wall;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentsTask extends AsyncTask {

    private Context context;
    private String url;

    /**
     * Both token and post id go into the query string; the token is masked before the URL is
     * logged.
     */
    public CommentsTask(Context context, String token, long postId) {
        this.context = context;
        Uri.Builder builder = Uri.parse(Constants.POST_URL + "getcomments/").buildUpon();
        builder.appendQueryParameter("token", token);
        builder.appendQueryParameter("post_id", String.valueOf(postId));

        url = builder.build().toString();
        Log.d("walls get comments", url.replaceAll("token=[^&]*", "token=***"));
    }

    /**
     * Reads the body into one string and maps every "comments" entry to a Wall. There is no
     * "response" check: a body without "comments" makes getJSONArray throw, so the method returns
     * null, as it does for any malformed entry.
     */
    private ArrayList fetchComments() {
        ArrayList<Wall> results = null;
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
            JSONArray result_array = json.getJSONArray("comments");
            ArrayList<Wall> comments = new ArrayList<Wall>();

            for (int i = 0; i < result_array.length(); i++) {
                JSONObject result_obj = result_array.getJSONObject(i);

                Wall result = new Wall();
                result.text = result_obj.getString("text");
                result.image = result_obj.getString("image");
                // Ids and the vote count arrive as strings and are parsed to long; a non-numeric
                // value throws.
                result.postId = Long.parseLong(result_obj.getString("post_id"));
                result.id = Long.parseLong(result_obj.getString("comment_id"));
                result.author = result_obj.getString("author");
                result.isAuthor = result_obj.getBoolean("is_author");
                result.time = result_obj.getLong("time");
                // vote_status is optional and defaults to 0 when missing, whereas every other
                // field here is required.
                result.vote = Vote.fromValue(result_obj.optInt("vote_status", 0));
                result.votes = Long.parseLong(result_obj.getString("votes"));

                Log.d("walls", result.isAuthor + "_");
                comments.add(result);
            }
            results = comments;
        } catch (Exception e) {
            Log.e("walls", e.toString() + " ");
        }

        return results;
    }


    /**
     * The default only logs the list; a null list is logged as "null ".
     */
    public void onCommentsLoaded(ArrayList walls) {
        Log.d("walls get comments", walls + " ");
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchComments();
    }

    @Override
    public void onPostExecute(Object s) {
        onCommentsLoaded((ArrayList) s);
    }

}

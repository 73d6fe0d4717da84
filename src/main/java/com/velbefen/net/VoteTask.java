/*
 * Sends an upvote or downvote on a post or a comment and reports success as a Boolean to an
 * overridable callback on the main thread. sendVote builds the form from the constructor fields,
 * posts it, and uses isErrorResponse to judge the JSON reply. Zero ids are treated as absent.
 */
package com.velbefen.net;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.velbefen.Constants;
import com.velbefen.Model.Vote;

public class VoteTask extends AsyncTask {
    String token;
    /**
     * Protected so subclasses can read which post the vote targeted when onVoteSent runs.
     */
    protected long postId;
    long commentId;
    Vote vote;

    public VoteTask(String token, Vote vote, long postId, long commentId) {
        this.token = token;
        this.postId = postId;
        this.commentId = commentId;
        this.vote = vote;
    }

    /**
     * Returns false when cancelled, unlike CommentTask, which returns null in that case.
     */
    private Boolean sendVote() {
        Boolean r;
        if (isCancelled()) return false;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(Constants.POST_URL + "/vote/");
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("token", token));
            // Each id is sent only when non-zero; with both zero the form carries just token and
            // type.
            if (postId != 0)
                nameValuePairs.add(new BasicNameValuePair("post_id", String.valueOf(postId)));
            if (commentId != 0)
                nameValuePairs.add(new BasicNameValuePair("comment_id", String.valueOf(commentId)));

            // Only DOWNVOTE sends "-1"; every other value, including null, sends "1".
            if (vote == Vote.DOWNVOTE)
                nameValuePairs.add(new BasicNameValuePair("type", "-1"));
            else
                nameValuePairs.add(new BasicNameValuePair("type", "1"));

            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse resp = client.execute(post);
            String respStr = EntityUtils.toString(resp.getEntity());
            // Shutdown comes after EntityUtils.toString because the body is read from the open
            // connection; shutting down first would lose it.
            client.getConnectionManager().shutdown();
            Log.d("walls", respStr);

            // Parsing here makes a non-JSON body throw and count as failure; the reply is then
            // re-serialized and checked again in isErrorResponse.
            JSONObject j = new JSONObject(respStr);

            if (isErrorResponse(j.toString()))
                r = false;
            else
                r = true;

        } catch (Exception e) {
            Log.e("walls", e.toString());
            r = false;
        }
        return r;
    }

    /**
     * Returns true only for {"response":{"type":"error"}}. A reply without "response" throws
     * JSONException, which is caught, so it returns false and the vote counts as a success.
     */
    private static boolean isErrorResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONObject error = obj.getJSONObject("response");
            if (error.getString("type").equals("error"))
                return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * No-op by default; override it to update the UI after the vote.
     */
    public void onVoteSent(Boolean ok) {
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return sendVote();
    }

    @Override
    public void onPostExecute(Object s) {
        onVoteSent((Boolean) s);
    }

}

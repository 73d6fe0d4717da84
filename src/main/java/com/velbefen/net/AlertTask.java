/*
 * Reports a post, or a comment on it, to the server with a form POST and passes a ComplaintResult
 * to an overridable callback. sendAlert runs on the background thread; onPostExecute hands its
 * result to onAlertSent on the main thread. Optional ids are sent only when non-zero.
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
import org.json.JSONObject;

import com.velbefen.Constants;
import com.velbefen.Model.ComplaintResult;

public class AlertTask extends AsyncTask {
    String token;
    long postId;
    long commentId;
    long extraId;

    public AlertTask(String token, long postId, long commentId, long extraId) {
        this.token = token;
        this.postId = postId;
        this.commentId = commentId;
        this.extraId = extraId;
    }

    /**
     * Returns OTHER if cancelled before starting, SEND_ERROR on any network or parse exception,
     * otherwise SEND_SUCCESS.
     */
    private ComplaintResult sendAlert() {
        ComplaintResult r;
        if (isCancelled()) return ComplaintResult.OTHER;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(Constants.POST_URL + "/alert/");
            // The capacity of 2 is only an initial size; the list grows to four pairs when both
            // optional ids are set.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("token", token));
            nameValuePairs.add(new BasicNameValuePair("post_id", String.valueOf(postId)));
            // Zero means "not given": commentId 0 reports the post itself, and extraId 0 omits
            // wall_id.
            if (commentId != 0)
                nameValuePairs.add(new BasicNameValuePair("comment_id", String.valueOf(commentId)));
            if (extraId != 0)
                nameValuePairs.add(new BasicNameValuePair("wall_id", String.valueOf(extraId)));

            // No charset is passed here, unlike the comment and auth tasks, which pass "UTF-8".
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse resp = client.execute(post);

            String respStr = EntityUtils.toString(resp.getEntity());
            // A response that is not valid JSON counts as a send error.
            new JSONObject(respStr).toString();
            // Only parseability is checked, so any JSON body, including one carrying an error
            // response, yields SEND_SUCCESS.
            r = ComplaintResult.SEND_SUCCESS;
        } catch (Exception e) {
            Log.e("walls", e.toString());
            r = ComplaintResult.SEND_ERROR;
        }
        return r;
    }


    public void onAlertSent(ComplaintResult ok) {
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return sendAlert();
    }

    @Override
    public void onPostExecute(Object s) {
        onAlertSent((ComplaintResult) s);
    }

}

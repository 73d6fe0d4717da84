/*
 * Posts a new comment on a post and reports success as a Boolean to an overridable callback on the
 * main thread. sendComment builds the form from the constructor fields and the optional nickname,
 * then decides success from the reply's "response" object.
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

public class CommentTask extends AsyncTask {
    String token;
    long postId;
    String text;
    /**
     * Package-private and not set by the constructor; it is sent only when code in this package
     * assigns it before execute.
     */
    String nickname = null;

    public CommentTask(String token, long postId, String text) {
        this.token = token;
        this.postId = postId;
        this.text = text;
    }

    /**
     * Returns null when cancelled rather than false, so onCommentSent can receive null.
     */
    private Boolean sendComment() {
        if (isCancelled()) return null;
        Boolean r;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(Constants.POST_URL + "comment/");
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

            nameValuePairs.add(new BasicNameValuePair("token", token));
            nameValuePairs.add(new BasicNameValuePair("post_id", String.valueOf(postId)));
            nameValuePairs.add(new BasicNameValuePair("text", text));

            if(nickname != null){
                nameValuePairs.add(new BasicNameValuePair("nickname", nickname));
            }

            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

            HttpResponse resp = client.execute(post);
            String respStr = EntityUtils.toString(resp.getEntity());
            // The comment counts as sent unless the reply has "response" with type "error":
            // {"ok":1} gives true, {"response":{"type":"error"}} gives false, and a non-JSON body
            // throws and gives false.
            JSONObject error = new JSONObject(respStr).optJSONObject("response");
            r = error == null || !error.optString("type").equals("error");

            Log.d("walls", respStr + " ");

        } catch (Exception e) {
            Log.e("walls", e.toString() + " ");
            r = false;
        }
        return r;
    }

    /**
     * The default only logs; override it to react to the result, which may be null if the task was
     * cancelled.
     */
    public void onCommentSent(Boolean b) {
        Log.d("walls send comment", b + " ");
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return sendComment();
    }

    @Override
    public void onPostExecute(Object s) {
        onCommentSent((Boolean) s);
    }

}

/*
 * Sends a new post to the server as a UTF-8 form POST on a background thread, with the token,
 * university id, text and coordinates, plus wall_id when one is given. The constructor captures
 * every value. execute() then runs sendPost through doInBackground, and AsyncTask hands its
 * Boolean to onPostExecute on the UI thread, which forwards it to the onPostSent hook. The server
 * reply is logged but not read, so only a cancelled task or an exception yields false.
 */
package com.velbefen.net;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import com.velbefen.Constants;

public class CreateFeedPost extends AsyncTask {
    double longitude;
    double latitude;
    String token;
    String universityId;
    String text;
    /**
     * Zero means no wall: sendPost then leaves wall_id out of the form entirely.
     */
    long wallId = 0;


    public CreateFeedPost(String token, String universityId, String text, long wallId, double latitude, double longitude) {
        this.token = token;
        this.universityId = universityId;
        this.text = text;
        this.wallId = wallId;
        this.latitude = latitude;
        this.longitude = longitude;
    }


    private Boolean sendPost() {
        Boolean itWorked = true;
        if (isCancelled()) {
            itWorked = false;

        } else {
            try {
                HttpClient client = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(Constants.POST_URL + "create/");
                // The 2 is only a starting capacity; the list grows to five pairs, or six when a
                // wall is given.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("token", token));
                nameValuePairs.add(new BasicNameValuePair("university_id", String.valueOf(universityId)));
                nameValuePairs.add(new BasicNameValuePair("text", text));
                nameValuePairs.add(new BasicNameValuePair("latitude", String.valueOf(latitude)));
                nameValuePairs.add(new BasicNameValuePair("longitude", String.valueOf(longitude)));
                if (wallId != 0)
                    nameValuePairs.add(new BasicNameValuePair("wall_id", String.valueOf(wallId)));

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = client.execute(httpPost);
                HttpEntity responseEntity = response.getEntity();
                // EntityUtils.toString reads and consumes the whole body. Any reply, even an error
                // one, leaves itWorked true.
                Log.d("walls", EntityUtils.toString(responseEntity) + " ");
            } catch (Exception e) {
                e.printStackTrace();
                itWorked = false;
            }
        }
        return itWorked;
    }

    /**
     * Public hook that runs on the UI thread with sendPost's result; a subclass can override it.
     */
    public void onPostSent(Boolean success) {
        Log.d("walls","send new post success");
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return sendPost();
    }


    @Override
    public void onPostExecute(Object wasItSuccessful) {
        onPostSent((Boolean) wasItSuccessful);
    }
}

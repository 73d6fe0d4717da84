/*
 * Posts a subscribe request for one wall, with the token and wall_id sent as a UTF-8 form off the
 * UI thread. The Boolean from subscribe travels through doInBackground and onPostExecute into the
 * onSubscribed hook on the UI thread.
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

public class SubscribeWall extends AsyncTask {
    String token;
    long wallId;

    public SubscribeWall(String token, long wallId) {
        this.token = token;
        this.wallId = wallId;
    }


    private Boolean subscribe() {
        Boolean itWorked = true;
        if (isCancelled()) {
            // Null marks cancellation. AsyncTask then calls onCancelled, not onPostExecute, so
            // onSubscribed only ever sees true or false.
            itWorked = null;
        } else {
            try {
                HttpClient client = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(Constants.WALL_URL + "subscribe/");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("token", token));
                nameValuePairs.add(new BasicNameValuePair("wall_id", String.valueOf(wallId)));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = client.execute(httpPost);
                HttpEntity responseEntity = response.getEntity();
                // The reply is logged but not inspected, so any answer from the server, even an
                // error, keeps the result true; only an exception gives false.
                Log.d("walls", EntityUtils.toString(responseEntity) + " ");
            } catch (Exception e) {
                // Log exception
                Log.e("walls", e.toString() + " ");
                itWorked = false;
            }
        }
        return itWorked;
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onSubscribed(Boolean wasItSuccessful) {

    }

    @Override
    protected Object doInBackground(Object[] args) {
        return subscribe();
    }


    @Override
    public void onPostExecute(Object wasItSuccessful) {
        onSubscribed((Boolean) wasItSuccessful);
    }
}

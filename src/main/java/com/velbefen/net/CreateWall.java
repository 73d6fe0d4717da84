/*
 * Asks the server to create a wall for a university from a title, description, cover and
 * coordinates, sent as a UTF-8 form POST off the UI thread. createWall runs inside doInBackground
 * and parses the JSON reply to judge success. onPostExecute then passes the result to the
 * onWallCreated hook, which does nothing unless a subclass overrides it.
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
import org.json.JSONObject;

import com.velbefen.Constants;

public class CreateWall extends AsyncTask {
    double longitude;
    double latitude;
    String token;
    String universityId;
    String cover;
    String title;
    String description;

    public CreateWall(String token, String universityId, String title, String description, String cover, double latitude, double longitude) {
        this.token = token;
        this.universityId = universityId;
        this.title = title;
        this.description = description;
        this.cover = cover;
        this.latitude = latitude;
        this.longitude = longitude;
    }


    /**
     * Returns true when the server accepts the wall, false on an error reply or any exception, and
     * null when cancelled.
     */
    private Boolean createWall() {
        Boolean itWorked = true;
        if (isCancelled()) {
            // Null rather than false marks cancellation. AsyncTask then calls onCancelled instead
            // of onPostExecute, so this value never reaches onWallCreated.
            itWorked = null;
        } else {
            try {
                HttpClient client = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(Constants.WALL_URL + "create/");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("token", token));
                nameValuePairs.add(new BasicNameValuePair("university_id", universityId));
                nameValuePairs.add(new BasicNameValuePair("title", title));
                nameValuePairs.add(new BasicNameValuePair("description", description));
                nameValuePairs.add(new BasicNameValuePair("cover", cover));
                nameValuePairs.add(new BasicNameValuePair("latitude", String.valueOf(latitude)));
                nameValuePairs.add(new BasicNameValuePair("longitude", String.valueOf(longitude)));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                // A reply whose response type is "error", or an exception, turns the result to false.
                HttpResponse response = client.execute(httpPost);
                HttpEntity responseEntity = response.getEntity();
                String reply = EntityUtils.toString(responseEntity);
                Log.d("walls", reply + " ");
                // A reply that is not a JSON object makes the constructor throw, and the catch
                // turns that into false.
                JSONObject error = new JSONObject(reply).optJSONObject("response");
                // A missing response object counts as success, and so does one whose type is
                // absent or anything but error. For example, {"response":{"type":"error"}} gives
                // false, while {"wall_id":5} gives true, since optString returns an empty string
                // for a missing key.
                itWorked = error == null || !error.optString("type").equals("error");
            } catch (Exception e) {
                // Log exception
                Log.e("walls", e.toString() + " ");
                itWorked = false;
            }
        }
        return itWorked;
    }

    /**
     * Runs on the UI thread with true or false; it does nothing unless a subclass overrides it.
     */
    public void onWallCreated(Boolean wasItSuccessful) {

    }

    @Override
    protected Object doInBackground(Object[] args) {
        return createWall();
    }


    @Override
    public void onPostExecute(Object wasItSuccessful) {
        onWallCreated((Boolean) wasItSuccessful);
    }
}

/*
 * Reads the user's karma from the server and passes it as text to an overridable callback on the
 * main thread. The constructor builds the URL, fetchKarma downloads the body and reads the "karma"
 * field, and onPostExecute forwards it.
 */
package com.velbefen.net;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.velbefen.Constants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

public class KarmaTask extends AsyncTask {
    Uri.Builder uriBuilder;
    private String url;

    public KarmaTask(String token) {
        uriBuilder = Uri.parse(Constants.USER_URL + "karma/").buildUpon();
        uriBuilder.appendQueryParameter("token", token);
        url = uriBuilder.build().toString();
    }

    /**
     * Returns null when cancelled, when the request or parsing fails, or when the reply lacks
     * "karma"; otherwise the value read with getString.
     */
    private String fetchKarma() {
        String karma = null;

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
            karma = json.getString("karma");
        } catch (Exception e) {
            Log.e("walls", e.toString() + " ");
        }
        return karma;
    }

    /**
     * The default only logs the value; override it to use the karma, which may be null.
     */
    public void onKarmaLoaded(String response) {
        Log.d("walls send comment", response + " ");
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchKarma();
    }

    @Override
    public void onPostExecute(Object s) {
        onKarmaLoaded((String) s);
    }

}

/*
 * Fetches the universities near a coordinate as Place objects. The constructor builds a GET URL
 * from the token and coordinates once. doInBackground then reads the whole reply, takes its
 * univers array and maps each entry's id, names and distance onto a Place. onPostExecute hands the
 * list to the onUniversitiesLoaded hook on the UI thread, or null after a cancellation or any
 * failure.
 */
package com.velbefen.net;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.velbefen.Constants;
import com.velbefen.Model.Place;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchNearbyUniversities extends AsyncTask{
    private String url;

    public FetchNearbyUniversities(String token, double latitude, double longitude) {
        // Uri.Builder percent-encodes each query value, so a token holding & or = cannot split
        // into extra parameters.
        Uri.Builder urlBuilder = Uri.parse(Constants.UNIVERSITY_URL + "nearby/").buildUpon();
        urlBuilder.appendQueryParameter("token", token);
        urlBuilder.appendQueryParameter("latitude", String.valueOf(latitude));
        urlBuilder.appendQueryParameter("longitude", String.valueOf(longitude));
        this.url = urlBuilder.build().toString();
        // keep the token out of the log
        Log.d("walls nearby", this.url.replaceAll("token=[^&]*", "token=***"));
    }


    private ArrayList loadNearbyUniversities() {
        ArrayList<Place> results = null;
        if(isCancelled()){
        } else {
            try {
                URL url = new URL(this.url);
                BufferedInputStream buffer = new BufferedInputStream(url.openStream());

            // get string from url
            StringBuilder total = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(buffer, "UTF-8"));
            String line;
            // readLine drops the line breaks. This is harmless for JSON, because a raw newline
            // cannot occur inside a JSON string.
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            r.close();
            String jsonString = total.toString();
                // parse to JSON array and create list
            JSONArray postsArray = new JSONObject(jsonString).getJSONArray("univers");
            ArrayList<Place> places = new ArrayList<Place>();
            // For each object (university) in the array
            for (int i = 0; i < postsArray.length(); i++) {
                JSONObject postInfo = postsArray.getJSONObject(i);
                // create place and add to results
                Place place = new Place();
                place.universityId = postInfo.getString("university_id");
                place.name = postInfo.getString("name");
                place.shortName = postInfo.getString("short_name");
                place.distance = postInfo.getDouble("distance");
                places.add(place);
            }
            // results is set only after the loop, so one entry missing a field throws and the
            // whole call returns null rather than a partial list. An empty array yields an empty
            // list.
            results = places;

        } catch (Exception e) {
            // Log exception
            Log.e("walls", e.toString() + " ");
        }
    }
        return results;
    }


    public void onUniversitiesLoaded(ArrayList arr) {

    }

    @Override
    protected Object doInBackground(Object[] args) {
        return loadNearbyUniversities();
    }


    @Override
    public void onPostExecute(Object arr) {
        onUniversitiesLoaded((ArrayList) arr);
    }

}

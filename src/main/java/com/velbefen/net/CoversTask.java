/*
 * Downloads the available covers as a list of Cover objects and passes it to an overridable
 * callback on the main thread. The constructor builds the token-bearing URL, getCovers runs in the
 * background, and onPostExecute forwards its result. Null means cancellation or any network or
 * parse failure.
 */
package com.velbefen.net;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.velbefen.Constants;
import com.velbefen.Model.Cover;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoversTask extends AsyncTask {

    private String url;


    public CoversTask(String token) {
        Uri.Builder builder = Uri.parse(Constants.WALL_URL + "getcovers/").buildUpon();
        builder.appendQueryParameter("token", token);


        url = builder.build().toString();
        Log.d("walls getCovers", url.replaceAll("token=[^&]*", "token=***"));
    }

    /**
     * Reads the whole body, then converts each "covers" entry; because results is assigned only
     * after the loop, one bad entry makes the whole result null.
     */
    private ArrayList getCovers() {
        ArrayList<Cover> results = null;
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

            JSONArray result_array = json.getJSONArray("covers");
            ArrayList<Cover> covers = new ArrayList<Cover>();

            for (int i = 0; i < result_array.length(); i++) {
                JSONObject result_obj = result_array.getJSONObject(i);

                Cover result = new Cover();
                // cover_id is sent as a string and parsed to long, while the display name comes
                // from the "cover" key.
                result.coverId = Long.parseLong(result_obj.getString("cover_id"));
                result.name = result_obj.getString("cover");
                result.imageUrl = result_obj.getString("image_url");



                covers.add(result);
            }
            results = covers;
        } catch (Exception e) {
            Log.e("walls", e.toString() + " ");
        }

        return results;
    }

    /**
     * No-op by default; subclasses override it and must handle a null list.
     */
    public void onCoversLoaded(ArrayList cov) {
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return getCovers();
    }

    @Override
    public void onPostExecute(Object s) {
        onCoversLoaded((ArrayList) s);
    }

}

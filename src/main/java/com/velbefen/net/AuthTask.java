/*
 * Registers the device with the server and returns either a session token or the server's error
 * details. authenticate sends uid, mac, a derived key and the client type as a form POST, and
 * parseAuthResponse turns the reply into an ErrorResponse. onPostExecute then passes that object
 * to the overridable onAuthResult on the main thread.
 */
package com.velbefen.net;

import android.os.AsyncTask;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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
import com.velbefen.Model.ErrorResponse;

public class AuthTask extends AsyncTask {

    private String mac;
    private String uid;

    public AuthTask(String mac, String uid) {
        this.mac = mac;
        this.uid = uid;
    }

    /**
     * Returns null only when cancelled. On any network failure it returns the freshly constructed
     * ErrorResponse with nothing set, so callers should check status before reading token.
     */
    private ErrorResponse authenticate() {
        if (isCancelled()) return null;

        ErrorResponse r = new ErrorResponse();

        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(Constants.USER_URL + "new/");
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

            nameValuePairs.add(new BasicNameValuePair("uid", uid ));
            nameValuePairs.add(new BasicNameValuePair("mac", mac ));
            // The key is the MD5 hex digest of uid followed by a fixed suffix, and it is sent
            // together with uid.
            String toHash = uid + "APP_SECRET_PLACEHOLDER";
            String hash = md5(toHash);
            nameValuePairs.add(new BasicNameValuePair("key", hash));
            nameValuePairs.add(new BasicNameValuePair("type", "and"));

            Log.d("walls", " auth request");

            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

            HttpResponse resp = client.execute(post);
            String respStr = EntityUtils.toString(resp.getEntity());

            Log.d("auth", "response received ");

            // Replaces r only if the request succeeded; parseAuthResponse never throws, because it
            // catches JSONException itself.
            r = parseAuthResponse(respStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Handles two reply shapes: {"response":{"type","code","text"}} fills status, message and
     * detail; any other object must carry a top-level "token" and is marked "success". On a
     * JSONException it returns r with whatever fields were set before the failure, e.g. status
     * filled but message empty if "code" is missing.
     */
    private static ErrorResponse parseAuthResponse(String response) {
        ErrorResponse r = new ErrorResponse();
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.has("response")) {
                JSONObject resp = obj.getJSONObject("response");
                r.status = resp.getString("type");
                r.message = resp.getString("code");
                r.detail = resp.getString("text");
            } else {
                r.token = obj.getString("token");
                r.status = "success";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Returns a 32-character lowercase hex digest of s encoded in the platform default charset, or
     * null if MD5 is unavailable.
     */
    private static String md5(String s)
    {
        final String MD5 = "MD5";
        try
        {
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest)
            {
                // OR-ing in 0x100 forces three hex digits, and substring(1, 3) keeps the last two
                // with a leading zero: 0x0a gives "10a" and then "0a", and -1 gives "1ff" and then
                // "ff".
                hexString.append(Integer.toHexString(aMessageDigest & 0xff | 0x100).substring(1, 3));
            }
            return hexString.toString();

        }
        catch (NoSuchAlgorithmException e)
        {
        }
        return null;
    }

    public void onAuthResult(ErrorResponse res) { }

    @Override
    protected Object doInBackground(Object[] objects) {
        return authenticate();
    }

    @Override
    public void onPostExecute(Object s) {
        onAuthResult((ErrorResponse) s);
    }
}

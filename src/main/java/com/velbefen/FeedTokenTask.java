/*
 * Requests an auth token from the MAC address and Android id when FeedFragment.c_ finds none, and
 * carries the NewFeedTask that has not been started yet. On success it stores the token under
 * TOKEN_KEY, adds it to that task's query and starts the task, so the first feed request includes
 * the token. onPostExecute routes the result to onAuthResult.
 */
package com.velbefen;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.velbefen.Model.ErrorResponse;
import com.velbefen.net.AuthTask;
import com.velbefen.net.FeedTask;

final class FeedTokenTask extends AuthTask {
    final FeedFragment fragment;
    final FeedTask task;

    FeedTokenTask(FeedFragment fragment, String mac, String uid, FeedTask task) {
        super(mac, uid);
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void onAuthResult(ErrorResponse result) {
        // On status "error" a toast is shown, the spinner stops, and the deferred task is not run.
        if (result.status.equals("error")) {
            // Failed to get token
            Toast.makeText(fragment.u, fragment.u.getString(R.string.err_authorization), Toast.LENGTH_SHORT).show();
            fragment.refreshLayout.setRefreshing(false);

        } else {
            // Success, save token
            Log.d("walls", "saving token");

            // The token is written with commit(), which blocks until the write is done, unlike
            // apply().
            SharedPreferences prefs = fragment.u.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(Constants.TOKEN_KEY, result.token);
            editor.commit();

            MainActivity.trackEvent("NewTabFragment getToken", "postExecute", "-");
            fragment.refreshLayout.setRefreshing(false);
            String token = MainActivity.getToken();
            // The feed task was built while MainActivity.getToken() returned null, so the token is
            // appended here and url is rebuilt from the builder.
            task.uriBuilder.appendQueryParameter("token", token);
            task.url = task.uriBuilder.build().toString();
            // Everything after "token=" up to the next '&' is masked, so "?token=xyz&type=new" is
            // logged as "?token=***&type=new".
            Log.d("walls get comments", task.url.replaceAll("token=[^&]*", "token=***"));
            task.execute();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        onAuthResult((ErrorResponse) result);
    }

    @Override
    public final void onPreExecute() {
        // The spinner shows during the token request. Both paths turn it off.
        fragment.refreshLayout.setRefreshing(true);
    }
}

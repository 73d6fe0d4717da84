/*
 * Requests an auth token from the MAC address and Android id when CommentsFragment.c_ finds none,
 * and carries the comments feed task that has not been started yet. On success it saves the token,
 * adds it to that task's query and starts the task, so in this path the feed request carries the
 * new token. onPostExecute routes the result to onAuthResult.
 */
package com.velbefen;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.velbefen.Model.ErrorResponse;
import com.velbefen.net.ActivityTask;
import com.velbefen.net.AuthTask;

final class CommentsTokenTask extends AuthTask {
    final CommentsFragment fragment;
    final ActivityTask task;

    CommentsTokenTask(CommentsFragment fragment, String mac, String uid, ActivityTask task) {
        super(mac, uid);
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void onAuthResult(ErrorResponse result) {
        // On status "error" a toast is shown, the spinner stops, and the given task is not run.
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
            // The task was built while MainActivity.getToken() returned null, so its url is
            // rebuilt from uriBuilder with the token added.
            task.uriBuilder.appendQueryParameter("token", token);
            task.url = task.uriBuilder.build().toString();
            // The regex masks the token value up to the next '&', so "...&token=abc&p=2" is logged
            // as "...&token=***&p=2".
            Log.d("walls get comments", task.url.replaceAll("token=[^&]*", "token=***"));
            task.execute();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Casts the result to ErrorResponse, whose status and token onAuthResult reads.
        onAuthResult((ErrorResponse) result);
    }

    @Override
    public final void onPreExecute() {
        // The spinner shows during the token request. Both paths turn it off.
        fragment.refreshLayout.setRefreshing(true);
    }
}

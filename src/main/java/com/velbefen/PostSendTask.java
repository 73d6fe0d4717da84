/*
 * Sends a new post for PostFragment and, once the server accepts it, sets a result and calls
 * finish through the fragment's u.
 */
package com.velbefen;

import android.content.Intent;

import com.velbefen.net.CreateFeedPost;

final class PostSendTask extends CreateFeedPost {
    final PostFragment fragment;

    PostSendTask(PostFragment fragment, String token, String university, String text, long wallId, double latitude, double longitude) {
        super(token, university, text, wallId, latitude, longitude);
        this.fragment = fragment;
    }

    @Override
    public final void onPostSent(Boolean sent) {
        super.onPostSent(sent);
        // On failure the send item, disabled in onPreExecute, is enabled again so the post can be
        // retried.
        if (!sent) {
            this.fragment.menu.getItem(0).setEnabled(true);
        } else {
            // On success the draft is set to "" so PostFragment restores an empty field, and the
            // result carries REFRESH_CODE under code.
            MainActivity.preferences.edit().putString("post_text", "").commit();
            Intent intent = new Intent();
            intent.putExtra("code", Constants.REFRESH_CODE);
            this.fragment.u.setResult(Constants.REQUEST_CODE, intent);
            this.fragment.u.finish();
        }
    }

	@Override
	public final void onPostExecute(Object result) {
		this.onPostSent((Boolean) result);

	}

	@Override
	public final void onPreExecute() {
		this.fragment.menu.getItem(0).setEnabled(false);
	}
}

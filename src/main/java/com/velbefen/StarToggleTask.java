package com.velbefen;

import android.widget.ImageView;

import com.velbefen.net.SubscribeWall;

final class StarToggleTask  extends SubscribeWall {
    final WallActivity activity;
    final ImageView imageView;

    StarToggleTask(WallActivity activity, String token, long wallId, ImageView imageView) {
        super(token, wallId);
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onSubscribed(Boolean subscribed) {
        // Only true swaps in the star drawable; false leaves the current image.
        if (subscribed) {
            this.imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_toggle_star));
        }
    }

	@Override
	public final void onPostExecute(Object result) {
		this.onSubscribed((Boolean) result);
		this.imageView.setEnabled(true);
	}

	@Override
	public final void onPreExecute() {
		// Disabled while the request runs, so repeated taps cannot start a second request; enabled
		// again when it ends.
		this.imageView.setEnabled(false);
	}
}

/*
 * Starts the post editor for the wall shown on a wall screen.
 */
package com.velbefen;

import android.content.Intent;
import android.view.View;

final class WallPostClickListener implements View.OnClickListener {
    final WallActivity activity;

    WallPostClickListener(WallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Opens PostActivity for this screen's wall. PostSendTask answers with REQUEST_CODE.
        Intent intent = new Intent(this.activity.getApplicationContext(), PostActivity.class);
        intent.putExtra("wallid", this.activity.wallId);
        // Starting it for a result lets WallActivity receive the reply that PostSendTask sets
        // after a successful post.
        this.activity.startActivityForResult(intent, Constants.REQUEST_CODE);
    }
}

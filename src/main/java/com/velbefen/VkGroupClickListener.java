/*
 * Opens the URL held in R.string.vk_group_url with ACTION_VIEW from the MainActivity it was built
 * with, letting the system choose the app.
 */
package com.velbefen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class VkGroupClickListener implements View.OnClickListener {
    final MainActivity activity;

    VkGroupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.vk_group_url)));
        activity.startActivity(intent);
    }
}

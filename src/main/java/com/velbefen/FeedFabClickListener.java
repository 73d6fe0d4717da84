/*
 * Starts PostActivity for a new post with wall id 0, through fragment.u and with request code
 * Constants.REQUEST_CODE, after recording a tracking event.
 */
package com.velbefen;

import android.content.Intent;
import android.view.View;

final class FeedFabClickListener implements View.OnClickListener {
    final FeedFragment fragment;

    FeedFabClickListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.trackEvent("NewTabFragment FAB", "click", "-");
        Intent intent = new Intent(fragment.u, PostActivity.class);
        intent.putExtra("wallid", 0L);
        int requestCode = Constants.REQUEST_CODE;
        // A fragment with a null u throws IllegalStateException instead of starting the screen.
        if (fragment.u == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        fragment.u.a(fragment, intent, requestCode);
    }
}

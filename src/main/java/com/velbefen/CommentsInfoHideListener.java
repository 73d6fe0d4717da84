/*
 * Dismisses the comments info panel: it hides the panel and stores false under
 * "show_info_first_time", so CommentsFragment no longer shows it; apply() writes in the
 * background.
 */
package com.velbefen;

import android.view.View;
import android.widget.RelativeLayout;

final class CommentsInfoHideListener implements View.OnClickListener {

    final CommentsFragment fragment;
    final RelativeLayout layout;

    CommentsInfoHideListener(CommentsFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        layout.setVisibility(View.GONE);
        fragment.prefs.edit().putBoolean("show_info_first_time", false).apply();
    }
}

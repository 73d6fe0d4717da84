/*
 * Handles taps in the comments header's popup menu. A complain item starts a ComplainMenuTask for
 * the post shown by the header's activity, and a share item sends shareText to the system share
 * sheet through ACTION_SEND.
 */
package com.velbefen;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

final class CommentMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    final CommentsHeaderView header;
    final String shareText;

    CommentMenuClickListener(CommentsHeaderView headerView, String text)
    {
        header = headerView;
        shareText = text;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menu)
    {
        MainActivity.trackEvent("Comments popupMenu", "click", "-");
        // Both ids are tested with separate ifs, but an item has only one id, so at most one
        // branch runs.
        if (menu.getItemId() == R.id.menu_feed_list_complain)  {
            new ComplainMenuTask(this, MainActivity.getToken(), header.activity.getPostId()).execute();
        }

        if (menu.getItemId() == R.id.menu_feed_list_share)
        {
            MainActivity.trackEvent("Comments popupMenu share", "click", "-");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Concatenating with "" means a null shareText is sent as the text "null".
            intent.putExtra(Intent.EXTRA_TEXT, "" + shareText);
            intent.setType("text/plain");
            header.activity.startActivity(intent);
        }
        // Returning true marks every click as handled, even one whose id matches neither branch.
        return true;
    }

}

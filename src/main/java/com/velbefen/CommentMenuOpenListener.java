/*
 * Shows the supplied popup menu whenever the bound view is clicked; the menu's items and item
 * handler come from the PopupMenu passed in.
 */
package com.velbefen;

import android.view.View;
import android.widget.PopupMenu;

final class CommentMenuOpenListener implements View.OnClickListener {

    final CommentsHeaderView header;
    final PopupMenu menu;

    CommentMenuOpenListener(CommentsHeaderView headerView, PopupMenu popupMenu)   {
        header = headerView;
        menu = popupMenu;
    }

    @Override
    public final void onClick(View view)  {
        menu.show();
    }

}

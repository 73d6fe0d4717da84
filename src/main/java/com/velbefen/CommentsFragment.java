/*
 * Tab fragment that shows a post list loaded by CommentsFeedTask, with swipe-to-refresh wired to
 * itself and an info panel shown until it is dismissed. c_ clears the list and starts the load.
 * When MainActivity.getToken() is null it first runs CommentsTokenTask, which starts the load once
 * a token is saved. CommentsFeedTask writes comments, adapter, page and loadingMore back into this
 * fragment.
 */
package com.velbefen;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velbefen.Model.FeedAdapter;
import com.velbefen.net.ActivityTask;

import java.util.ArrayList;

public final class CommentsFragment extends Fragment implements android.support.v4.widget.bn {

    ListView listView;
    FeedAdapter adapter;
    /**
     * Stays null until the first load completes.
     */
    ArrayList comments = null;
    boolean loading = false;
    boolean loadingMore = false;
    /**
     * Next page number; CommentsFeedTask sets it to 2 after each full reload.
     */
    int page = 1;
    SwipeRefreshLayout refreshLayout;
    SharedPreferences prefs;

    public CommentsFragment() {

    }

    // Builds the fragment's view
    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View rootView = null;
        MainActivity.trackScreen("MyComments onCreate");
        rootView = inflater.inflate(R.layout.fragment_main_comments, container, false);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.oranssi);

        listView = (ListView) rootView.findViewById(R.id.feed_list_view);


        // The panel shows while "show_info_first_time" is missing or true.
        // CommentsInfoHideListener stores false, so the panel stays hidden on later views.
        prefs = MainActivity.preferences;
        if (prefs.getBoolean("show_info_first_time", true)) {
            RelativeLayout tv = (RelativeLayout) rootView.findViewById(R.id.my_comments_info);
            tv.setVisibility(View.VISIBLE);
            ImageButton ib = (ImageButton) rootView.findViewById(R.id.my_comments_hide);
            ib.setOnClickListener(new CommentsInfoHideListener(this, tv));
        }

        // Runs last because c_ reads both listView and prefs, which are assigned above.
        c_();
        return rootView;
    }

    @Override
    public final void g() {
        super.g();
        Log.d("walls", "onResume");
    }

    // Reloads the list, fetching a token first if none is stored
    @Override
    public final void c_() {
        // The list shows no rows until the new task installs its adapter.
        listView.setAdapter(null);
        // The token is read from prefs now. When none exists, the token task adds it to this
        // task's query before running it.
        ActivityTask task = new CommentsFeedTask(this, prefs.getString(Constants.TOKEN_KEY, null));

        if (MainActivity.getToken() == null) {
            // no token stored yet
            CommentsTokenTask tokenTask = new CommentsTokenTask(this, MainActivity.getMacAddress(), MainActivity.getAndroidId(), task);
            tokenTask.execute();
        } else {
            Log.d("walls", "token exists");
            task.execute();
        }
    }

}

/*
 * Tab fragment that shows one post feed, whose type is "new" by default or the "type" argument,
 * read when the view is built. c_ clears the list and starts NewFeedTask, first running
 * FeedTokenTask when MainActivity.getToken() is null. NewFeedTask fills items and adapter and
 * resets page. FeedScrollListener, installed in g, tracks the scroll direction and loads later
 * pages using page and the loading flags. A floating button opens the post screen, and a matching
 * result triggers c_ again.
 */
package com.velbefen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velbefen.Model.FeedAdapter;
import com.velbefen.View.FabBuilder;
import com.velbefen.View.FloatingActionButton;
import com.velbefen.net.FeedTask;

import java.util.ArrayList;

public final class FeedFragment extends Fragment implements android.support.v4.widget.bn {

    ListView listView;
    FeedAdapter adapter;
    LinearLayout emptyView = null;
    ArrayList items = null;
    boolean loading = false;
    boolean loadingMore = false;
    /**
     * First visible row at the last scroll callback; FeedScrollListener compares against it to set
     * scrollingUp.
     */
    int lastFirstVisible = 0;
    boolean scrollingUp = false;
    /**
     * Sent as the feed type with every load; NewFeedTask also uses it to shrink or restore the
     * post button.
     */
    String feedType = "new";
    /**
     * Page number that the next load-more request asks for.
     */
    int page = 1;
    SwipeRefreshLayout refreshLayout;
    FloatingActionButton fab;
    SharedPreferences prefs;

    public FeedFragment() {
    }

    // Builds the fragment's view
    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View rootView;

        // A null i makes getString throw; the catch leaves feedType at "new".
        try {
            String type = i.getString("type", null);
            if (type != null) {
                feedType = type;
            }
        } catch (NullPointerException e) {
            Log.e("walls", "No type specified, NewTabFrag");
        }

        MainActivity.trackScreen("NewTabFragment onCreate");
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        emptyView = (LinearLayout) rootView.findViewById(R.id.activity_wall_nothing);
        listView = (ListView) rootView.findViewById(R.id.feed_list_view);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.oranssi);


        FrameLayout fabLayout = (FrameLayout) rootView.findViewById(R.id.fab_container);
        FabBuilder builder = new FabBuilder(u);
        // Icon, color, bottom-right gravity and 16 margins are set on the builder before build().
        builder.icon = a().getDrawable(R.drawable.ic_create);
        builder.color = a().getColor(R.color.accent);
        builder.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        fab = builder.setMargins(16, 16).build();
        fabLayout.addView(fab);
        fab.setOnClickListener(new FeedFabClickListener(this));

        prefs = MainActivity.preferences;
        // Runs after prefs is set, since c_ reads the token from it.
        c_();

        return rootView;
    }

    @Override
    public final void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        // A reload needs non-null data, a resultCode equal to REQUEST_CODE and a "code" extra
        // equal to REFRESH_CODE; a missing extra reads as -1.
        if (data != null && resultCode == Constants.REQUEST_CODE) {
            int code = data.getIntExtra("code", -1);
            if (code == Constants.REFRESH_CODE) {
                Log.d("walls", "ActivityResult: refreshing...");
                c_();
            }
        }
    }

    @Override
    public final void g() {
        super.g();
        Log.d("walls", "onResume");
        // A new scroll listener replaces the previous one on each call.
        listView.setOnScrollListener(new FeedScrollListener(this));
    }

    // Reloads the feed, fetching a token first if none is stored
    @Override
    public final void c_() {

        listView.setAdapter(null);
        // Coordinates and university are read at this point, so each reload sends their current
        // values.
        FeedTask task = new NewFeedTask(this,
                prefs.getString(Constants.TOKEN_KEY, null),
                feedType, MainActivity.getUniversity(),
                MainActivity.getLatitude(), MainActivity.getLongitude());

        if (MainActivity.getToken() == null) {
            // no token stored yet
            FeedTokenTask tokenTask = new FeedTokenTask(this, MainActivity.getMacAddress(), MainActivity.getAndroidId(), task);
            tokenTask.execute();
        } else {
            Log.d("walls", "token exists");
            task.execute();
        }
    }

    public final void incrementPage() {
        page += 1;
    }
}

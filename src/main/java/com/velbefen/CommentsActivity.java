/*
 * Shows one post's comments, lets the user send a new one, and reloads the list on a swipe.
 * onCreate gets the post in one of two ways: from the last segment of a VIEW intent's URL, which
 * loads the comments directly, or from extras passed by the caller, which go through c_(). c_()
 * adds the header once and starts a load task on every call. sendComment reads the edit text, and
 * one exact string switches MainActivity into admin mode instead of posting anything.
 */
package com.velbefen;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class CommentsActivity extends android.support.v7.app.d implements android.support.v4.widget.bn {

    long postId;
    ListView commentsListView;
    CommentsAdapter adapter;
    ProgressBar sendProgressBar;
    Boolean loading = false;
    String postText;
    long commentCount = 0;
    long likeCount = 0;
    EditText commentEditText;
    CommentsHeaderView headerView;
    ImageButton sendButton;
    /**
     * Static, so every instance shares the resources of whichever CommentsActivity was created
     * last.
     */
    static Resources resources;
    // We need SwipeRefreshLayout for swipe to reload
    SwipeRefreshLayout swipeRefreshLayout;
    Context appContext;

    /**
     * Takes the activity explicitly and reads its edit text, views and post id. Empty text does
     * nothing. Otherwise the send button is hidden and the progress bar shown before the task
     * starts, so the invisible button cannot be pressed again while the send runs. The token is
     * read from MainActivity's preferences at send time, so those must already be initialised.
     */
    static void sendComment(CommentsActivity activity) {
        String text = activity.commentEditText.getText().toString();
        if (text != null && !text.isEmpty()) {
            // Entering the admin code unlocks admin mode instead of posting a comment
            boolean isAdminCode;
            // Only an exact, case-sensitive match unlocks admin mode, and the field is cleared
            // afterwards; the same text with a trailing space is sent as an ordinary comment.
            if (text != null && text.equals("ADMIN_CODE_PLACEHOLDER")) {
                MainActivity.enableAdmin();
                isAdminCode = true;
            } else {
                isAdminCode = false;
            }
            if (isAdminCode) {
                activity.commentEditText.setText("");
            } else {
                activity.sendButton.setVisibility(View.INVISIBLE);
                activity.sendProgressBar.setVisibility(View.VISIBLE);
                new CommentSendTask(activity, MainActivity.getToken(), activity.postId, text, text).execute();
            }
        }
    }

    /**
     * Hides the soft keyboard attached to the comment field's window.
     */
    static void hideKeyboard(CommentsActivity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.commentEditText.getWindowToken(), 0);
    }

    public long getPostId() {
        return postId;
    }

    /**
     * Runs on a swipe, because onCreate registers this activity as the swipe layout's refresh
     * listener. onCreate also calls it directly when the post arrives through extras.
     */
    @Override
    public final void c_() {


        MainActivity.trackEvent("Comments", "refresh", "-");


        // The header is built only while the list has none, so repeated refreshes keep the first
        // header instead of stacking copies. Its text is postText, which is captured by the
        // header's menu listener.
        if (commentsListView.getHeaderViewsCount() <= 0) {


            this.headerView = new CommentsHeaderView(this, getApplicationContext());
            CommentsHeaderView header = this.headerView;
            String text = this.postText;
            header.headerText = (TextView) header.findViewById(R.id.comments_header_text);
            header.headerText.setText(text);
            header.headerText.setTypeface(MainActivity.regularTypeface);
            ImageView moreView = (ImageView) header.findViewById(R.id.comments_header_more);
            PopupMenu popupMenu = new PopupMenu(header.getContext().getApplicationContext(), moreView);
            popupMenu.getMenuInflater().inflate(R.menu.feed_list_item_popup_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new CommentMenuClickListener(header, text));
            moreView.setOnClickListener(new CommentMenuOpenListener(header, popupMenu));

            // Passing false makes the header row not selectable, so taps and long presses go only
            // to comment rows.
            commentsListView.addHeaderView(this.headerView, null, false);

        }

        // Runs on every refresh, including the first call from onCreate, and reloads the comments
        // for postId.
        new CommentsLoadTask2(this, this, MainActivity.getToken(), postId).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        MainActivity.trackScreen("CommentsActivity onCreate");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back_light);

        appContext = this;
        resources = this.getApplicationContext().getResources();
        // Keeps the keyboard hidden when the screen opens, even though the comment field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        commentsListView = (ListView) findViewById(R.id.activity_comments_listview);
        sendProgressBar = (ProgressBar) findViewById(R.id.comments_send_progressbar);


        // SwipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // Implmentent method refresh
        swipeRefreshLayout.setOnRefreshListener(this);
        // Adding color schema like Google+ feed
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.oranssi));


        commentEditText = (EditText) findViewById(R.id.comments_edit_text);
        sendButton = (ImageButton) findViewById(R.id.comments_send_comment);

        Intent intent = getIntent();
        // For a link ending in /post/123, the text after the last slash, 123, becomes postId. A
        // missing URL or a non-numeric tail throws, and the catch shows an error toast and closes
        // the screen.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            try {
                String url = intent.getDataString();

                postId = Long.parseLong(url.substring(url.lastIndexOf("/") + 1));

                Log.d("walls intent", postId + " ");

                // Uses loadToken rather than getToken because this path can start without
                // MainActivity having created the shared preferences.
                new CommentsLoadTask(this, MainActivity.loadToken(getApplicationContext()), postId).execute();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {


            // Missing extras default to 0, so an intent with no postid loads comments for post 0.
            postId = intent.getLongExtra("postid", 0);
            String walltext = intent.getStringExtra("wallname");
            d().a().a(walltext);

            postText = intent.getStringExtra("posttext");

            commentCount = intent.getLongExtra("comments", 0);
            likeCount = intent.getLongExtra("likes", 0);

            // Builds the header from postText and starts the first load.
            c_();

        }


        // Listeners are attached after both branches, so they are set even when the VIEW branch
        // has called finish().
        sendButton.setOnClickListener(new CommentsClickListener(this));




        commentsListView.setOnItemLongClickListener(new CommentLongClickListener(this));



    }


    // Handler for the navigation buttons
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The toolbar's back arrow simply closes the screen.
            case android.R.id.home:
                handled = true;
                finish();
                break;
        }
        if (handled) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true;
    }
}

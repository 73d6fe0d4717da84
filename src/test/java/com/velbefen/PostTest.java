/*
 * Covers voting, the comments screen, links and the composer. Each test starts a fresh ApiServer,
 * seeds it and drives the views directly. The instance field token is set by signIn(), and feed()
 * and comments() read it, so both need signIn() to run first; other authors act through
 * token("other") and similar uids. Rows in the comments list start at index 1, because child 0 is
 * the post header.
 */
package com.velbefen;

import static com.velbefen.Device.call;
import static com.velbefen.Device.now;
import static com.velbefen.Device.prefs;
import static com.velbefen.Device.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.velbefen.Model.Vote;
import com.velbefen.Model.Wall;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostTest {
    /**
     * All posts and walls go to university "1", the one Device.signIn stores.
     */
    private static final String UNI = "1";
    /**
     * The test user's token; null until signIn() runs.
     */
    private String token;

    @Test
    public void voteOnPostInFeedChangesIconsAndCountAndIsRecorded() throws Exception {
        Device.startServer();
        for (int i = 0; i < 3; i++) Device.server.seedPost(UNI, "Post " + i, now());
        MainActivity main = signIn();
        ListView feed = main.findViewById(R.id.feed_list_view);
        feed.getChildAt(0).findViewById(R.id.feed_list_item_vote_up).performClick();
        Device.settle();
        View row = feed.getChildAt(0);
        assertEquals(R.drawable.ic_vote_selected, icon(row, R.id.feed_list_item_vote_up));
        assertEquals(R.drawable.ic_vote_unselected, icon(row, R.id.feed_list_item_vote_down));
        assertEquals("1", text(row, R.id.feed_list_item_likes_count));
        // The server's own feed, read with the same token, must record the vote, not only the
        // view.
        JSONObject post = feed().getJSONObject(0);
        assertEquals(1, post.getInt("vote_status"));
        assertEquals(1, post.getInt("votes"));
        ((BaseAdapter) feed.getAdapter()).notifyDataSetChanged();
        Device.settle();
        assertFalse(feed.getChildAt(0).findViewById(R.id.feed_list_item_vote_up).isEnabled());
        assertTrue(feed.getChildAt(2).findViewById(R.id.feed_list_item_vote_up).isEnabled());
    }

    @Test
    public void voteRefusedByServerLeavesIconsAndCount() throws Exception {
        Device.startServer();
        long id = Device.server.seedPost(UNI, "Exam tomorrow?", now());
        ListView feed = signIn().findViewById(R.id.feed_list_view);
        // The same user votes down through the API after the feed has loaded, so the row still
        // shows 0 and the app's later upvote is refused.
        call("POST", "post/vote/", "token", token, "post_id", "" + id, "type", "-1");
        feed.getChildAt(0).findViewById(R.id.feed_list_item_vote_up).performClick();
        Device.settle();
        View row = feed.getChildAt(0);
        assertEquals(R.drawable.ic_vote_unselected, icon(row, R.id.feed_list_item_vote_up));
        assertEquals("0", text(row, R.id.feed_list_item_likes_count));
    }

    @Test
    public void voteFromValueMapsOneUpMinusOneDownElseNone() {
        assertEquals(Vote.UPVOTE, Vote.fromValue(1));
        assertEquals(Vote.DOWNVOTE, Vote.fromValue(-1));
        assertEquals(Vote.NOT_VOTED, Vote.fromValue(0));
        // Any value other than 1 or -1, here 2, maps to NOT_VOTED.
        assertEquals(Vote.NOT_VOTED, Vote.fromValue(2));
    }

    @Test
    public void openPostShowsTextAndCommentsAndHeaderMenuComplainsOrShares() throws Exception {
        Device.startServer();
        long id = Device.server.seedPost(UNI, "Who has the lecture notes?", now());
        long commentId = comment(token("other"), id, "I do");
        // A third user's upvote gives the comment a count of 1.
        call("POST", "post/vote/", "token", token("third"), "comment_id", "" + commentId, "type", "1");
        CommentsActivity post = openPost(signIn());
        ListView list = post.findViewById(R.id.activity_comments_listview);
        assertEquals("Who has the lecture notes?", text(list.getChildAt(0), R.id.comments_header_text));
        View row = list.getChildAt(1);
        assertEquals("I do", text(row, R.id.comments_list_item_text));
        assertEquals("Fox", text(row, R.id.comments_list_item_author));
        assertEquals("now", text(row, R.id.comments_list_item_date));
        assertEquals("1", text(row, R.id.comments_list_item_like_count));

        // The header's more button opens a popup menu; share sends the post text, and complain
        // files a complaint with the post id.
        post.findViewById(R.id.comments_header_more).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        menu.performIdentifierAction(R.id.menu_feed_list_share, 0);
        Intent share = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Who has the lecture notes?", share.getStringExtra(Intent.EXTRA_TEXT));
        menu.performIdentifierAction(R.id.menu_feed_list_complain, 0);
        // The complaint is sent in the background, so the test polls the server's list.
        Device.waitFor(() -> !Device.server.complaints().isEmpty());
        assertEquals(id, Device.server.complaints().get(0).postId);
    }

    @Test
    public void sendCommentIgnoresEmptyTakesAdminCodeAndReloadsWithComment() throws Exception {
        Device.startServer();
        long id = Device.server.seedPost(UNI, "Lunch?", now());
        CommentsActivity post = openPost(signIn());
        EditText field = post.findViewById(R.id.comments_edit_text);
        View send = post.findViewById(R.id.comments_send_comment);
        // An empty field sends nothing, and the send button stays visible.
        send.performClick();
        assertEquals(View.VISIBLE, send.getVisibility());
        // This text is taken as the admin code: it sets IS_ADMIN_KEY, clears the field and never
        // reaches the server as a comment.
        field.setText("ADMIN_CODE_PLACEHOLDER");
        send.performClick();
        Device.settle();
        assertTrue(prefs().getBoolean(Constants.IS_ADMIN_KEY, false));
        assertEquals("", field.getText().toString());
        assertEquals(0, comments(id).length());

        // A normal comment is posted, the list reloads with it at row 1, and the field clears.
        field.setText("See you at noon");
        send.performClick();
        Device.settle();
        ListView list = post.findViewById(R.id.activity_comments_listview);
        assertEquals("See you at noon", text(list.getChildAt(1), R.id.comments_list_item_text));
        assertEquals("", field.getText().toString());
        assertEquals(1, comments(id).length());
    }

    @Test
    public void voteOnCommentChangesIconsAndCountAndIsRecorded() throws Exception {
        Device.startServer();
        long id = Device.server.seedPost(UNI, "Lunch?", now());
        comment(token("other"), id, "Pizza");
        CommentsActivity post = openPost(signIn());
        View row = ((ListView) post.findViewById(R.id.activity_comments_listview)).getChildAt(1);
        // Comment rows reuse the feed's vote view ids.
        row.findViewById(R.id.feed_list_item_vote_down).performClick();
        Device.settle();
        assertEquals(R.drawable.ic_vote_selected, icon(row, R.id.feed_list_item_vote_down));
        assertEquals(R.drawable.ic_vote_unselected, icon(row, R.id.feed_list_item_vote_up));
        assertEquals("-1", text(row, R.id.comments_list_item_like_count));
        assertEquals(-1, comments(id).getJSONObject(0).getInt("vote_status"));
    }

    @Test
    public void longPressCommentRepliesSharesOrComplains() throws Exception {
        Device.startServer();
        long id = Device.server.seedPost(UNI, "Lunch?", now());
        long commentId = comment(token("other"), id, "Anyone at the library?");
        CommentsActivity post = openPost(signIn());
        View row = ((ListView) post.findViewById(R.id.activity_comments_listview)).getChildAt(1);
        EditText field = post.findViewById(R.id.comments_edit_text);
        // Item 0 replies: it puts the author's name followed by ", " into an empty field.
        longPress(row, 0);
        assertEquals("Fox, ", field.getText().toString());
        field.setText("hi");
        // With text already typed, reply leaves the field unchanged.
        longPress(row, 0);
        assertEquals("hi", field.getText().toString());
        // Item 1 shares the comment text wrapped in double quotes; item 2 files a complaint with
        // the comment id.
        longPress(row, 1);
        assertEquals("\"Anyone at the library?\"", shadowOf(post).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        longPress(row, 2);
        Device.waitFor(() -> !Device.server.complaints().isEmpty());
        assertEquals(commentId, Device.server.complaints().get(0).commentId);
    }

    @Test
    public void commentAgeShowsNowMinutesHoursOrDays() throws Exception {
        Device.startServer();
        Device.server.seedPost(UNI, "Lunch?", now());
        CommentsActivity post = openPost(signIn());
        // The ages are in seconds and are built straight into Wall objects, which CommentsAdapter
        // renders without loading anything. The expected labels show that units round rather than
        // truncate: 70 s is 1.17 min and shows "1 minute ago", 7300 s is 2.03 h and shows "2 hours
        // ago", and 86000 s is 23.9 h yet shows "24 hours ago", while 90000 s shows "1 day ago".
        long[] ages = {30, 70, 3000, 7300, 86000, 90000, 3 * 86400 + 100};
        String[] shown = {"now", "1 minute ago", "50 minutes ago", "2 hours ago", "24 hours ago", "1 day ago", "3 days ago"};
        List<Wall> comments = new ArrayList<>();
        for (long age : ages) {
            Wall c = new Wall();
            c.time = now() - age;
            c.vote = Vote.NOT_VOTED;
            comments.add(c);
        }
        CommentsAdapter adapter = new CommentsAdapter(post, comments);
        for (int i = 0; i < ages.length; i++) {
            assertEquals(shown[i], text(adapter.getView(i, null, null), R.id.comments_list_item_date));
        }
    }

    @Test
    public void postLinkOpensPostWithItsCommentsAndKeepsItWhenAnotherOpens() throws Exception {
        Device.startServer();
        long id = Device.server.seedPost(UNI, "Lost keys near gym", now());
        long other = Device.server.seedPost(UNI, "Bike for sale", now());
        comment(token("other"), id, "Found them");
        token = token("me");
        prefs().edit().putString(Constants.TOKEN_KEY, token).commit();
        MainActivity.preferences = null; // the link starts the process: no MainActivity has run
        // An http /p/ link resolves to the comments screen for that post id.
        Activity post = Device.openLink("http://board.example/p/" + id);
        ListView list = post.findViewById(R.id.activity_comments_listview);
        assertEquals("Lost keys near gym", text(list.getChildAt(0), R.id.comments_header_text));
        assertEquals("Found them", text(list.getChildAt(1), R.id.comments_list_item_text));

        // Opening a second post's link must not retarget the first screen: its comment lands on
        // the first post, giving that post two comments and the other none.
        Device.openLink("http://board.example/p/" + other);
        ((EditText) post.findViewById(R.id.comments_edit_text)).setText("Thanks");
        post.findViewById(R.id.comments_send_comment).performClick();
        Device.settle();
        assertEquals(2, comments(id).length());
        assertEquals(0, comments(other).length());
        // Every log line Robolectric captured is scanned for the token, with the line itself as
        // the failure message.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) assertFalse(line.msg, line.msg.contains(token));
    }

    @Test
    public void composeKeepsDraftWarnsOnEmptyAndSendsPost() throws Exception {
        Device.startServer();
        MainActivity main = signIn();
        Activity compose = compose(main);
        EditText edit = compose.findViewById(R.id.post_edit);
        assertTrue(Arrays.asList(main.getResources().getStringArray(R.array.placeholder_what_will_share))
                .contains(edit.getHint().toString()));
        edit.setText("Free pizza");
        // Leaving with text keeps it as a draft, and the next composer starts with it.
        shadowOf(compose).clickMenuItem(android.R.id.home);
        assertTrue(compose.isFinishing());

        compose = compose(main);
        edit = compose.findViewById(R.id.post_edit);
        assertEquals("Free pizza", edit.getText().toString());
        // Sending empty text shows a toast and keeps the composer open.
        send(compose, "");
        assertEquals("Write something first", ShadowToast.getTextOfLatestToast());
        send(compose, "Free pizza in hall B");
        assertEquals("Free pizza in hall B", feed().getJSONObject(0).getString("text"));
        // A successful send clears the saved draft under post_text to an empty string and returns
        // REFRESH_CODE, so the feed reloads.
        assertEquals("", prefs().getString("post_text", null));
        assertEquals(Constants.REQUEST_CODE, shadowOf(compose).getResultCode());
        assertEquals(Constants.REFRESH_CODE, shadowOf(compose).getResultIntent().getIntExtra("code", -1));
        assertTrue(compose.isFinishing());
    }

    @Test
    public void composeFromWallPostsIntoTheWall() throws Exception {
        Device.startServer();
        signIn();
        // The wall is created through the API and opened by its /w/ link; the first button in its
        // header starts the composer for that wall.
        long wall = call("POST", "wall/create/", "token", token, "university_id", UNI, "title", "Chess",
                "description", "Games", "cover", "1").getLong("wall_id");
        Activity wallScreen = Device.openLink("http://board.example/w/" + wall);
        ((ViewGroup) wallScreen.findViewById(R.id.wall_header_button_container)).getChildAt(0).performClick();
        send(Device.next(wallScreen), "Chess club tonight");
        // The post must appear in the wall's own feed, under wall_info.
        JSONObject wallFeed = call("GET", "wall/new/", "token", token, "wall_id", "" + wall, "page", "0");
        assertEquals("Chess club tonight",
                wallFeed.getJSONObject("wall_info").getJSONArray("feed").getJSONObject(0).getString("text"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(View root, int id) {
        // Robolectric records the resource id a drawable was made from, which tells the selected
        // and unselected icons apart.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void longPress(View row, int action) {
        row.performLongClick();
        // A long press opens a list dialog, and action is the index of the item clicked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
        Device.settle();
    }

    private static CommentsActivity openPost(MainActivity main) throws Exception {
        ListView feed = main.findViewById(R.id.feed_list_view);
        // Taps the top post; Device.next builds the comments screen that tap started.
        feed.performItemClick(feed.getChildAt(0), 0, 0);
        return (CommentsActivity) Device.next(main);
    }

    private static Activity compose(MainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.fab_container)).getChildAt(0).performClick();
        return Device.next(main);
    }

    private static void send(Activity compose, String text) {
        ((EditText) compose.findViewById(R.id.post_edit)).setText(text);
        ((Toolbar) compose.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);
        Device.settle();
    }

    private JSONArray feed() throws Exception {
        return call("GET", "feed/new/", "token", token, "university_id", UNI).getJSONArray("feed");
    }

    private JSONArray comments(long postId) throws Exception {
        return call("GET", "post/getcomments/", "token", token, "post_id", "" + postId).getJSONArray("comments");
    }

    private static long comment(String author, long postId, String text) throws Exception {
        // Returns the new comment's id, so tests can vote on it or match complaints against it.
        return call("POST", "post/comment/", "token", author, "post_id", "" + postId, "text", text).getLong("comment_id");
    }

    private MainActivity signIn() throws Exception {
        // Registers uid "me" and keeps its token, so later feed() and comments() calls act as the
        // signed-in user.
        token = token("me");
        return Device.signIn(token);
    }
}

package com.velbefen;

import static com.velbefen.Device.call;
import static com.velbefen.Device.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velbefen.server.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallTest {
    private ApiServer server;
    private String token;

    @Before
    public void firstStart() throws Exception {
        server = Device.startServer();
        token = token("wall-test");
    }

    @Test
    public void exploreShowsTheUniversitysWallsAndATapOpensOne() throws Exception {
        long id = wall("Chess", "Moves");
        Activity discover = fromDrawer(R.id.drawer_explore);
        AdapterView<?> grid = discover.findViewById(R.id.activity_discover_grid);
        assertEquals(List.of("Chess"), titles(grid, R.id.grid_item_text));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = shadowOf(discover).getNextStartedActivity();
        assertEquals(WallActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getLongExtra("wallid", 0));
    }

    @Test
    public void myWallsShowsOnlySubscribedWalls() throws Exception {
        wall("Chess", "Moves");
        call("POST", "wall/subscribe/", "token", token, "wall_id", "" + wall("Choir", "Songs"));
        Activity mine = fromDrawer(R.id.drawer_my_walls);
        assertEquals(List.of("Choir"), titles(mine.findViewById(R.id.activity_discover_grid), R.id.grid_item_text));
    }

    @Test
    public void createWallFromExploreSendsChosenCoverAndExploreReloads() throws Exception {
        wall("Chess", "Moves");
        Activity discover = fromDrawer(R.id.drawer_explore);
        NewWallActivity form = (NewWallActivity) openForm(discover);
        ViewPager pager = form.findViewById(R.id.pager);
        Device.drag(pager, pager.getWidth() * 0.9f, pager.getHeight() / 2f, pager.getWidth() * 0.1f, pager.getHeight() / 2f);
        assertEquals(1, pager.getCurrentItem());
        form.nameEditText.setText("Hikers");
        form.descriptionEditText.setText("Trails");
        shadowOf(form).clickMenuItem(R.id.action_send);
        Device.waitFor(form::isFinishing);
        ShadowActivity shadowForm = shadowOf(form);
        assertEquals(Constants.REFRESH_CODE, shadowForm.getResultIntent().getIntExtra("code", -1));
        shadowOf(discover).receiveResult(shadowOf(discover).peekNextStartedActivityForResult().intent,
                shadowForm.getResultCode(), shadowForm.getResultIntent());
        Device.settle();
        AdapterView<?> grid = discover.findViewById(R.id.activity_discover_grid);
        assertEquals(List.of("Chess", "Hikers"), titles(grid, R.id.grid_item_text));
        JSONObject created = call("GET", "university/getwalls/", "token", token, "university_id", "1")
                .getJSONArray("walls").getJSONObject(1);
        assertTrue(created.getString("image").endsWith("/cover2.png"));
    }

    @Test
    public void wallScreenShowsHeaderAndPostsAndHandlesTapShareComplainSubscribe() throws Exception {
        long id = wall("Chess", "Moves and openings");
        long first = post(id, "Who plays tonight?");
        post(id, "Club at six");
        Activity discover = fromDrawer(R.id.drawer_explore);
        AdapterView<?> grid = discover.findViewById(R.id.activity_discover_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        WallActivity wall = (WallActivity) Device.next(discover);
        ListView list = wall.feedListView;
        View header = list.getChildAt(0);
        assertEquals("Moves and openings", ((TextView) header.findViewById(R.id.wall_header_title)).getText().toString());
        ImageView star = header.findViewById(R.id.wall_header_subsribe_img);
        assertEquals(R.drawable.ic_action_star_rate, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(List.of("Club at six", "Who plays tonight?"), titles(list, R.id.feed_list_item_text));

        list.performItemClick(list.getChildAt(2), 2, 0);
        Intent open = shadowOf(wall).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first, open.getLongExtra("postid", 0));

        shadowOf(wall).clickMenuItem(R.id.action_wall_share);
        Intent share = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://board.example/w/" + id));

        shadowOf(wall).clickMenuItem(R.id.action_wall_complain);
        Device.waitFor(() -> !server.complaints().isEmpty());
        assertEquals(id, server.complaints().get(0).wallId);

        header.findViewById(R.id.wall_header_subsribe).performClick();
        Device.settle();
        assertEquals(R.drawable.ic_toggle_star, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertTrue(star.isEnabled());
        JSONArray subscribed = call("GET", "user/walls/", "token", token).getJSONArray("walls");
        assertEquals(id, subscribed.getJSONObject(0).getLong("wall_id"));
    }

    @Test
    public void wallLinkOpensThatWallKeepsItWhenAnotherOpensAndRefusesABadId() throws Exception {
        long chess = wall("Chess", "Moves");
        long choir = wall("Choir", "Songs");
        Device.signIn(token);
        WallActivity first = openLink("" + choir);
        View header = first.feedListView.getChildAt(0);
        assertEquals("Songs", ((TextView) header.findViewById(R.id.wall_header_title)).getText().toString());

        openLink("" + chess);
        shadowOf(first).clickMenuItem(R.id.action_wall_share);
        assertTrue(shadowOf(first).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("/w/" + choir));

        WallActivity bad = openLink("chess");
        assertTrue(bad.isFinishing());
        assertEquals(bad.getString(R.string.error_occured), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topListsPostsByVotesAndATapOpensOne() throws Exception {
        long plain = server.seedPost("1", "Invalid ticket", 1000);
        long liked = server.seedPost("1", "Liked", 1001);
        long disliked = server.seedPost("1", "Disliked", 1002);
        call("POST", "post/vote/", "token", token, "post_id", "" + liked, "type", "1");
        call("POST", "post/vote/", "token", token, "post_id", "" + disliked, "type", "-1");
        TopActivity top = (TopActivity) fromDrawer(R.id.drawer_top);
        assertEquals(List.of("Liked", "Invalid ticket", "Disliked"), titles(top.feedListView, R.id.feed_list_item_text));
        top.feedListView.performItemClick(top.feedListView.getChildAt(1), 1, 0);
        assertEquals(plain, shadowOf(top).getNextStartedActivity().getLongExtra("postid", 0));
    }

    @Test
    public void faqOpensFromDrawerAndCloses() throws Exception {
        Activity faq = fromDrawer(R.id.drawer_faq);
        assertTrue(faq instanceof FaqActivity);
        faq.findViewById(R.id.faq_close).performClick();
        assertTrue(faq.isFinishing());
    }

    @Test
    public void inviteFriendsSharesTheInvitation() throws Exception {
        Intent share = drawerIntent(R.id.drawer_invite_friends);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invite_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void vkGroupOpensTheGroupsAddress() throws Exception {
        Intent view = drawerIntent(R.id.drawer_vk_group);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.vk_group_url), view.getDataString());
    }

    @Test
    public void wallFormToastsWhenNameOrDescriptionIsEmptyOrTheServerRefuses() throws Exception {
        Activity discover = fromDrawer(R.id.drawer_explore);
        shadowOf(discover).clickMenuItem(R.id.action_add_wall);
        Intent open = shadowOf(discover).peekNextStartedActivityForResult().intent;
        NewWallActivity early = Robolectric.buildActivity(NewWallActivity.class, open).create().get();
        early.nameEditText.setText("Hikers");
        early.descriptionEditText.setText("Trails");
        shadowOf(early).clickMenuItem(R.id.action_send); // the covers' reply waits on the main looper
        assertFalse(early.isFinishing());

        NewWallActivity form = (NewWallActivity) openForm(discover);
        String warning = form.getString(R.string.please_enter_wall_name);
        form.descriptionEditText.setText("Trails");
        shadowOf(form).clickMenuItem(R.id.action_send);
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        form.nameEditText.setText("Hikers");
        form.descriptionEditText.setText("");
        shadowOf(form).clickMenuItem(R.id.action_send);
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        Device.settle();
        assertFalse(form.isFinishing());

        form.nameEditText.setText(" ");
        form.descriptionEditText.setText("Trails");
        shadowOf(form).clickMenuItem(R.id.action_send);
        Device.settle();
        assertEquals(form.getString(R.string.error_occured), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(0, call("GET", "university/getwalls/", "token", token, "university_id", "1")
                .getJSONArray("walls").length());
    }

    private Activity fromDrawer(int entry) throws Exception {
        MainActivity main = Device.signIn(token);
        main.findViewById(entry).performClick();
        return Device.next(main);
    }

    private Intent drawerIntent(int entry) {
        MainActivity main = Device.signIn(token);
        main.findViewById(entry).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static WallActivity openLink(String id) throws Exception {
        return (WallActivity) Device.openLink("http://board.example/w/" + id);
    }

    /** Taps Explore's add item and starts the wall form with its covers loaded. */
    private Activity openForm(Activity discover) throws Exception {
        shadowOf(discover).clickMenuItem(R.id.action_add_wall);
        return Device.start(shadowOf(discover).peekNextStartedActivityForResult().intent);
    }

    /** The texts of the given view in each shown row or tile, once the tiles show them. */
    private static List<String> titles(AdapterView<?> list, int textId) {
        List<String> texts = new ArrayList<>();
        Device.waitFor(() -> {
            texts.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(textId);
                if (text == null) continue;
                if (text.getVisibility() != View.VISIBLE) return false;
                texts.add(text.getText().toString());
            }
            return !texts.isEmpty();
        });
        return texts;
    }

    private long wall(String title, String description) throws Exception {
        return call("POST", "wall/create/", "token", token, "university_id", "1", "title", title,
                "description", description, "cover", "3").getLong("wall_id");
    }

    private long post(long wall, String text) throws Exception {
        return call("POST", "post/create/", "token", token, "university_id", "1", "wall_id", "" + wall, "text", text)
                .getLong("post_id");
    }
}

/*
 * Tests the home screen and the screens it opens. The home screen gets its friends from the
 * account given to SimpleFacebook.setAccount, ranks them and opens a full view on tap or the
 * search tabs on long press. Other tests cover MyComparator, the two row adapters, the full-screen
 * profile views and the profile web page. The helpers read a row's text, check the next started
 * screen and send raw touches.
 */
package com.pellerex.account.myadmire;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sromku.simple.fb.SimpleFacebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.textview)).getText().toString();
    }

    /**
     * Each call takes the next started intent off the queue, so a run of calls checks each start
     * in order.
     */
    static Intent started(android.app.Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * This builds a single-pointer event with no meta state; it is sent to the list rather than
     * the row, so the list's own touch handling decides between tap and long press.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void homeRanksFriendsAndOpensThem() {
        SimpleFacebook.setAccount(Host.person("1", "Me"), Arrays.asList(Host.person("7", "Ana"),
                Host.person("8", "Bia"), Host.person("9", "Caio")));
        HomeActivity home = Host.open(HomeActivity.class, new Intent());
        RecyclerView list = home.findViewById(R.id.home_recycler);
        // Rows are numbered from 1 in the order the friends were given.
        assertEquals("1. Ana|2. Bia|3. Caio", text(list, 0) + "|" + text(list, 1) + "|" + text(list, 2));
        // The picture URL is built from the friend's id: id 8 gives
        // graph.facebook.com/8/picture?type=large.
        assertEquals("http://graph.facebook.com/8/picture?type=large", home.mViewers.get(1).getImage());

        View row = list.getChildAt(1);
        // 5 px inside the second row, in the list's coordinates.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        // A down followed at once by an up counts as a tap, which opens the full view with that
        // friend and the touch's y.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        Intent full = started(home, FullScreenView.class);
        assertEquals("Bia", ((Viewers) full.getSerializableExtra("profile")).getName());
        assertEquals(y, full.getFloatExtra("y", 0), 0.1);

        // This down gets no up; running the looper 100 ms past the long-press timeout makes it a
        // long press, which opens the search tabs for the name.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertEquals("Bia", started(home, StalkBackActivity.class).getStringExtra("name"));

        home.findViewById(R.id.home_settings).performClick();
        started(home, MySettingActivity.class);
        home.findViewById(R.id.home_more_apps).performClick();
        started(home, MoreAppListActivity.class);
        home.findViewById(R.id.home_app_list).performClick();
        started(home, MoreAppNewScreen.class);
    }

    @Test
    public void comparatorPutsTheHighestViewIdFirst() {
        ArrayList<Viewers> viewers = new ArrayList<>();
        // The ids 2, 5 and 1 are also set as view ids, so sorting from highest to lowest gives
        // "521".
        for (int id : new int[]{2, 5, 1}) {
            viewers.add(Host.viewer("" + id, "", true));
            viewers.get(viewers.size() - 1).setViewid(id);
        }
        Collections.sort(viewers, new MyComparator());
        assertEquals("521", viewers.get(0).getId() + viewers.get(1).getId() + viewers.get(2).getId());
    }

    @Test
    public void hiddenRowsShowTheShareNameInBothAdapters() {
        HomeActivity home = Host.open(HomeActivity.class, new Intent());
        // The third argument makes the first viewer hidden and the second shown.
        ArrayList<Viewers> viewers = new ArrayList<>(Arrays.asList(Host.viewer("7", "Ana", false), Host.viewer("8", "Bia", true)));
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{new DataAdapterFriend(home, viewers), new DataAdapterPeople(home, viewers)}) {
            for (int position = 0; position < 2; position++) {
                // View type 0 inside a bare FrameLayout is enough for either adapter to inflate
                // its row.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(home), 0);
                adapter.bindViewHolder(holder, position);
                TextView name = holder.itemView.findViewById(R.id.textview);
                ImageView image = holder.itemView.findViewById(R.id.imageview1);
                // Both adapters show a hidden row as "Someone" with the app icon, and a shown row
                // with its name and the user icon, numbered from 1.
                assertEquals(position == 0 ? "1. Someone" : "2. Bia", name.getText().toString());
                assertEquals(position == 0 ? R.drawable.icon : R.drawable.user_icon, shadowOf(image.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void fullScreenViewWaitsForThePictureAndOpensTheWebPage() throws Exception {
        Viewers bia = Host.viewer("8", "Bia", true);
        FullScreenView full = Host.open(FullScreenView.class, "profile", bia);
        TextView name = full.findViewById(R.id.rules_textview_name);
        assertEquals("Bia", name.getText().toString());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is the one shown while the picture loads; it must be dismissed before
        // the clicks below.
        Host.waitFor(() -> shadowOf(dialog).hasBeenDismissed());

        // The web screen gets the same profile, checked here by its id.
        name.performClick();
        Intent web = started(full, FullScreenWebview.class);
        assertEquals("8", ((Viewers) web.getSerializableExtra("profile")).getId());
        full.findViewById(R.id.rules_linear_fullscreen).performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void strangerGrowsAndShrinksBeforeClosing() {
        // Built by hand so that only create runs first and the grow animation can be seen before
        // the screen starts.
        ActivityController<FullScreenStrangers> controller = Robolectric.buildActivity(FullScreenStrangers.class,
                new Intent().putExtra("profile", Host.viewer("9", "Caio", true)).putExtra("x", 40f));
        FullScreenStrangers stranger = controller.create().get();
        assertEquals("Caio", ((TextView) stranger.findViewById(R.id.rules_textview_name)).getText().toString());
        View animated = stranger.findViewById(R.id.layout_anim);
        assertTrue(animated.getAnimation() instanceof ScaleAnimation);
        // Two seconds of looper time let the animation and the picture load end; with no picture
        // fetched, the user icon stays.
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ImageView picture = stranger.findViewById(R.id.rules_image_full);
        assertEquals(R.drawable.user_icon, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Back does not finish at once: it sets mAnimationout on the layout, and the screen
        // finishes only once that has run.
        stranger.onBackPressed();
        assertFalse(stranger.isFinishing());
        assertTrue(animated.getAnimation() == stranger.mAnimationout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(stranger.isFinishing());
    }

    @Test
    public void webViewLoadsTheViewersPageAndClosesItsDialog() {
        FullScreenWebview web = Host.open(FullScreenWebview.class, "profile", Host.viewer("8", "Bia", true));
        WebView page = web.findViewById(R.id.web_user);
        assertEquals("https://m.facebook.com/8", shadowOf(page).getLastLoadedUrl());
        // The page is loaded with a user agent string that contains this Firefox token.
        assertTrue(page.getSettings().getUserAgentString().contains("Firefox/16.0.1"));
        assertTrue(web.mDialog.isShowing());
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://m.facebook.com/8");
        assertFalse(web.mDialog.isShowing());
    }
}

/*
 * Robolectric tests for the two screens that list other apps: the card grid (MoreAppListActivity)
 * and the plain list (MoreAppNewScreen). Each test that needs data first starts AppListServer with
 * serve, and stopServer shuts it after every test. The tests wait with Host.waitFor until the
 * screen has built its adapter, then check the rows and the store intent each click starts. One
 * test leaves the server off to check the empty case, and the last checks the grid spacing offsets
 * on their own.
 */
package com.pellerex.account.myadmire;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import appserver.AppListServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @After
    public void stopServer() {
        // Stopping after every test is what lets the server-down test run with nothing serving,
        // since that test never calls serve.
        AppListServer.stop();
    }

    /**
     * A null argument serves the apps.json kept in AppListServer.FOLDER; any other text is written
     * as UTF-8 to a new temp file, and that file is served instead.
     */
    static void serve(String apps) throws Exception {
        Path data = AppListServer.FOLDER.resolve("apps.json");
        if (apps != null) {
            data = Files.createTempFile("apps", ".json");
            Files.write(data, apps.getBytes("UTF-8"));
        }
        AppListServer.start(data);
    }

    @Test
    public void cardsLeaveOutThisAppAndOpenTheMarket() throws Exception {
        serve(null);
        final MoreAppListActivity cards = Host.open(MoreAppListActivity.class, new Intent());
        Host.waitFor(() -> cards.recyclerView_Adapter != null);
        RecyclerView list = cards.findViewById(R.id.recycler_view1);
        // The same bundled file gives three rows on the list screen (see the next test), so
        // waiting for two cards shows that the grid leaves one entry out.
        Host.waitFor(() -> list.getChildCount() == 2);
        View card = list.getChildAt(1);
        assertEquals("Quick Notes Ratings - 4.1", ((TextView) card.findViewById(R.id.moreapp_textscreen)).getText() + " "
                + ((TextView) card.findViewById(R.id.moreapp_textscreen_star)).getText());
        card.performClick();
        // The start is read from the application's shadow, not the activity's.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.pellerex.notes", market.getDataString());
        cards.findViewById(R.id.moreapp_back).performClick();
        assertTrue(cards.isFinishing());
    }

    @Test
    public void listShowsEveryAppAndOpensItsStorePage() throws Exception {
        serve(null);
        final MoreAppNewScreen screen = Host.open(MoreAppNewScreen.class, new Intent());
        Host.waitFor(() -> screen.mMoreAppAdapter != null);
        ListView list = screen.findViewById(android.R.id.list);
        // All three entries appear here, including the one the grid leaves out, at position 2.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("My Admire", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.moreapp_textscreen)).getText());
        // This clicks position 0 with a null view, which is enough for the screen's item-click
        // handler.
        list.performItemClick(null, 0, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.pellerex.weather",
                shadowOf(screen).getNextStartedActivity().getDataString());
        // The toolbar home item finishes the screen just as the grid's back view does.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEntryMissingAKeyEndsTheList() throws Exception {
        // The second entry has no ratings key. Only the first entry reaches models, so the third
        // entry, which is complete, is dropped as well: parsing stops at the first incomplete
        // entry.
        serve("[{\"app_id\":\"1\",\"name\":\"a\",\"play_url\":\"p.a\",\"image_path\":\"a.png\",\"app_name\":\"A\",\"ratings\":\"4\"},"
                + "{\"app_id\":\"2\",\"name\":\"b\",\"play_url\":\"p.b\",\"image_path\":\"b.png\",\"app_name\":\"B\"},"
                + "{\"app_id\":\"3\",\"name\":\"c\",\"play_url\":\"p.c\",\"image_path\":\"c.png\",\"app_name\":\"C\",\"ratings\":\"5\"}]");
        final MoreAppNewScreen screen = Host.open(MoreAppNewScreen.class, new Intent());
        Host.waitFor(() -> screen.mMoreAppAdapter != null);
        assertEquals(1, screen.models.size());
    }

    @Test
    public void withTheServerDownTheListStaysEmptyAndTheDialogCloses() throws Exception {
        // No serve call, so the request fails. The adapter is still set, but with zero items, and
        // the progress dialog is dismissed.
        final MoreAppListActivity cards = Host.open(MoreAppListActivity.class, new Intent());
        Host.waitFor(() -> cards.recyclerView_Adapter != null);
        assertEquals(0, cards.recyclerView_Adapter.getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gridSpacingGivesEdgesFullSpaceAndInnerSidesHalf() {
        MoreAppListActivity cards = Host.open(MoreAppListActivity.class, new Intent());
        // The items are never attached to this RecyclerView, so the override reads each item's
        // position from its tag.
        RecyclerView grid = new RecyclerView(cards) {
            @Override
            public int getChildAdapterPosition(View child) {
                return (Integer) child.getTag();
            }
        };
        // The decoration is an inner class, so it needs the activity instance. The arguments are 3
        // columns, 20 px spacing and edges included.
        RecyclerView.ItemDecoration spacing = cards.new GridSpacingItemDecoration(3, 20, true);
        String offsets = "";
        for (int position = 0; position < 3; position++) {
            View item = new View(cards);
            item.setTag(position);
            Rect rect = new Rect();
            spacing.getItemOffsets(rect, item, grid, new RecyclerView.State());
            offsets += rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + " ";
        }
        // Positions 0 to 2 fill the first row of three columns. Each cell gets 20 px top and
        // bottom; an outer side gets the full 20 and an inner side 10. So the left cell is
        // 20,_,10, the middle 10,_,10 and the right 10,_,20.
        assertEquals("20,20,10,20 10,20,10,20 10,20,20,20 ", offsets);
    }
}

/*
 * Opens StalkBackActivity with a name extra and checks each of its four tabs. Each tab's WebView
 * loads a mobile Facebook search made of a query and the name, the tab title is a string resource
 * plus the name, and the tab's dialog stays up until the page reports it has finished. The
 * fragments' private fields are read by reflection.
 */
package com.pellerex.account.myadmire;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StalkBackTest {
    /**
     * QUERIES and TITLES are indexed by tab position, so their order must match the pager's tab
     * order.
     */
    static final String[] QUERIES = {"posts liked by", "posts commented by", "photos liked by", "photos comment by"};
    static final int[] TITLES = {R.string.post_like, R.string.post_commnet, R.string.photo_like, R.string.photo_comment};

    static Object field(Object fragment, String name) throws Exception {
        // getDeclaredField finds only fields declared on the fragment's own class, not inherited
        // ones. Without setAccessible, get works only if the field is accessible from this
        // package.
        Field field = fragment.getClass().getDeclaredField(name);
        return field.get(fragment);
    }

    @Test
    public void everyTabLoadsItsSearchForTheName() throws Exception {
        StalkBackActivity stalk = Host.open(StalkBackActivity.class, new Intent().putExtra("name", "Bia"));
        final FragmentCollectionPagerAdapter tabs = stalk.mFragmentCollectionPagerAdapter;
        for (int i = 0; i < 4; i++) {
            final WebView page = (WebView) field(tabs.getItem(i), "mWebViewUser");
            Host.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
            assertEquals("https://m.facebook.com/search/top/?q=" + QUERIES[i] + " Bia", shadowOf(page).getLastLoadedUrl());
            assertEquals(stalk.getString(TITLES[i]) + " Bia", tabs.getPageTitle(i));
            Dialog dialog = (Dialog) field(tabs.getItem(i), "mDialog");
            assertTrue(dialog.isShowing());
            // Calling the WebView's client directly stands for the page finishing, which closes
            // the tab's dialog.
            shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
            assertFalse(dialog.isShowing());
        }
    }
}

/*
 * Tests smaller parts on one plain Robolectric activity: the tips pager adapter, the Utils2 dialog
 * helpers and the CommonUtilities message broadcast. Each dialog check reads the views of
 * whichever dialog Robolectric saw shown last.
 */
package com.pellerex.account.myadmire;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pellerex.account.myadmire.imageloader.Utils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly set-up
     * activity.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void tipsPagerShowsTipImageOnlyOrNothing() {
        // Page 0 has an image and a tip, page 1 an image with an empty tip, and page 2 an empty
        // image path.
        ViewPagerAdapter adapter = new ViewPagerAdapter(activity, new ArrayList<>(Arrays.asList("a.png", "b.png", "")),
                new ArrayList<>(Arrays.asList("Smile more", "", "Never shown")));
        ViewPager pager = new ViewPager(activity);
        String shown = "";
        for (int position = 0; position < 3; position++) {
            View page = (View) adapter.instantiateItem(pager, position);
            shown += page.findViewById(R.id.withtips).getVisibility() == View.VISIBLE ? "tips " : "";
            shown += page.findViewById(R.id.withouttips).getVisibility() == View.VISIBLE ? "image " : "";
            // Only page 0's tip text is read; the other pages add just a separator.
            shown += position == 0 ? ((TextView) page.findViewById(R.id.image_tips)).getText() + " | " : "| ";
        }
        // The expected string traces the three cases: page 0 shows the tips layout with its text,
        // page 1 only the image layout, and page 2 neither.
        assertEquals("tips Smile more | image | | ", shown);
    }

    /**
     * Each Utils2 call below shows a new dialog, so this must be read right after the call whose
     * dialog it checks.
     */
    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void dialogsShowTheirTitlesAndMessages() {
        // A null first argument still yields a dialog that is shown.
        ProgressDialog progress = Utils2.SetProgressBar(null, activity);
        assertTrue(progress.isShowing());
        Utils2.SetDiolog(activity, "Saved");
        // A success dialog carries the "Profile Stalkers" title, while the error dialog below uses
        // "Oops...".
        assertEquals("Profile Stalkers Saved", dialogText(cn.pedant.SweetAlert.R.id.title_text) + " " + dialogText(cn.pedant.SweetAlert.R.id.content_text));
        Utils2.SetDiologError(activity, "Failed");
        assertEquals("Oops... Failed", dialogText(cn.pedant.SweetAlert.R.id.title_text) + " " + dialogText(cn.pedant.SweetAlert.R.id.content_text));
        Utils2.SetDiologSimple(activity, "Careful");
        Dialog warning = ShadowDialog.getLatestDialog();
        // The simple warning is checked by its message and its "Ok" confirm button, not by a
        // title.
        assertEquals("Careful Ok", dialogText(cn.pedant.SweetAlert.R.id.content_text) + " " + dialogText(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(warning.isShowing());
    }

    @Test
    public void displayMessageReachesItsReceiver() {
        // A one-slot array lets the anonymous receiver hand the extra back to the test.
        final String[] received = {null};
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE);
            }
        }, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));
        CommonUtilities.displayMessage(activity, "hello");
        // The broadcast is only delivered once the main looper runs its queued work, so the
        // assertion must come after this idle.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("hello", received[0]);
    }
}

/*
 * Drives LoginMainActivity under Robolectric in three cases: a new user signing in, a user with a
 * saved token, and a sign-in that yields no account. SimpleFacebook.setAccount decides what
 * sign-in returns before the activity is built. The checks read the next started intent, whether
 * the activity is finishing, and the user preferences file.
 */
package com.pellerex.account.myadmire;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sromku.simple.fb.SimpleFacebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void newUserSignsInAndLandsHome() {
        SimpleFacebook.setAccount(Host.person("1001", "Ana"), Collections.emptyList());
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        ViewPager pager = login.findViewById(R.id.activity_main_viewPager);
        // The intro pager has three pages, and the indicator holds one child per page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) login.findViewById(R.id.indicator)).getChildCount());
        // Jumps to the last page without animation. The loop then joins the text of every laid-out
        // page with "|" and checks that the third page's text is among them.
        pager.setCurrentItem(2, false);
        String texts = "";
        for (int i = 0; i < pager.getChildCount(); i++) {
            texts += ((TextView) pager.getChildAt(i).findViewById(R.id.text_desc)).getText() + "|";
        }
        assertTrue(texts.contains(login.getString(R.string.login_text_3) + "|"));

        login.findViewById(R.id.imageview_login).performClick();

        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        SharedPreferences user = login.getSharedPreferences(SharePreference.PREFS, Context.MODE_PRIVATE);
        assertEquals("token-1001", user.getString("facebook_token", ""));
        // Joining the four stored values with spaces checks them in one assertion. The token
        // checked above is "token-" followed by the account id.
        assertEquals("1001 Ana female ana@mail.example", user.getString("user_id", "") + " " + user.getString("user_name", "")
                + " " + user.getString("gender", "") + " " + user.getString("user_email", ""));
    }

    @Test
    public void returningUserGoesStraightHome() {
        // Only a token is stored, before the activity exists. Its presence alone sends the user
        // home without any click.
        new SharePreference(RuntimeEnvironment.getApplication()).setmStringFacebookToken("token-1001");
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void failedSignInStaysAndStoresNothing() {
        // A null account makes sign-in fail. The test then expects no next screen, no finish and
        // an empty token.
        SimpleFacebook.setAccount(null, Collections.emptyList());
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        login.findViewById(R.id.imageview_login).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // Reads through the activity's own mSharePreference field, so it sees the same file the
        // activity would write.
        assertEquals("", login.mSharePreference.getmStringFacebookToken());
    }
}

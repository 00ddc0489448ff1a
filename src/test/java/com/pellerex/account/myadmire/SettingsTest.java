/*
 * Tests the settings screen for a signed-in user: signIn writes a user into SharePreference before
 * each test and then opens MySettingActivity. The tests check the user and version shown, that the
 * notification toggle is kept across a reopen, the language switch with its toast and restart of
 * home, and that logout clears the user.
 */
package com.pellerex.account.myadmire;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The tests and the activity read and write through this same application-context store, so
     * what is set here is what the screen shows.
     */
    SharePreference user = new SharePreference(RuntimeEnvironment.getApplication());
    MySettingActivity settings;

    @Before
    public void signIn() {
        user.setmStringFacebookToken("token-1001");
        user.setmStringUserId("1001");
        user.setmStringUserName("Ana");
        user.setmStringUserEmail("ana@mail.example");
        // The screen is opened only after the user is stored, so that its startup can read them.
        settings = Host.open(MySettingActivity.class, new Intent());
    }

    static String text(MySettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndVersionAndKeepsTheNotificationChoice() {
        assertEquals("Ana ana@mail.example My Admire v 1.0", text(settings, R.id.setting_textview_username) + " "
                + text(settings, R.id.setting_textview_useremail) + " " + text(settings, R.id.setting_txt_version));
        ToggleButton toggle = settings.findViewById(R.id.setting_toggle_notification);
        // The notification toggle starts on when nothing has been saved yet.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // Reopening the screen reads the saved choice, so after the click the toggle comes back
        // off.
        settings = Host.open(MySettingActivity.class, new Intent());
        assertFalse(((ToggleButton) settings.findViewById(R.id.setting_toggle_notification)).isChecked());
    }

    @Test
    public void anotherLanguageIsSavedAndHomeRestartsInIt() {
        // Picking a row only marks it, swapping the selected and unselected images; nothing is
        // saved until done is pressed.
        settings.findViewById(R.id.setting_relative_spanish).performClick();
        assertEquals(R.drawable.lang_selected, shadowOf(((ImageView) settings.findViewById(R.id.setting_imageview_spanish)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.lang_unselected, shadowOf(((ImageView) settings.findViewById(R.id.setting_imageview_english)).getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.setting_imageview_done).performClick();
        assertEquals("Spanish Selected", ShadowToast.getTextOfLatestToast());
        assertEquals("Spanish", new SharePreferenceLanguage(settings).getLangauge());
        Intent home = shadowOf(settings).getNextStartedActivity();
        // The intent that done started is opened here to check that home now shows its texts in
        // Spanish.
        HomeActivity restarted = Host.open(HomeActivity.class, home);
        assertEquals("Ajustes", ((Button) restarted.findViewById(R.id.home_settings)).getText().toString());
        // Switches the application back to English, since the language change applies to the
        // application context, not just this screen.
        Utils.changeAppLanguage(RuntimeEnvironment.getApplication(), "English");
    }

    @Test
    public void theSameLanguageOrNoneJustCloses() {
        // Choosing the language already in use gives a toast and closes the screen.
        settings.findViewById(R.id.setting_relative_english).performClick();
        settings.findViewById(R.id.setting_imageview_done).performClick();
        assertEquals("English is already Selected", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        // Done with no language chosen at all also just closes the screen, and starts nothing.
        settings = Host.open(MySettingActivity.class, new Intent());
        settings.findViewById(R.id.setting_imageview_done).performClick();
        assertTrue(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() {
        settings.findViewById(R.id.setting_logout_layout).performClick();
        assertEquals(LoginMainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // An empty joined string means both values are empty strings; a null would join as "null".
        assertEquals("", user.getmStringFacebookToken() + user.getmStringUserName());
    }
}

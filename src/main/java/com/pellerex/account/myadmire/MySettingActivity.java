/*
 * Settings screen for language, notifications and logout, which also shows the signed-in user's
 * name, email and profile picture from SharePreference. Tapping a language row only records a
 * pending choice in languageSelectedLocal. Nothing is stored until the done image calls
 * restartApp, which compares that choice with the language read at start. If they differ,
 * restartApp saves the new language, applies it and reopens HomeActivity. The notification toggle
 * writes SharePreferenceLanguage at once, and restartApp writes its state again. Logout goes
 * through the SimpleFacebook library, then returns to LoginMainActivity and clears the stored user
 * data.
 */
package com.pellerex.account.myadmire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.facebook.login.LoginBehavior;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.listeners.OnLogoutListener;

public class MySettingActivity extends Activity {

    ImageView mImageViewEnglish, mImageViewSpanish, mImageViewFrench, mImageViewPortuguese, mImageViewGerman, mImageViewUserImage, mImageViewDone;
    SharePreference mSharePreferenceUserName;
    RelativeLayout mRelativeLayoutEnglish, mRelativeLayoutSpanish, mRelativeLayoutPortuguese, mRelativeLayoutFrench, mRelativeLayoutGerman, mLayoutLogout;
    SharePreferenceLanguage mSharePreference;
    TextView mTextViewNotificationText, mTextViewUserEmail, mTextViewUserName, mTextViewLanguageEnglish, mTextViewLanguagePortuguese, mTextViewLanguageFrench,
            mTextViewLanguageSpanish, mTextViewLanguageGerman, mTextViewApp, mTextViewRighs, mTextViewEmail, mTextViewLanguage;
    ToggleButton mToggleButtonNotification;
    /**
     * The stored language as read in onCreate, in display case; it stays empty if the stored value
     * matches none of the five names.
     */
    String language = "";
    /**
     * The row the user tapped during this visit; empty means no tap yet, which restartApp treats
     * as keeping the current language.
     */
    String languageSelectedLocal = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        // Two stores are used: SharePreferenceLanguage for language and notification settings,
        // SharePreference for the logged-in user's id, name and email.
        mSharePreference = new SharePreferenceLanguage(getApplicationContext());
        mSharePreferenceUserName = new SharePreference(MySettingActivity.this);
        findViewById(R.id.tip_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mImageViewEnglish = (ImageView) findViewById(R.id.setting_imageview_english);
        mImageViewSpanish = (ImageView) findViewById(R.id.setting_imageview_spanish);
        mImageViewFrench = (ImageView) findViewById(R.id.setting_imageview_french);
        mImageViewPortuguese = (ImageView) findViewById(R.id.setting_imageview_portugese);
        mImageViewGerman = (ImageView) findViewById(R.id.setting_imageview_german);
        mImageViewUserImage = (ImageView) findViewById(R.id.setting_userimage);
        mImageViewDone = (ImageView) findViewById(R.id.setting_imageview_done);
        mRelativeLayoutEnglish = (RelativeLayout) findViewById(R.id.setting_relative_english);
        mRelativeLayoutSpanish = (RelativeLayout) findViewById(R.id.setting_relative_spanish);
        mRelativeLayoutPortuguese = (RelativeLayout) findViewById(R.id.setting_relative_portugese);
        mRelativeLayoutFrench = (RelativeLayout) findViewById(R.id.setting_relative_french);
        mRelativeLayoutGerman = (RelativeLayout) findViewById(R.id.setting_relative_german);
        mTextViewNotificationText = (TextView) findViewById(R.id.setting_text_notification);
        mToggleButtonNotification = (ToggleButton) findViewById(R.id.setting_toggle_notification);
        mLayoutLogout = (RelativeLayout) findViewById(R.id.setting_logout_layout);
        mTextViewApp = (TextView) findViewById(R.id.setting_txt_version);
        mTextViewEmail = (TextView) findViewById(R.id.setting_txt_email);
        mTextViewRighs = (TextView) findViewById(R.id.setting_txt_rights);
        mTextViewUserName = (TextView) findViewById(R.id.setting_textview_username);
        mTextViewUserEmail = (TextView) findViewById(R.id.setting_textview_useremail);
        mTextViewLanguage = (TextView) findViewById(R.id.setting_textview_language_header);
        mTextViewLanguageEnglish = (TextView) findViewById(R.id.setting_textview_language_english);
        mTextViewLanguagePortuguese = (TextView) findViewById(R.id.setting_textview_language_portuguese);
        mTextViewLanguageFrench = (TextView) findViewById(R.id.setting_textview_language_french);
        mTextViewLanguageSpanish = (TextView) findViewById(R.id.setting_textview_language_spanish);
        mTextViewLanguageGerman = (TextView) findViewById(R.id.setting_textview_language_german);
        // Each flip is saved immediately; both branches set the same text, so only the stored flag
        // differs between them.
        mToggleButtonNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    mTextViewNotificationText.setText(getResources().getString(R.string.notification_msg));
                    mSharePreference.setNotificationShow(true);
                } else {
                    mTextViewNotificationText.setText(getResources().getString(R.string.notification_msg));
                    mSharePreference.setNotificationShow(false);
                }
            }
        });
        // The listener is attached before this, so when the stored flag is true, setChecked
        // changes the state, fires the listener and writes the same value back.
        if (mSharePreference.isNotificationShow()) {
            mTextViewNotificationText.setText(getResources().getString(R.string.notification_msg));
            mToggleButtonNotification.setChecked(true);
        } else {
            mTextViewNotificationText.setText(getResources().getString(R.string.notification_msg));
            mToggleButtonNotification.setChecked(false);
        }
        // The profile picture comes from the Graph picture endpoint for the stored user id, with
        // the app icon shown while it loads.
        String path = "http://graph.facebook.com/" + mSharePreferenceUserName.getmStringUserId() + "/picture?type=large";
        Glide.with(this).load(path).placeholder(R.drawable.icon).into(mImageViewUserImage);
        mTextViewUserName.setText(mSharePreferenceUserName.getmStringUserName());
        mTextViewUserEmail.setText(mSharePreferenceUserName.getmStringUserEmail());
        // Matching is case-insensitive: a stored "SPANISH" marks the Spanish row and sets language
        // to "Spanish".
        if (mSharePreference.getLangauge().equalsIgnoreCase("english")) {
            setSelectedLangauge(mImageViewEnglish);
            language = "English";
        } else if (mSharePreference.getLangauge().equalsIgnoreCase("spanish")) {
            setSelectedLangauge(mImageViewSpanish);
            language = "Spanish";

        } else if (mSharePreference.getLangauge().equalsIgnoreCase("portuguese")) {
            setSelectedLangauge(mImageViewPortuguese);
            language = "Portuguese";
        } else if (mSharePreference.getLangauge().equalsIgnoreCase("french")) {
            setSelectedLangauge(mImageViewFrench);
            language = "French";
        } else if (mSharePreference.getLangauge().equalsIgnoreCase("german")) {
            setSelectedLangauge(mImageViewGerman);
            language = "German";
        }
        // Row taps change only the check marks and the pending choice; saving waits for the done
        // button.
        mRelativeLayoutEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedLangauge(mImageViewEnglish);
                languageSelectedLocal = "English";

            }
        });
        mRelativeLayoutSpanish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedLangauge(mImageViewSpanish);
                languageSelectedLocal = "Spanish";

            }
        });
        mRelativeLayoutPortuguese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedLangauge(mImageViewPortuguese);
                languageSelectedLocal = "Portuguese";

            }
        });
        mRelativeLayoutFrench.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedLangauge(mImageViewFrench);
                languageSelectedLocal = "French";

            }
        });
        mRelativeLayoutGerman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedLangauge(mImageViewGerman);
                languageSelectedLocal = "German";

            }
        });
        mLayoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callFacebookLogout(MySettingActivity.this);
            }
        });
        // Shows the app name followed by " v " and the version string from Utils.getAppVersion.
        mTextViewApp.setText(getResources().getText(R.string.app_name) + " v " + Utils.getAppVersion(getApplicationContext()));
        mImageViewDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartApp();
            }
        });
    }

    /**
     * Resets all five language marks to unselected, then marks the given one, so one row shows as
     * selected as long as the argument is one of the five fields.
     */
    public void setSelectedLangauge(ImageView mImageView) {
        mImageViewEnglish.setImageResource(R.drawable.lang_unselected);
        mImageViewSpanish.setImageResource(R.drawable.lang_unselected);
        mImageViewFrench.setImageResource(R.drawable.lang_unselected);
        mImageViewPortuguese.setImageResource(R.drawable.lang_unselected);
        mImageViewGerman.setImageResource(R.drawable.lang_unselected);
        mImageView.setImageResource(R.drawable.lang_selected);
    }

    /**
     * Sets the SimpleFacebook configuration with this app's id, permissions and web-only login,
     * then asks the library to log out; the follow-up work happens only in onLogout.
     */
    public void callFacebookLogout(Context context) {
        Permission[] permissions = new Permission[]{
                Permission.PUBLISH_ACTION,
                Permission.EMAIL,
        };
        SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
                .setAppId(getResources().getString(R.string.facebook_app_id))
                .setPermissions(permissions)
                .setNamespace("peoplemayknow")
                .setLoginBehavior(LoginBehavior.WEB_ONLY)
                .build();
        SimpleFacebook.setConfiguration(configuration);
        SimpleFacebook.getInstance(MySettingActivity.this);
        SimpleFacebook mSimpleFacebook = SimpleFacebook.getInstance(MySettingActivity.this);
        OnLogoutListener onLogoutListener = new OnLogoutListener() {

            @Override
            public void onLogout() {
                Log.e("user", "user logout");
                // From API 16, finishAffinity closes this activity and those below it in the task
                // before the login screen starts; older versions instead start it with
                // FLAG_ACTIVITY_CLEAR_TOP and finish this screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                    Intent mIntent = new Intent(MySettingActivity.this, LoginMainActivity.class);
                    startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(MySettingActivity.this, LoginMainActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    finish();
                }
                // Stored user data is cleared in the same callback, right after the login screen
                // is launched.
                mSharePreferenceUserName.clearData();
            }
        };
        mSimpleFacebook.logout(onLogoutListener);
    }

    /**
     * Handles the done tap in three ways. If the pending choice equals the stored language, it
     * shows a toast and closes. If nothing was tapped, it closes without saving. Otherwise it
     * saves the new language, applies it through Utils.changeAppLanguage and starts HomeActivity
     * with FLAG_ACTIVITY_CLEAR_TOP. For example, with French stored and Spanish tapped, it shows
     * "Spanish Selected" and stores Spanish.
     */
    public void restartApp() {
        if (language.equalsIgnoreCase(languageSelectedLocal)) {
            Toast.makeText(getApplicationContext(), language + " is already Selected", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (languageSelectedLocal.length() == 0) {
                languageSelectedLocal = language;
                finish();
            } else {
                if (languageSelectedLocal.length() >= 0) {
                    Toast.makeText(getApplicationContext(), languageSelectedLocal + " Selected", Toast.LENGTH_SHORT).show();
                }
                mSharePreference.setLangauge(languageSelectedLocal);
                Utils.changeAppLanguage(getApplicationContext(), languageSelectedLocal);
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
        // Reached in every branch, because finish only schedules closing the activity, so the
        // toggle's current state is still saved here.
        if (mToggleButtonNotification.isChecked()) {
            mTextViewNotificationText.setText(getResources().getString(R.string.notification_msg));
            mSharePreference.setNotificationShow(true);
        } else {
            mTextViewNotificationText.setText(getResources().getString(R.string.notification_msg));
            mSharePreference.setNotificationShow(false);
        }
    }
}

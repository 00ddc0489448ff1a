/*
 * Keeps two settings in a private file named "language", separate from the user file. They are the
 * language name, which defaults to "English", and whether notifications show, which defaults to
 * true. Both setters write with apply.
 */
package com.pellerex.account.myadmire;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen app language and the notification setting, kept in the app's SharedPreferences.
 */
public class SharePreferenceLanguage {
    SharedPreferences mSharedPreferences;

    public SharePreferenceLanguage(Context context) {
        mSharedPreferences = context.getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    public String getLangauge() {
        // Returns a display word, not a locale code; Utils.changeAppLanguage maps the word to a
        // code.
        return mSharedPreferences.getString("language", "English");
    }

    public void setLangauge(String language) {
        mSharedPreferences.edit().putString("language", language).apply();
    }

    public boolean isNotificationShow() {
        return mSharedPreferences.getBoolean("notification", true);
    }

    public void setNotificationShow(boolean show) {
        mSharedPreferences.edit().putBoolean("notification", show).apply();
    }
}

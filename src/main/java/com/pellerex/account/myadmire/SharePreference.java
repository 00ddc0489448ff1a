/*
 * Wraps one private SharedPreferences file named by PREFS. Each setter writes one key with apply,
 * which updates memory at once and writes to disk in the background. Each getter returns "" when
 * its key is absent.
 */
package com.pellerex.account.myadmire;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's Facebook token and profile, kept in the app's SharedPreferences.
 */
public class SharePreference {
    /**
     * Package-visible, so LoginTest opens the same file through this name.
     */
    static final String PREFS = "user";
    SharedPreferences mSharedPreferences;

    public SharePreference(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** "" when no user has signed in. */
    public String getmStringFacebookToken() {
        return mSharedPreferences.getString("facebook_token", "");
    }

    public void setmStringFacebookToken(String token) {
        mSharedPreferences.edit().putString("facebook_token", token).apply();
    }

    public String getmStringUserId() {
        return mSharedPreferences.getString("user_id", "");
    }

    public void setmStringUserId(String id) {
        mSharedPreferences.edit().putString("user_id", id).apply();
    }

    public String getmStringUserName() {
        return mSharedPreferences.getString("user_name", "");
    }

    public void setmStringUserName(String name) {
        mSharedPreferences.edit().putString("user_name", name).apply();
    }

    /**
     * Gender has a setter but no getter here. Tests read it from the file by its key, "gender".
     */
    public void setmStringGender(String gender) {
        mSharedPreferences.edit().putString("gender", gender).apply();
    }

    public String getmStringUserEmail() {
        return mSharedPreferences.getString("user_email", "");
    }

    public void setmStringUserEmail(String email) {
        mSharedPreferences.edit().putString("user_email", email).apply();
    }

    /**
     * Removes every key in this file, so all getters return "" afterwards. The language file is
     * separate and is not touched.
     */
    public void clearData() {
        mSharedPreferences.edit().clear().apply();
    }
}

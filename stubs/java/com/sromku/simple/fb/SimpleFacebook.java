/*
 * Stand-in for the Simple Facebook sign-in wrapper, which no registry serves. Facebook's sign-in is
 * not rebuilt: this signs in the account that a test or the start command gives with setAccount,
 * opens no screen and reaches no network.
 */
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleFacebook {
    private static final SimpleFacebook instance = new SimpleFacebook();
    private static SimpleFacebookConfiguration configuration;
    private static Profile account;
    private static List<Profile> friends = new ArrayList<>();
    private boolean signedIn;

    /** The account that Facebook signs in on this device, with its friends; null for none. */
    public static void setAccount(Profile profile, List<Profile> accountFriends) {
        account = profile;
        friends = accountFriends;
        instance.signedIn = false;
    }

    public static void setConfiguration(SimpleFacebookConfiguration simpleFacebookConfiguration) {
        configuration = simpleFacebookConfiguration;
    }

    public static SimpleFacebook getInstance(Activity activity) {
        return instance;
    }

    public void login(OnLoginListener onLoginListener) {
        if (account == null) {
            onLoginListener.onFail("no Facebook account on this device");
            return;
        }
        signedIn = true;
        List<Permission> accepted = configuration == null ? new ArrayList<Permission>()
                : Arrays.asList(configuration.permissions);
        onLoginListener.onLogin("token-" + account.getId(), accepted, new ArrayList<Permission>());
    }

    public void getProfile(Profile.Properties properties, OnProfileListener onProfileListener) {
        if (signedIn) {
            onProfileListener.onComplete(account);
        }
    }

    public void getFriends(OnFriendsListener onFriendsListener) {
        onFriendsListener.onComplete(account == null ? new ArrayList<Profile>() : friends);
    }

    public void logout(OnLogoutListener onLogoutListener) {
        signedIn = false;
        onLogoutListener.onLogout();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

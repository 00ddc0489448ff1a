/* Stand-in for a Simple Facebook wrapper listener (see SimpleFacebook). */
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

import java.util.List;

public interface OnFriendsListener {
    void onComplete(List<Profile> friends);
}

/* Stand-in for a Simple Facebook wrapper listener (see SimpleFacebook). */
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener {
    void onLogout();
}

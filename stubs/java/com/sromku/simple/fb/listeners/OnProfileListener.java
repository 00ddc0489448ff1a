/* Stand-in for a Simple Facebook wrapper listener (see SimpleFacebook). */
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public interface OnProfileListener {
    void onComplete(Profile response);
}

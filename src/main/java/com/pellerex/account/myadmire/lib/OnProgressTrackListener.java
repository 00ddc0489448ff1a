/*
 * Callback contract: repeated percentage updates for a link, then one finish signal.
 */
package com.pellerex.account.myadmire.lib;

public interface OnProgressTrackListener {

    public void onProgressUpdate(int currentpercent, String link);

    public void onProgressFinish();
}

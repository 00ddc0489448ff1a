/*
 * Holds shared constants and a helper that sends a text message as a broadcast Intent with
 * DISPLAY_MESSAGE_ACTION; any receiver registered for that action reads the text from the
 * EXTRA_MESSAGE extra.
 */
package com.pellerex.account.myadmire;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

    static final String TAG = "profile GCM";
    public static String GCMID = "";

    static final String DISPLAY_MESSAGE_ACTION =
            "com.profile.stalkers.DISPLAY_MESSAGE";
    static final String EXTRA_MESSAGE = "message";
    public static StringBuilder mStringBuilder1;

    // Notify UI to display a message.

    public static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}

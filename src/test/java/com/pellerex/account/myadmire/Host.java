/*
 * Shared test helpers. open builds an activity through its full lifecycle and drains the main
 * looper. waitFor polls a condition until it holds. person and viewer build fixtures with fixed
 * defaults.
 */
package com.pellerex.account.myadmire;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sromku.simple.fb.entities.Profile;

import org.robolectric.Robolectric;

import java.io.Serializable;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the host's main loop, screens started from intents, and people. */
class Host {
    /**
     * Checks up to 200 times, sleeping 50 ms and draining the main looper between checks. That
     * gives about 10 seconds before the final assertion, which calls the condition once more.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen, String key, Serializable value) {
        // Adds x and y extras of 40 and 60 next to the given extra, the same keys HomeActivity
        // sends with a tap.
        return open(screen, new Intent().putExtra(key, value).putExtra("x", 40f).putExtra("y", 60f));
    }

    static Profile person(String id, String name) {
        return new Profile(id, name, name.toLowerCase() + "@mail.example", "female", "Lisbon", "Porto");
    }

    static Viewers viewer(String id, String name, boolean show) {
        Viewers viewer = new Viewers();
        viewer.setId(id);
        viewer.setName(name);
        viewer.setShow(show);
        viewer.setSharename("Someone");
        viewer.setImageId(R.drawable.icon);
        return viewer;
    }
}

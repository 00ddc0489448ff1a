/*
 * Provides two static helpers. One reads the app's version name from the package manager. The
 * other switches the process default locale, and the given context's resources, to a language
 * chosen by name.
 */
package com.pellerex.account.myadmire;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Utils {

    /** The manifest's versionName, or "" if the package cannot be read. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Switches the app to one of the language names the settings screen passes. */
    public static void changeAppLanguage(Context context, String language) {
        // Any name not matched below, such as "English" or an unknown word, falls back to "en".
        // Matching ignores case, so "SPANISH" gives "es". A null name throws at the first
        // comparison.
        String code = "en";
        if (language.equalsIgnoreCase("spanish")) {
            code = "es";
        } else if (language.equalsIgnoreCase("portuguese")) {
            code = "pt";
        } else if (language.equalsIgnoreCase("french")) {
            code = "fr";
        } else if (language.equalsIgnoreCase("german")) {
            code = "de";
        }
        Locale locale = new Locale(code);
        // Both the JVM default locale and the Resources configuration are set. updateConfiguration
        // applies the change to this context's Resources, so later string lookups through them use
        // the new language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}

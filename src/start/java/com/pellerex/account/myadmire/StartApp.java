package com.pellerex.account.myadmire;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here, as a user would: LoginMainActivity from the
 * launcher, with an account and its friends given to the Facebook sign-in stand-in. It prints the
 * texts on the screen, taps the login image and prints the screen it lands on.
 * Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        SimpleFacebook.setAccount(new Profile("1001", "Ana Lima", "ana@mail.example", "female", "Lisbon", "Porto"),
                Arrays.asList(new Profile("2001", "Bruno Costa", "", "male", "", ""),
                        new Profile("2002", "Carla Dias", "", "female", "", ""),
                        new Profile("2003", "Davi Reis", "", "male", "", "")));
        Activity screen = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        show(screen);
        System.out.println("-- tap: login");
        screen.findViewById(R.id.imageview_login).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        show(screen);
    }

    static void show(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

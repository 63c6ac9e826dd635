package com.lanrenia.medicine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrenia.common.http.HQYYRest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Server;

/**
 * The host's part, for the README's start command: starts the server stand-in on 127.0.0.1 at its
 * fixed port, points the app at it, launches the launcher activity with the real App and prints
 * the text that its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Server server = Server.start(Server.PORT);
        HQYYRest.BASE_URL = server.url();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab's content comes from the server
        ServerRule.await(() -> ((ViewGroup) activity.findViewById(R.id.rc_function)).getChildCount() > 0);
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

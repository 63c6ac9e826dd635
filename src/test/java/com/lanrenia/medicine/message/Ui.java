package com.lanrenia.medicine.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.ServerRule;

import org.robolectric.Robolectric;

import stubs.server.Server;

/** What the message tests share: server rows, list rows, the screen an activity opened. */
final class Ui {

    /** Logs the user in and starts the app, as after a login. */
    static MainActivity start(ServerRule server, String user) {
        server.logIn(user);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A row in the server's table from key, value pairs. */
    static JsonObject row(Server server, String table, Object... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        server.table(table).add(row);
        return row;
    }

    @SuppressWarnings("unchecked")
    /** The view of the list's row (the row itself for id 0). */
    static <T extends View> T child(RecyclerView list, int row, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = list.getChildAt(row);
        return id == 0 ? (T) view : view.findViewById(id);
    }

    /** Builds the screen the activity started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            T screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

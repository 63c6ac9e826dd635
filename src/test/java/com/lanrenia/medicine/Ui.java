package com.lanrenia.medicine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Consumer;

import stubs.server.Server;

/** What a user does on a screen, for the tests: tap, type, read, follow to the next screen. */
public final class Ui {

    private Ui() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the latest toast says text. */
    public static void toast(String text) {
        ServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Scrolls the list to its end and pulls the refresh layout up there. */
    public static void pullUp(View layout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    public static void clickRow(Activity activity, int list, int position) {
        idle();
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static void clickCell(Activity activity, int grid, int position) {
        GridView view = activity.findViewById(grid);
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    /** The intent from started last, which must open type. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that from started last, opened. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    /** Opens the screen that from started for a result, lets use work it, and hands its result back. */
    public static <T extends Activity> void pick(Activity from, Class<T> type, Consumer<T> use) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        // the start is used up here, so that a later started() waits for the next one
        if (shadowOf(from).peekNextStartedActivity() == request.intent) {
            shadowOf(from).getNextStartedActivity();
        }
        T picker = Robolectric.buildActivity(type, request.intent).setup().get();
        use.accept(picker);
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The text of the page at url. */
    public static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs the user in and starts the app, as after a login. */
    public static MainActivity start(ServerRule server, String user) {
        server.logIn(user);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A row in the server's table from key, value pairs. */
    public static JsonObject row(Server server, String table, Object... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        server.table(table).add(row);
        return row;
    }

    /** The view of the list's row (the row itself for id 0). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T child(RecyclerView list, int row, int id) {
        idle();
        View view = list.getChildAt(row);
        return id == 0 ? (T) view : view.findViewById(id);
    }

    /** Builds the screen the activity started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            T screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

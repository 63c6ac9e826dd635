package com.lanrenia.medicine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.medicine.application.App;

import org.junit.rules.ExternalResource;
import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubs.server.Server;

/**
 * The server stand-in for one test: started on 127.0.0.1, port 0, with the app pointed at it.
 * Use: {@code @Rule public final ServerRule server = new ServerRule();}, then server.logIn(name)
 * and server.get().table(...).
 */
public class ServerRule extends ExternalResource {

    private Server server;

    @Override
    protected void before() throws Throwable {
        // ButterKnife ignores taps until a posted runnable runs; one left unrun by the last test
        // would drop every tap of this one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = Server.start(0);
        HQYYRest.BASE_URL = server.url();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public Server get() {
        return server;
    }

    /** A new user, logged in on the server and in the app (App and the "user_info" prefs, as at login). */
    public JsonObject logIn(String name) {
        JsonObject user = server.addUser(name, "123456");
        App.TOKEN = server.login(user);
        App.userId = user.get("Id").getAsString();
        App.username = name;
        App.islogin = true;
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).putString("token", App.TOKEN)
                .putString("userid", App.userId).putString("username", name).putString("nimid", name).commit();
        return user;
    }

    /** Runs the main looper until done (replies come back on it from a worker thread); 10 s at most. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        // the main thread runs what is due first (ButterKnife's taps come back on there too)
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply in time");
            }
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

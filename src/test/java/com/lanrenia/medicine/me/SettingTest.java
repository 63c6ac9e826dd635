/*
 * Robolectric tests that drive the settings screen against the ServerRule stub server. Each test
 * logs a user in through MeTabTest.logIn, reaches SettingActivity, and clicks its rows through the
 * static Ui helpers. They then check the App static fields, the user_info preferences, the IM
 * account, the JPush state, the stub's users table and the next started activity. Each test logs
 * in its own phone number.
 */
package com.lanrenia.medicine.me;

import static com.lanrenia.medicine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.utils.SpUtils;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.LoginActivity;
import com.lanrenia.medicine.activity.SettingActivity;
import com.lanrenia.medicine.activity.WebBaseActivity;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.UrlConstants;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Settings: signing out, deleting the account, push, the version, the cache and the pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * JUnit applies ServerRule around every test, and the tests reach its stub server through
     * server.get().
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Robolectric's application, used to read the preferences, the cache directory and the push
     * state that the settings screen changes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signingOutEndsTheSessionTheImLoginAndPush() {
        MeTabTest.logIn(server, "13800000001");
        MainActivity main = MeTabTest.tab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Precondition: the IM login uses the phone number as its account, so the null check after
        // signing out shows that sign-out cleared it.
        assertEquals("13800000001", NIMClient.getService(AuthService.class).getAccount());
        click(main, R.id.set_tv);
        // next returns the activity the click started, so the sign-out click runs on the settings
        // screen opened from the main activity.
        SettingActivity settings = next(main);
        click(settings, R.id.signout_tv);
        // Sign-out is checked on every layer it touches: the App flag and token, the persisted
        // islogin preference, the IM account and JPush.
        assertFalse(App.islogin);
        assertEquals("", App.TOKEN);
        assertFalse(app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("islogin", false));
        assertNull(NIMClient.getService(AuthService.class).getAccount());
        assertTrue(JPushInterface.isPushStopped(app));
        started(settings, LoginActivity.class);
    }

    @Test
    public void deletingTheAccountAsksFirst() {
        JsonObject user = MeTabTest.logIn(server, "13800000002");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first attempt is cancelled in the dialog, so the user row must still be there; only
        // the second, confirmed attempt deletes it.
        click(settings, R.id.rl_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(server.get().table("users").contains(user));
        click(settings, R.id.rl_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        // Deletion finishes the activity, so the toast and table checks wait for that first.
        ServerRule.await(settings::isFinishing);
        toast("账号已删除");
        assertFalse(server.get().table("users").contains(user));
        assertFalse(App.islogin);
        started(settings, LoginActivity.class);
    }

    @Test
    public void pushTheNewVersionTheCacheAndThePages() throws Exception {
        MeTabTest.logIn(server, "13800000003");
        // A 2048-byte file written to the cache directory before the screen opens gives the
        // clear-cache row something to delete.
        File cached = new File(app.getCacheDir(), "old.bin");
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version row's text depends on the stub's version reply; once it names v3.6.18 as
        // new, the red dot is visible.
        ServerRule.await(() -> text(settings, R.id.tvVersion).equals("发现新版本 v3.6.18"));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.red_img).getVisibility());
        // Clicking the version row opens a dialog and hides the dot. A second screen built
        // afterwards still sees the new version but keeps the dot hidden, so the seen state
        // outlives the first activity.
        click(settings, R.id.version_rl);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, settings.findViewById(R.id.red_img).getVisibility());
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ServerRule.await(() -> text(again, R.id.tvVersion).startsWith("发现新版本"));
        assertEquals(View.GONE, again.findViewById(R.id.red_img).getVisibility());

        // The push row toggles: the first click stops JPush and stores "1" under KEY_STOP_PUSH,
        // and the second click resumes it.
        click(settings, R.id.push_rl);
        assertTrue(JPushInterface.isPushStopped(app));
        assertEquals("1", SpUtils.getString(app, UrlConstants.KEY_STOP_PUSH));
        click(settings, R.id.push_rl);
        assertFalse(JPushInterface.isPushStopped(app));

        // Clearing deletes the file written above and confirms with a toast.
        click(settings, R.id.clearCache_rl);
        assertFalse(cached.exists());
        toast("缓存已清除");

        // The privacy row starts WebBaseActivity with a url extra built from HQYYRest.BASE_URL
        // plus the agreement path.
        click(settings, R.id.rl_privacy);
        assertEquals(HQYYRest.BASE_URL + "home/PrivateAgreement", started(settings, WebBaseActivity.class).getStringExtra("url"));
    }
}

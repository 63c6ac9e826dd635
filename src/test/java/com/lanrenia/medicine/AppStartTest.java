/*
 * Robolectric checks of start-up: the launcher activity runs under the app's own App class, and
 * App.onCreate copies a login saved in the "user_info" preferences into App's static fields.
 */
package com.lanrenia.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanrenia.common.GlobalApplication;
import com.lanrenia.medicine.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainActivityUnderApp() {
        // setup() takes the activity from create through resume to visible, so its layout,
        // including main_content, is inflated.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof App);
        assertNotNull(GlobalApplication.getContext());
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(R.id.main_content));
    }

    @Test
    public void savedSessionIsRestoredAtStart() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).putString("token", "t1").putString("userid", "7")
                .putString("username", "u7").commit();
        // The anonymous subclass attaches the Robolectric application as its base context in an
        // instance initializer, because onCreate is called here by hand and needs a context to
        // read the preferences.
        new App() {{ attachBaseContext(context); }}.onCreate();
        assertTrue(App.islogin);
        assertEquals("t1", App.TOKEN);
        assertEquals("7", App.userId);
        assertEquals("u7", App.username);
    }
}

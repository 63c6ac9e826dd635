package com.lanrenia.medicine.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.nim.session.SessionHelper;
import com.lanrenia.medicine.uikit.business.session.activity.SessionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static SessionActivity session(Activity from) {
        SessionActivity session = Robolectric.buildActivity(SessionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return session;
    }

    @Test
    public void aTextMessageReachesTheOtherAccountsSession() {
        server.logIn("im_a");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SessionHelper.startP2PSession(main, "im_b");
        SessionActivity session = session(main);
        ((EditText) session.findViewById(R.id.editTextMessage)).setText("你好");
        session.findViewById(R.id.buttonSendMessage).performClick();

        server.logIn("im_b");
        SessionHelper.startP2PSession(main, "im_a");
        RecyclerView list = session(main).findViewById(R.id.messageListView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("你好", ((TextView) list.getChildAt(0).findViewById(R.id.nim_message_item_text_body)).getText().toString());
    }
}

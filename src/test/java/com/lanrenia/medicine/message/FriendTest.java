/*
 * Robolectric tests for friends and user cards, run against the ServerRule stub server, whose
 * friends, users and reports tables confirm each action. Most tests log one user in, add a second
 * user with addUser, and open that user's ChatUserdetailActivity through card. From the card they
 * follow the started activities with Ui.next and wait on screen or server state with
 * ServerRule.await. The A-Z test writes friend rows straight into the stub and checks the list's
 * letter headers and its side index bar.
 */
package com.lanrenia.medicine.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.Ui;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.AddContactActivity;
import com.lanrenia.medicine.activity.ChatUserdetailActivity;
import com.lanrenia.medicine.activity.MyFriendsActivity;
import com.lanrenia.medicine.activity.ReportActivity;
import com.lanrenia.medicine.activity.UpdateRemakeActivity;
import com.lanrenia.medicine.activity.UserKehuActivity;
import com.lanrenia.medicine.activity.UserMoreActivity;
import com.lanrenia.medicine.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Friends and a user's card: add, remark, customer type, open, delete, chat, report; the A-Z list. */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The other user's card, opened by the user as from a visit row. */
    private ChatUserdetailActivity card(String user, JsonObject other) {
        // The real name is set on the stub row after login, before the card loads it.
        Ui.start(server, user);
        other.addProperty("RealName", "赵六");
        // The card is keyed only by fuserid, the other user's Id read from its stub row.
        ChatUserdetailActivity card = Robolectric.buildActivity(ChatUserdetailActivity.class,
                new Intent().putExtra("fuserid", other.get("Id").getAsString())).setup().get();
        // Waiting until the name set above appears means the card's details have loaded before the
        // caller clicks anything.
        ServerRule.await(() -> "赵六".equals(((TextView) card.findViewById(R.id.user_realname)).getText().toString()));
        return card;
    }

    private List<JsonObject> friends() {
        // Rows of the stub's friends table. Tests hold a row and read later edits on it, as the
        // remark, type and openness checks do.
        return server.get().table("friends");
    }

    @Test
    public void aCardAddsAFriendAndKeepsItsRemarkTypeAndOpenness() {
        ChatUserdetailActivity card = card("fr_a", server.get().addUser("fr_b", "1"));
        // Adding hides the add button, so its going GONE marks the friend row as written; it is
        // the only friend, at index 0.
        card.findViewById(R.id.add_friend_tv).performClick();
        ServerRule.await(() -> card.findViewById(R.id.add_friend_tv).getVisibility() == View.GONE);
        JsonObject friend = friends().get(0);

        // The remark is edited in UpdateRemakeActivity, which finishes after saving; the held row
        // then carries the new text.
        card.findViewById(R.id.remake_ll).performClick();
        UpdateRemakeActivity remark = Ui.next(card);
        ((EditText) remark.findViewById(R.id.info_edit)).setText("老赵");
        remark.findViewById(R.id.ok_btn).performClick();
        ServerRule.await(remark::isFinishing);
        assertEquals("老赵", friend.get("remark").getAsString());

        // UserKehuActivity loads four type rows; clicking the view at position 1 saves that row's
        // type into the friend's leixin field.
        card.findViewById(R.id.kehu_rl).performClick();
        UserKehuActivity type = Ui.next(card);
        RecyclerView types = type.findViewById(R.id.recyclerView);
        ServerRule.await(() -> types.getAdapter().getItemCount() == 4);
        Ui.<View>child(types, 1, 0).performClick();
        ServerRule.await(type::isFinishing);
        assertEquals("合作客户", friend.get("leixin").getAsString());

        // Tapping the openness icon brings the friend's isopen to 0 on the stub.
        card.findViewById(R.id.isopen_img).performClick();
        ServerRule.await(() -> friend.get("isopen").getAsInt() == 0);

        // Deleting from UserMoreActivity finishes it and leaves the friends table empty.
        card.findViewById(R.id.right_tv).performClick();
        UserMoreActivity more = Ui.next(card);
        more.findViewById(R.id.del_btn).performClick();
        ServerRule.await(more::isFinishing);
        assertTrue(friends().isEmpty());
    }

    @Test
    public void aCardOpensTheChatWithTheOpenerAndFilesAReport() {
        ChatUserdetailActivity card = card("rp_a", server.get().addUser("rp_b", "1"));
        card.findViewById(R.id.send_msg_tv).performClick();
        // The chat starts only after a wait, so the test waits for any started activity before
        // checking that it is SessionActivity.
        ServerRule.await(() -> shadowOf(card).peekNextStartedActivity() != null);
        Ui.started(card, SessionActivity.class);
        // Opening the chat from the card also puts a greeting into the P2P conversation with rp_b,
        // read back as its first message.
        assertEquals("您好，请问有什么可以帮您？", NIMClient.getService(MsgService.class)
                .queryMessageList("rp_b", SessionTypeEnum.P2P).get(0).getContent());

        card.findViewById(R.id.report_ll).performClick();
        ReportActivity report = Ui.next(card);
        // An empty report is refused with a toast, and nothing is written to the reports table.
        report.findViewById(R.id.feedback_btn).performClick();
        assertEquals("请输入您的举报内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.get().table("reports").isEmpty());
        ((EditText) report.findViewById(R.id.feedback_mEdit)).setText("发广告");
        report.findViewById(R.id.feedback_btn).performClick();
        ServerRule.await(report::isFinishing);
        // The filed report names the reported user by account name and keeps the entered text.
        JsonObject filed = server.get().table("reports").get(0);
        assertEquals("rp_b", filed.get("tousername").getAsString());
        assertEquals("发广告", filed.get("content").getAsString());
    }

    @Test
    public void friendsAreListedFromAToZAndTheIndexJumps() {
        MainActivity main = Ui.start(server, "az_a");
        // Friend rows point at the logged-in user by Id, so the Id is looked up in the users table
        // first.
        String me = server.get().where("users", "AccountName", "az_a").get(0).get("Id").getAsString();
        // The three names are written out of order; the list sorts them so that rows 0 and 2 show
        // the letter headers A and Z, and row 1 is Bob.
        for (String name : new String[]{"张三", "Bob", "阿明"}) {
            Ui.row(server.get(), "friends", "userid", me, "fuserid", "1", "RealName", name);
        }
        Ui.click(main, R.id.rb_message);
        main.findViewById(R.id.tv_friends).performClick();
        MyFriendsActivity list = Ui.next(main);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        ServerRule.await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("A", Ui.<TextView>child(rows, 0, R.id.tv_letter).getText().toString());
        assertEquals("Bob", Ui.<TextView>child(rows, 1, R.id.tv_name).getText().toString());
        assertEquals("Z", Ui.<TextView>child(rows, 2, R.id.tv_letter).getText().toString());

        View index = list.findViewById(R.id.indexBar);
        // If the bar is split into 27 equal slots, y = height × 25.5 / 27 is the centre of slot 25
        // counting from 0, the slot that the hint must show as Z.
        index.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, index.getHeight() * 25.5f / 27, 0));
        assertEquals("Z", ((TextView) list.findViewById(R.id.tvSideBarHint)).getText().toString());
    }

    @Test
    public void aUserFoundByAccountIsAdded() {
        Ui.start(server, "ac_a");
        server.get().addUser("ac_b", "1");
        // The search takes the other user's account name; the found-user panel becomes visible and
        // shows that name.
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edit_note)).setText("ac_b");
        add.findViewById(R.id.tv_right).performClick();
        ServerRule.await(() -> add.findViewById(R.id.ll_user).getVisibility() == View.VISIBLE);
        assertEquals("ac_b", ((TextView) add.findViewById(R.id.name)).getText().toString());
        // Clicking indicator adds the found user, which shows as one row in the friends table.
        add.findViewById(R.id.indicator).performClick();
        ServerRule.await(() -> friends().size() == 1);
    }
}

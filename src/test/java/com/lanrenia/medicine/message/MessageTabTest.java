/*
 * Robolectric tests for the messages tab against the ServerRule stub. Visit and intention rows are
 * written into the stub's tables before the user logs in, and tab then opens the messages tab.
 * From there the tests follow its entries to the team groups, the contacts, the visitor list and
 * the intention messages. They check badge counts, started intents, the IsLook flags on the stub
 * rows and the clipboard, and wait through ServerRule.await wherever a server reply changes the
 * screen.
 */
package com.lanrenia.medicine.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.Ui;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.ChatUserdetailActivity;
import com.lanrenia.medicine.activity.GroupDLChatActivity;
import com.lanrenia.medicine.activity.IntentionMsgActivity;
import com.lanrenia.medicine.activity.IntentionMsgDetialActivity;
import com.lanrenia.medicine.activity.MyFriendsActivity;
import com.lanrenia.medicine.activity.RecentVisitRecordActivity;
import com.lanrenia.medicine.bean.VisitBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Server;

/** The messages tab and what it opens: team groups, contacts, visitors, intention messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private MainActivity tab(String user) {
        // Logs the user in and switches MainActivity to the messages tab by its radio button.
        MainActivity main = Ui.start(server, user);
        Ui.click(main, R.id.rb_message);
        return main;
    }

    private JsonObject visit(String owner, boolean redPacket, String proname) {
        // Writes one unread visit for owner, with a fresh id from nextId, visitor userId 42, a
        // fixed phone and the date from Server.date(0), and returns the stored row so callers can
        // edit it.
        return Ui.row(server.get(), "visits", "id", server.get().nextId(), "pcusername", owner, "userId", "42", "realName", "李四",
                "linkTel", "13800000000", "f_proname", proname, "addTime", Server.date(0), "isRedpacket", redPacket, "IsLook", false);
    }

    @Test
    public void tabShowsTheUnseenCountsAndOpensTeamGroupsAndContacts() {
        // Two unread visits and one unread intention should show 2 on the right badge and 1 on the
        // left; the badges are awaited until both are visible.
        visit("tab_u", false, "阿莫西林");
        visit("tab_u", true, "头孢");
        Ui.row(server.get(), "intentions", "id", 1, "pcusername", "tab_u", "IsLook", false);
        MainActivity main = tab("tab_u");
        TextView visits = main.findViewById(R.id.tvRight);
        TextView intentions = main.findViewById(R.id.tvLeft);
        ServerRule.await(() -> visits.getVisibility() == View.VISIBLE && intentions.getVisibility() == View.VISIBLE);
        assertEquals("2", visits.getText().toString());
        assertEquals("1", intentions.getText().toString());

        // The first team group row starts GroupDLChatActivity with type 1, jion true and the agent
        // group title.
        Ui.<View>child(main.findViewById(R.id.rv_team_group), 0, 0).performClick();
        Intent group = Ui.started(main, GroupDLChatActivity.class);
        assertEquals(1, group.getIntExtra("type", 0));
        assertTrue(group.getBooleanExtra("jion", false));
        assertEquals("代理商交流群", group.getStringExtra("title"));

        // contect_btn reveals ll_contact, whose friends entry starts MyFriendsActivity.
        main.findViewById(R.id.contect_btn).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_contact).getVisibility());
        main.findViewById(R.id.tv_friends).performClick();
        Ui.started(main, MyFriendsActivity.class);
    }

    @Test
    public void visitorsAreFilteredReadAndCalled() {
        visit("vis_u", false, "阿莫西林");
        visit("vis_u", true, "头孢");
        MainActivity main = tab("vis_u");
        main.findViewById(R.id.ll_visit).performClick();
        RecentVisitRecordActivity visits = Ui.next(main);
        RecyclerView list = visits.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Both seeded visits must load before the filter is applied.
        ServerRule.await(() -> rows.getData().size() == 2);

        visits.findViewById(R.id.ll_filter).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        ServerRule.await(() -> rows.getData().size() == 1);

        // CALL_PHONE is granted before the call button is clicked, and the dial intent carries the
        // visitor's number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Ui.<View>child(list, 0, R.id.call_lin).performClick();
        assertEquals("tel:13800000000", shadowOf(visits).getNextStartedActivity().getDataString());

        // Opening the remaining row starts the card for userId 42 and marks that visit, index 1 in
        // the table, as looked at.
        Ui.<View>child(list, 0, R.id.content).performClick();
        Intent card = Ui.started(visits, ChatUserdetailActivity.class);
        assertEquals("42", card.getStringExtra("fuserid"));
        ServerRule.await(() -> server.get().table("visits").get(1).get("IsLook").getAsBoolean());

        // Marking all as read also flags the first visit, which the filter had hidden.
        visits.findViewById(R.id.tv_right).performClick();
        ServerRule.await(() -> "全部标记已读成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.get().table("visits").get(0).get("IsLook").getAsBoolean());

        // a visitor with no phone shows none in the row that showed one
        visit("vis_u", true, "维生素").addProperty("linkTel", "");
        EditText search = visits.findViewById(R.id.et_search);
        search.setText("维生素");
        // The search by the new visit's product reloads the list to that single row, and the wait
        // also checks that its bean's linkTel is empty.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerRule.await(() -> rows.getData().size() == 1 && ((VisitBean.JsonData) rows.getData().get(0)).linkTel.isEmpty());
        assertEquals(View.GONE, Ui.<View>child(list, 0, R.id.tv_phone).getVisibility());
        // marking a row read fails without the server, and says so
        int toasts = ShadowToast.shownToastCount();
        // Stopping the stub makes the row's mark-read call fail. The toast count taken just above
        // lets the wait catch the new toast whatever its text.
        server.get().stop();
        Ui.<View>child(list, 0, R.id.content).performClick();
        ServerRule.await(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void anIntentionMessageIsReadCopiedAndCalled() {
        // This row object is kept so that IsLook can be read straight from it once the detail has
        // opened.
        JsonObject message = Ui.row(server.get(), "intentions", "id", 7, "pcusername", "int_u", "realName", "王五",
                "linkTel", "13900000000", "content", "想代理头孢", "addTime", Server.date(0), "IsLook", false);
        MainActivity main = tab("int_u");
        main.findViewById(R.id.ll_intention).performClick();
        IntentionMsgActivity intentions = Ui.next(main);
        // The unread list is looked up inside the ViewPager's first child page.
        RecyclerView unread = ((ViewPager) intentions.findViewById(R.id.mViewPager)).getChildAt(0).findViewById(R.id.recyclerView);
        ServerRule.await(() -> unread.getAdapter().getItemCount() == 1);

        Ui.<View>child(unread, 0, 0).performClick();
        IntentionMsgDetialActivity detail = Ui.next(intentions);
        TextView content = detail.findViewById(R.id.mTvContent);
        // Waiting for the content text means the detail has loaded; the message is then marked
        // looked at on the stub.
        ServerRule.await(() -> content.getText().toString().contains("想代理头孢"));
        assertTrue(message.get("IsLook").getAsBoolean());
        // Copy puts the sender's phone number, not the content, on the clipboard.
        detail.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000000", clipboard.getText().toString());
    }
}

/*
 * Robolectric tests for joining group chats against the ServerRule stub. They open
 * GroupChatActivity or GroupDLChatActivity, read a row's join label through join, click it, and
 * check the toast, the stub's team_members table and the SessionActivity that opens. After a
 * successful join the label switches to its enter-chat text, and clicking it again starts a team
 * session for the group's tid.
 */
package com.lanrenia.medicine.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.Ui;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.GroupChatActivity;
import com.lanrenia.medicine.activity.GroupDLChatActivity;
import com.lanrenia.medicine.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Group chats: joining (server, share, IM team), entering the chat, a full group. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private TextView join(RecyclerView list) {
        // The helper waits for more than one group row, then returns row 0's join label. The
        // full-group test also reads row 1, so the second row must be loaded.
        ServerRule.await(() -> list.getAdapter().getItemCount() > 1);
        return Ui.child(list, 0, R.id.groupAdapter_tvJoin);
    }

    @Test
    public void joiningAGroupSharesItAndThenItsChatOpens() {
        Ui.start(server, "grp_a");
        GroupChatActivity groups = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        assertEquals("分享加入", join(list).getText().toString());
        // The join is confirmed by its toast, after which the stub holds one member row for t1001.
        join(list).performClick();
        ServerRule.await(() -> "加入群组成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.get().where("team_members", "tid", "t1001").size());
        assertEquals("进入群聊", join(list).getText().toString());

        // Once the group is joined, the same label starts SessionActivity with the team id as
        // account and SessionTypeEnum.Team as type.
        join(list).performClick();
        Intent chat = Ui.started(groups, SessionActivity.class);
        assertEquals("t1001", chat.getStringExtra("account"));
        assertEquals(SessionTypeEnum.Team, chat.getSerializableExtra("type"));
    }

    @Test
    public void anAgentGroupShowsJoinedAfterJoiningAndAFullOneRefuses() {
        Ui.start(server, "grp_b");
        // The second team in the stub's data gets max 0 before the screen loads, so its row shows
        // as full.
        JsonObject second = server.get().data("teams").getAsJsonArray().get(1).getAsJsonObject();
        second.addProperty("max", 0);
        // These extras match the ones the messages tab passes for its team group row.
        GroupDLChatActivity groups = Robolectric.buildActivity(GroupDLChatActivity.class,
                new Intent().putExtra("type", 1).putExtra("title", "代理商交流群")).setup().get();
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        join(list);
        TextView full = Ui.child(list, 1, R.id.groupAdapter_tvJoin);
        assertEquals("群已满", full.getText().toString());
        // A full group only shows a toast; no member row is written for t1002.
        full.performClick();
        assertEquals("群已满", ShadowToast.getTextOfLatestToast());
        assertTrue(server.get().where("team_members", "tid", "t1002").isEmpty());

        // With the full group refused, row 0 still joins normally.
        join(list).performClick();
        ServerRule.await(() -> "加入群组成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("进入群聊", join(list).getText().toString());
    }
}

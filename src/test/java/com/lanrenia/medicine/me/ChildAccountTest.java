/*
 * Drives the sub-account flow through Robolectric, starting from the me tab of a logged-in main
 * account. The list first loads empty. A sub-account is added after two validation toasts, then
 * its row opens the area picker. Each step waits with ServerRule.await for the server round trip,
 * then checks both the server's users table and the list row.
 */
package com.lanrenia.medicine.me;

import static com.lanrenia.medicine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.Ui;
import com.lanrenia.medicine.activity.ChildAccountAddActivity;
import com.lanrenia.medicine.activity.ChildAccountAreaActivity;
import com.lanrenia.medicine.activity.ChildAccountListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Server;

/** A main account's sub-accounts: the list, adding one, the areas it covers. */
@RunWith(RobolectricTestRunner.class)
public class ChildAccountTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static String area(RecyclerView rows) {
        // Reads the area label, the text2 view in the first row of the list.
        return Ui.<TextView>child(rows, 0, android.R.id.text2).getText().toString();
    }

    @Test
    public void aMainAccountAddsASubAccountAndPicksItsAreas() {
        MeTabTest.logIn(server, "13800000001");
        MainActivity main = MeTabTest.tab(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(main, R.id.manager_ll);
        ChildAccountListActivity list = next(main);
        // The empty view becoming visible shows that the list request finished with no
        // sub-accounts.
        ServerRule.await(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        click(list, R.id.tv_right);
        ChildAccountAddActivity add = next(list);
        // An empty phone field and then an empty password each give their toast before any request
        // is sent.
        click(add, R.id.login_btn);
        toast("手机号不能为空");
        type(add, R.id.login_phone_edit, "13900000001");
        click(add, R.id.login_btn);
        toast("密码不能为空");
        type(add, R.id.login_pwd_edit, "abc12345");
        click(add, R.id.login_btn);
        ServerRule.await(add::isFinishing);
        // The server keeps the password as typed and marks the new account as not primary.
        JsonObject child = server.get().where("users", "AccountName", "13900000001").get(0);
        assertEquals("abc12345", Server.str(child, "AccountPw"));
        assertFalse(child.get("IsPrimary").getAsBoolean());

        RecyclerView rows = list.findViewById(R.id.rv_content);
        // The list must reload by itself after the add screen finishes and show exactly one row,
        // labelled "未设置区域" ("no area set").
        ServerRule.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("未设置区域", area(rows));
        Ui.<View>child(rows, 0, 0).performClick();
        ChildAccountAreaActivity areas = next(list);
        // Rows 1 and 2 are picked in that order, and the server stores them joined by a comma.
        clickRow(areas, R.id.recycler_view, 1);
        clickRow(areas, R.id.recycler_view, 2);
        click(areas, R.id.right_tv);
        ServerRule.await(areas::isFinishing);
        assertEquals("北京市,天津市", Server.str(child, "area"));
        // The list row must pick up the saved areas without any action from the test.
        ServerRule.await(() -> "北京市,天津市".equals(area(rows)));
    }
}

/*
 * Checks the points shop, the points history and the red-packet page under Robolectric against the
 * ServerRule server, with the user logged in through server.logIn. Screens are built with
 * ProductTest.open. Lists are awaited in two ways: loaded reads the adapter's data, and
 * ProductTest.rows reads the laid-out row texts. note seeds history rows at times relative to
 * today, and pick sets the history filter's date dialogs in the same relative days, so the
 * date-range checks do not depend on the day the tests run.
 */
package com.lanrenia.medicine.points;

import static com.lanrenia.medicine.product.ProductTest.find;
import static com.lanrenia.medicine.product.ProductTest.open;
import static com.lanrenia.medicine.product.ProductTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.Ui;
import com.lanrenia.medicine.activity.IntegralDetailActivity;
import com.lanrenia.medicine.activity.IntegralShopActivity;
import com.lanrenia.medicine.activity.RedPacketOpenActivity;
import com.lanrenia.medicine.activity.WebBaseActivity;
import com.lanrenia.medicine.application.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;

import stubs.server.Server;

/** The points shop and history, and the red-packet page, from the screens the me tab opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PointsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void shopOpensTheExplanationAndHistorySignsInOnceADayAndPages() {
        server.logIn("u1");
        IntegralShopActivity shop = open(IntegralShopActivity.class, new Intent());
        TextView points = shop.findViewById(R.id.tv_num);
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        // The user starts with 0 points, so the later sign-in raises the label to exactly 10.
        ServerRule.await(() -> points.getText().toString().equals("0"));
        loaded(list, 10);
        shop.findViewById(R.id.tv_explain).performClick();
        assertEquals("积分说明", Ui.started(shop, WebBaseActivity.class).getStringExtra("title"));
        shop.findViewById(R.id.tv_detail).performClick();
        Ui.started(shop, IntegralDetailActivity.class);

        // The sign button's icon resource shows whether the user has signed in. A second tap on
        // the same day is refused with a toast and leaves the points at 10.
        ImageButton sign = shop.findViewById(R.id.iv_cart);
        assertEquals(R.mipmap.icon_sign, shadowOf(sign.getDrawable()).getCreatedFromResId());
        sign.performClick();
        ServerRule.await(() -> points.getText().toString().equals("10"));
        assertEquals(R.mipmap.icon_signed, shadowOf(sign.getDrawable()).getCreatedFromResId());
        sign.performClick();
        Ui.toast("今天已签到");
        assertEquals("10", points.getText().toString());

        // Scrolling to the last row loads the next page, taking the list from 10 to 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        loaded(list, 12);
    }

    @Test
    public void exchangesAskPhoneCreditForANumberAndNeedEnoughPoints() {
        // 350 points pay for two exchanges, 100 and then 200, and leave 50, which is too few for
        // the third item.
        server.logIn("u1").addProperty("JifenCount", 350);
        IntegralShopActivity shop = open(IntegralShopActivity.class, new Intent());
        TextView points = shop.findViewById(R.id.tv_num);
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        loaded(list, 10);

        // This item asks for a phone number; confirming with the box empty only shows a toast.
        list.getChildAt(1).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        phone.findViewById(R.id.tv_comfirm).performClick();
        Ui.toast("请输入手机号码");
        ((EditText) phone.findViewById(R.id.et_phone)).setText(" 13800000001 ");
        // The number is typed with spaces around it, and the exchanges row stores it trimmed.
        phone.findViewById(R.id.tv_comfirm).performClick();
        ServerRule.await(() -> points.getText().toString().equals("250"));
        assertEquals("13800000001", server.get().table("exchanges").get(0).get("mobile").getAsString());

        // This item is exchanged without a dialog, taking the points from 250 to 50.
        list.getChildAt(2).performClick();
        ServerRule.await(() -> points.getText().toString().equals("50"));
        list.getChildAt(3).performClick();
        Ui.toast("积分不足");
        assertEquals("50", points.getText().toString());
        // The refused exchange adds no row, so the table still holds the two that were made.
        assertEquals(2, server.get().table("exchanges").size());
    }

    @Test
    public void historyFiltersByTypeAndDatesPagesAndShowsARow() {
        server.logIn("u1");
        // Eleven sign-in rows today plus one exchange 30 days ago make 12 rows, 10 of them on the
        // first page.
        for (int i = 0; i < 11; i++) {
            note("1", "签到", "+10", 0);
        }
        note("2", "兑换雨伞", "-300", 30);
        IntegralDetailActivity history = open(IntegralDetailActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertTrue(rows(list, 10, R.id.tv_detail).startsWith("+10;"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        loaded(list, 12);

        history.findViewById(R.id.rb_fliter).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A range from 40 days ago to 20 days ago takes in only the exchange made 30 days ago.
        pick(popup.findViewById(R.id.tv_start), 40);
        pick(popup.findViewById(R.id.tv_end), 20);
        popup.findViewById(R.id.btn_confirm).performClick();
        assertEquals("-300;", rows(list, 1, R.id.tv_detail));
        // The date range stays set when the type changes. The earn filter finds nothing in that
        // range, and the spend filter shows the exchange again.
        history.findViewById(R.id.rb_get).performClick();
        assertEquals("", rows(list, 0, R.id.tv_detail));
        history.findViewById(R.id.rb_consume).performClick();
        assertEquals("-300;", rows(list, 1, R.id.tv_detail));
        // Tapping a row opens a dialog that shows the row's shuoming as its source.
        list.getChildAt(0).performClick();
        assertEquals("积分来源：兑换雨伞", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_from)).getText().toString());
    }

    @Test
    public void theRedPacketRowOpensTheWallet() {
        server.logIn("u1");
        RedPacketOpenActivity packets = open(RedPacketOpenActivity.class, new Intent());
        packets.findViewById(R.id.tv_jump_packet).performClick();
        Intent wallet = Ui.started(packets, WebBaseActivity.class);
        assertEquals("我的钱包", wallet.getStringExtra("title"));
        // The wallet url ends with the session token as the tt parameter.
        assertTrue(wallet.getStringExtra("url").endsWith("jifen/mywallet?tt=" + App.TOKEN));
    }

    private static void loaded(RecyclerView list, int rows) {
        // Waits until the adapter's data reaches rows and the RecyclerView has no pending adapter
        // updates, so children read next, such as getChildAt, match the data.
        ServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows && !list.hasPendingAdapterUpdates());
    }

    /** A history row of the user, some days ago. */
    private void note(String leixin, String shuoming, String jifen, int daysAgo) {
        // Takes the start of the day daysAgo in the device zone and adds one hour; for daysAgo 0
        // this gives 01:00 today. The time therefore falls inside that day and within a whole-day
        // range set by pick. The same instant is stored both as ms and, formatted by Server.date,
        // as createTime.
        long ms = LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 3600_000;
        Ui.row(server.get(), "jifen_notes", "userid", App.userId, "JifenLeixin", leixin, "ms", ms, "shuoming", shuoming, "jifen", jifen,
                "createTime", Server.date(ms));
    }

    /** Taps the date label and picks the day some days ago in its picker. */
    public static void pick(TextView label, int daysAgo) {
        // The tap opens an AlertDialog, and its DatePicker is found by type in the dialog's
        // window.
        label.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries. MONTH is zero-based both when read
        // here and in updateDate, so the value passes through unchanged.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
    }
}

/*
 * Covers the me tab of MainActivity in both login states. Logged out, the header and the rows lead
 * to LoginActivity. Logged in, the tab shows counts from seeded server rows, and pull-to-refresh
 * reloads them. Each row opens its page; the wallet, share and customer-service actions are
 * checked too, and feedback must reach the server. The static helpers tab and logIn are also used
 * by ChildAccountTest and MyInfoTest to reach the same starting screen.
 */
package com.lanrenia.medicine.me;

import static com.lanrenia.medicine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.ChildAccountListActivity;
import com.lanrenia.medicine.activity.FeedBackActivity;
import com.lanrenia.medicine.activity.GroupChatActivity;
import com.lanrenia.medicine.activity.IntegralShopActivity;
import com.lanrenia.medicine.activity.LoginActivity;
import com.lanrenia.medicine.activity.MoreExhibitionActivity;
import com.lanrenia.medicine.activity.MyCollectActivity;
import com.lanrenia.medicine.activity.MyFriendsActivity;
import com.lanrenia.medicine.activity.MyGuanzhuActivity;
import com.lanrenia.medicine.activity.MyInfoActivity;
import com.lanrenia.medicine.activity.MyProductListActivity;
import com.lanrenia.medicine.activity.MyProxyActivity;
import com.lanrenia.medicine.activity.MyRecruitActivity;
import com.lanrenia.medicine.activity.SettingActivity;
import com.lanrenia.medicine.activity.WebBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Server;

/** The me tab: logged out it leads to the login; logged in it shows the user's counts and opens the user's pages. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The app with the me tab shown. */
    static MainActivity tab(MainActivity main) {
        // Clicking the rb_me button switches MainActivity to the me tab; the same activity is
        // returned so a call can wrap the setup chain.
        click(main, R.id.rb_me);
        return main;
    }

    /** A logged-in main account whose session also holds the rest of what a login keeps. */
    static JsonObject logIn(ServerRule server, String account) {
        // Logs the account in on the server, then marks the row as a main account.
        JsonObject user = server.logIn(account);
        user.addProperty("IsPrimary", true);
        // commit() writes the preferences synchronously, so an activity built right after this
        // call already reads the account name and primary flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("accountname", account).putBoolean("IsPrimary", true).commit();
        return user;
    }

    @Test
    public void loggedOutTheHeaderAndEveryRowLeadToTheLogin() {
        // With no login the header reads "登录/注册" ("log in / sign up") and the sub-account row is
        // hidden.
        MainActivity main = tab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("登录/注册", text(main, R.id.nickname_tv));
        assertEquals(View.GONE, main.findViewById(R.id.manager_ll).getVisibility());
        click(main, R.id.perfect_ll);
        // Rows that need an account start LoginActivity instead of their own page.
        started(main, LoginActivity.class);
        click(main, R.id.product_ll);
        started(main, LoginActivity.class);
    }

    @Test
    public void loggedInTheCountsRefreshAndEachRowOpensItsPage() {
        JsonObject user = logIn(server, "13800000001");
        String id = Server.str(user, "Id");
        user.addProperty("JifenCount", 30);
        // One row in each of these tables makes each matching counter show "1".
        for (String table : new String[]{"products", "dailis", "jobs", "follows", "collects", "exchanges"}) {
            row(server.get(), table, "userid", id);
        }
        row(server.get(), "redpacket_notes", "userid", id, "money", "1.50");
        // The nickname comes from the local RealName preference, not from the server row.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("RealName", "张三").commit();
        MainActivity main = tab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Waiting on the product count lets the asynchronous load finish before the other counters
        // are read.
        ServerRule.await(() -> text(main, R.id.myproduct_tv).equals("1"));
        assertEquals("张三", text(main, R.id.nickname_tv));
        for (int count : new int[]{R.id.proxy_tv, R.id.mjobNumTv, R.id.mGuanzhuCount_Tv, R.id.mCollectCount_Tv, R.id.tv_coupon}) {
            assertEquals("1", text(main, count));
        }
        assertEquals("30", text(main, R.id.tv_intgral));
        // The wallet amount "1.50" is shown with the yuan sign appended, as "1.50元".
        assertEquals("1.50元", text(main, R.id.tv_red_packet));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_notice).getVisibility());

        // A second product followed by a refresh must raise the count from 1 to 2, which shows
        // that pull-to-refresh fetches again.
        row(server.get(), "products", "userid", id);
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        ServerRule.await(() -> text(main, R.id.myproduct_tv).equals("2"));

        // Pairs of a clicked view and the activity it must start; several views share a
        // destination, such as two for the profile and two for settings.
        Object[][] rows = {{R.id.fabu_ll, MyProxyActivity.class}, {R.id.product_ll, MyProductListActivity.class},
                {R.id.perfect_ll, MyInfoActivity.class}, {R.id.user_img, MyInfoActivity.class}, {R.id.ll_exhibition, MoreExhibitionActivity.class},
                {R.id.recruit_ll, MyRecruitActivity.class}, {R.id.my_circle_rl, GroupChatActivity.class}, {R.id.my_friends_rl, MyFriendsActivity.class},
                {R.id.mGuanzhuCount_Tv, MyGuanzhuActivity.class}, {R.id.mCollectCount_Tv, MyCollectActivity.class},
                {R.id.ll_intgral, IntegralShopActivity.class}, {R.id.ll_jifei, IntegralShopActivity.class}, {R.id.manager_ll, ChildAccountListActivity.class},
                {R.id.my_object_tv, FeedBackActivity.class}, {R.id.set_tv, SettingActivity.class}, {R.id.setting_img, SettingActivity.class},
                {R.id.how_ll, WebBaseActivity.class}};
        for (Object[] row : rows) {
            click(main, (int) row[0]);
            started(main, (Class<?>) row[1]);
        }

        click(main, R.id.red_packe_ll);
        Intent wallet = started(main, WebBaseActivity.class);
        assertEquals("我的钱包", wallet.getStringExtra("title"));
        // The wallet URL is the server base, then jifen/mywallet, then the user's token as the tt
        // parameter.
        assertEquals(server.get().url() + "jifen/mywallet?tt=" + Server.str(user, "Token"), wallet.getStringExtra("url"));

        click(main, R.id.ll_share);
        // Share opens a popup window, which is dismissed before the next step.
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        shadowOf(app).getLatestPopupWindow().dismiss();

        // With CALL_PHONE granted, choosing a number from the service dialog starts a tel: intent
        // for it.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.service_tv);
        // The dialog appears asynchronously, so the wait also requires its first phone entry to
        // exist.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone1) != null);
        View phone = ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone1);
        ((ListView) phone.getParent()).performItemClick(phone, 0, 0);
        assertEquals("tel:400-000-0001", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackNeedsTextThenReachesThePlatform() {
        logIn(server, "13800000002");
        MainActivity main = tab(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(main, R.id.my_object_tv);
        FeedBackActivity feedback = next(main);
        // Submitting with no text gives the prompt toast and sends nothing.
        click(feedback, R.id.ok_btn);
        toast("请输入您的意见或建议");
        type(feedback, R.id.suggest_edit, "希望增加夜间模式");
        click(feedback, R.id.ok_btn);
        ServerRule.await(feedback::isFinishing);
        toast("提交成功，感谢您的反馈");
        // The text must be stored in the first row of the feedbacks table.
        assertEquals("希望增加夜间模式", Server.str(server.get().table("feedbacks").get(0), "content"));
    }
}

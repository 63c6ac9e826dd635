/*
 * Robolectric tests for agent requests and the agent library. They cover keyword search with its
 * history, area and category filters, date filters, paging, publishing a request with its checks,
 * the review-state tabs of the user's own requests, and a user's detail page. request() seeds the
 * stub's "dailis" table at index 0, so the row added last comes first, matching the lists'
 * newest-first order. The helpers shows(), area() and filter() drive lists, the area popup and the
 * filter dialog. shows() waits through ServerRule.await until a list holds exactly the expected
 * rows. Tests that filter call start() first, so the channel and category data is in DATA_SET.
 */
package com.lanrenia.medicine.agent;

import static com.lanrenia.medicine.Ui.click;
import static com.lanrenia.medicine.Ui.idle;
import static com.lanrenia.medicine.Ui.open;
import static com.lanrenia.medicine.Ui.pick;
import static com.lanrenia.medicine.Ui.pullUp;
import static com.lanrenia.medicine.Ui.started;
import static com.lanrenia.medicine.Ui.toast;
import static com.lanrenia.medicine.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.MyProxyActivity;
import com.lanrenia.medicine.activity.ProxyInfoActivity;
import com.lanrenia.medicine.activity.ProxyLibraryActivity;
import com.lanrenia.medicine.activity.PublishProxyActivity;
import com.lanrenia.medicine.activity.ReportActivity;
import com.lanrenia.medicine.activity.SearchActivity;
import com.lanrenia.medicine.activity.UserDetailActivity;
import com.lanrenia.medicine.fragment.SearchAgentFragment;
import com.lanrenia.medicine.points.PointsTest;
import com.lanrenia.medicine.uikit.business.session.activity.SessionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.Server;

@RunWith(RobolectricTestRunner.class)
public class AgentsTest {

    /**
     * Each test gets its own rule and stub server, since JUnit makes a new instance per test
     * method.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Robolectric's application; its shadow gives the latest popup window and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app's start, which loads the channels and drug categories the filters offer. */
    private void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The app's start loads asynchronously, so the test waits for the channel key before any
        // filter grid is used.
        ServerRule.await(() -> app.getSharedPreferences("DATA_SET", Context.MODE_PRIVATE).contains("channel"));
    }

    /** An agent request as the server keeps it, newest first. */
    private JsonObject request(String content, String province, String city, String channels, String yptype, int shenhe, String userid) {
        // The product, contact name and phone are fixed, so every row shows "李四 13900000000".
        JsonObject row = new JsonObject();
        String[] keys = {"content", "proname", "realname", "mobile", "province", "city", "channels", "yptype", "userid"};
        String[] values = {content, "胶囊", "李四", "13900000000", province, city, channels, yptype, userid};
        for (int i = 0; i < keys.length; i++) {
            row.addProperty(keys[i], values[i]);
        }
        // Rows with shenhe 1 are listed on the public screens and 0 are not, as the first test
        // shows. My requests use 0, 1 and 5 for its three tabs.
        row.addProperty("shenhe", shenhe);
        // The time of adding, today, is the date that the date filter test checks against.
        row.addProperty("addtime", Server.date(System.currentTimeMillis()));
        // Inserting at index 0 puts the newest row first. Three rows added as 石家庄, 郑州, 唐山 are
        // therefore listed 唐山, 郑州, 石家庄.
        server.get().table("dailis").add(0, row);
        return row;
    }

    /**
     * Unlike Ui.text, this reads from any view, so it works on list rows, fragments and dialog
     * windows.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits until the list under root shows these texts (view id text) in its rows. */
    private static void shows(View root, int list, int text, String... rows) {
        // The list is looked up again on each poll, so the check follows the view currently under
        // root.
        ServerRule.await(() -> {
            RecyclerView view = root.findViewById(list);
            List<String> shown = new ArrayList<>();
            // Only laid-out children count, not every adapter item. A hidden list counts as empty,
            // so calling with no rows waits for an empty or hidden list.
            for (int i = 0; view.getVisibility() == View.VISIBLE && i < view.getChildCount(); i++) {
                // Rows without the text view are skipped rather than failing the lookup.
                if (view.getChildAt(i).findViewById(text) != null) {
                    shown.add(text(view.getChildAt(i), text));
                }
            }
            // The comparison is ordered, so the rows must appear in exactly the given order.
            return shown.equals(Arrays.asList(rows));
        });
    }

    /** Picks in the area drop-down: the province, then the city ("全省" for all of it). */
    private void area(String province, String city) {
        // The popup's content holds the province list as child 0 and the city list as child 1. The
        // loop picks the matching item in each, in that order.
        LinearLayout lists = (LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < 2; i++) {
            AdapterView<?> list = (AdapterView<?>) lists.getChildAt(i);
            for (int position = 0; position < list.getAdapter().getCount(); position++) {
                // Items are matched by equality with the name. If none matches, that list is left
                // untouched and no error is raised.
                if (list.getAdapter().getItem(position).equals(i == 0 ? province : city)) {
                    list.performItemClick(null, position, position);
                    break;
                }
            }
        }
        // Idling runs the work the item clicks posted, such as reloading the list.
        idle();
    }

    private static void clickCell(View root, int grid, int position) {
        GridView view = root.findViewById(grid);
        // getView builds a fresh row for the position, so the click works even when the grid has
        // not laid that cell out.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    /** Taps filter cells (grid, position pairs) in the latest dialog, then the button. */
    private static void filter(int button, int... cells) {
        // The filter dialog is the latest shown dialog, and its cells and buttons are found in its
        // window's views.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < cells.length; i += 2) {
            // Cells come in pairs, for example (R.id.fliter4_gridview, 0) taps the first category
            // cell.
            clickCell(dialog, cells[i], cells[i + 1]);
        }
        dialog.findViewById(button).performClick();
        idle();
    }

    @Test
    public void aSearchOnTheAgentTabOpensAgentInfoWithTheKeywordAndTheHistoryPickerSearchesAgain() {
        request("诚招阿莫西林代理", "河北省", "石家庄市", "医院", "化学药", 1, "1");
        request("感冒灵招商", "河南省", "郑州市", "药店", "中成药", 1, "1");
        // This row matches the keyword but has shenhe 0, so it is left out of the results below.
        request("阿莫西林待审", "河北省", "石家庄市", "医院", "化学药", 0, "1");
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The search fragment is hosted in a bare FragmentActivity. commitNow adds it at once, so
        // its views exist for typing.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SearchAgentFragment()).commitNow();
        type(tab, R.id.search_edit, "阿莫西林");
        // On this tab the cancel_tv view starts the search, opening the agent info screen with the
        // keyword.
        click(tab, R.id.cancel_tv);

        ProxyInfoActivity info = open(tab, ProxyInfoActivity.class).get();
        View page = info.findViewById(android.R.id.content);
        shows(page, R.id.recyclerView, R.id.tv_content, "诚招阿莫西林代理");
        assertEquals("阿莫西林", text(page, R.id.tv_search));
        assertEquals("李四 13900000000", text(page, R.id.tv_name));

        click(info, R.id.Linear_Serach);
        pick(info, SearchActivity.class, history -> {
            // The history picker lists the previous keyword. The new keyword matches nothing, so
            // the info list empties and its empty view shows.
            shows(history.findViewById(android.R.id.content), R.id.recycler_view, R.id.tv_name, "阿莫西林");
            type(history, R.id.search_edit, "无此药");
            click(history, R.id.cancel_tv);
        });
        shows(page, R.id.recyclerView, R.id.tv_content);
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
        assertEquals("无此药", text(page, R.id.tv_search));
    }

    @Test
    public void agentInfoNarrowsByAreaAndFilterAndResetClearsTheFilter() {
        start();
        request("石家庄招代理", "河北省", "石家庄市", "医院", "中成药", 1, "1");
        request("郑州招代理", "河南省", "郑州市", "药店", "化学药", 1, "1");
        request("唐山招代理", "河北省", "唐山市", "医院,药店", "化学药", 1, "1");
        ProxyInfoActivity info = Robolectric.buildActivity(ProxyInfoActivity.class).setup().get();
        View page = info.findViewById(android.R.id.content);
        // All three approved rows, newest first, before any narrowing.
        shows(page, R.id.recyclerView, R.id.tv_content, "唐山招代理", "郑州招代理", "石家庄招代理");
        assertEquals("代理信息", text(page, R.id.title_text));

        click(info, R.id.Linear_Province);
        // Choosing "全省" keeps the whole province, which drops only the 郑州 row.
        area("河北省", "全省");
        shows(page, R.id.recyclerView, R.id.tv_content, "唐山招代理", "石家庄招代理");
        assertEquals("河北省", text(page, R.id.tv_Province));
        // the first tap on the first cell (中成药) chooses it
        click(info, R.id.Linear_filter);
        filter(R.id.fliter_ok_btn, R.id.fliter4_gridview, 0);
        shows(page, R.id.recyclerView, R.id.tv_content, "石家庄招代理");
        click(info, R.id.Linear_filter);
        // The reset button clears the chosen cells. Confirming with none chosen then brings back
        // both 河北 rows, and the area choice still holds.
        filter(R.id.fliter_reset_btn);
        filter(R.id.fliter_ok_btn);
        shows(page, R.id.recyclerView, R.id.tv_content, "唐山招代理", "石家庄招代理");
        // dates: a range before today shows nothing; a later start drops the end picked for the first
        click(info, R.id.Linear_filter);
        // The views from this first opening are reused after the next tap, so the test relies on
        // the filter reopening the same dialog.
        View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PointsTest.pick(dates.findViewById(R.id.tv_start), 10);
        PointsTest.pick(dates.findViewById(R.id.tv_end), 5);
        dates.findViewById(R.id.fliter_ok_btn).performClick();
        shows(page, R.id.recyclerView, R.id.tv_content);
        click(info, R.id.Linear_filter);
        PointsTest.pick(dates.findViewById(R.id.tv_start), 2);
        dates.findViewById(R.id.fliter_ok_btn).performClick();
        // Moving the start alone drops the earlier end, and both rows dated today match again.
        shows(page, R.id.recyclerView, R.id.tv_content, "唐山招代理", "石家庄招代理");

        click(info, R.id.left_tv);
        // The left button of the title bar opens the user's own requests.
        started(info, MyProxyActivity.class);
    }

    @Test
    public void theAgentLibraryPagesAgentsNarrowsThemAndARowOpensTheAgentsPage() {
        start();
        // Twelve users are seeded. Eleven are agents (agent11 is not), only agent0 is in 郑州, and
        // agent0 and agent1 sell 中成药.
        for (int i = 0; i < 12; i++) {
            JsonObject agent = server.get().addUser("agent" + i, "abc12345");
            String[] settings = {"RealName", "代理" + i, "Company", "康安药业", "czd", i == 0 ? "河南省,郑州市" : "河北省,石家庄市",
                    "daili_type", i < 2 ? "中成药" : "化学药", "qudao", "医院,药店", "IsDaiLi", i == 11 ? "0" : "1"};
            for (int k = 0; k < settings.length; k += 2) {
                agent.addProperty(settings[k], settings[k + 1]);
            }
        }
        ProxyLibraryActivity library = Robolectric.buildActivity(ProxyLibraryActivity.class).setup().get();
        RecyclerView list = library.findViewById(R.id.recycler_view);
        // The first page holds 10 rows. Pulling up at the end loads the second page, which here
        // holds only the one remaining agent, for 11.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 10);
        pullUp(library.findViewById(R.id.refreshLayout), list);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 11);

        click(library, R.id.LinearFilter);
        // Category cell 0 (中成药) leaves agent0 and agent1.
        filter(R.id.fliter_ok_btn, R.id.fliter4_gridview, 0);
        shows(library.findViewById(android.R.id.content), R.id.recycler_view, R.id.tv_name, "代理0", "代理1");
        click(library, R.id.LinearProvince);
        // Narrowing to 郑州 as well leaves only agent0.
        area("河南省", "郑州市");
        shows(library.findViewById(android.R.id.content), R.id.recycler_view, R.id.tv_name, "代理0");
        assertEquals("代理区域：河南省,郑州市", text(list.getChildAt(0), R.id.tv_place));

        list.getChildAt(0).performClick();
        Intent page = started(library, UserDetailActivity.class);
        // A row opens the agent's page with info 10, the agent's real name and the server id of
        // that user.
        assertEquals(10, page.getIntExtra("info", 0));
        assertEquals("代理0", page.getStringExtra("nickname"));
        assertEquals(server.get().where("users", "AccountName", "agent0").get(0).get("Id").getAsString(), page.getStringExtra("touserid"));
    }

    @Test
    public void publishingFromMyRequestsChecksEachFieldAndTheCodeThenShowsItUnderReview() {
        start();
        // The publish form needs a logged-in user, whose phone is typed below.
        server.logIn("13800000010");
        MyProxyActivity mine = Robolectric.buildActivity(MyProxyActivity.class).setup().get();
        click(mine, R.id.mRightTv);
        PublishProxyActivity publish = open(mine, PublishProxyActivity.class).get();
        // Type 0 is the extra that the publish screen receives when started from my requests.
        assertEquals(0, publish.getIntent().getIntExtra("type", -1));

        click(publish, R.id.mRightTv);
        toast("内容不能为空");
        type(publish, R.id.content_edit, "求阿莫西林河北代理");
        // The counter tracks the content length: the nine characters typed give "9/200".
        assertEquals("9/200", text(publish.getWindow().getDecorView(), R.id.text));
        type(publish, R.id.product_edit, "阿莫西林胶囊");
        type(publish, R.id.name_edit, "张三");
        type(publish, R.id.phone_edit, "13800000010");
        click(publish, R.id.mRightTv);
        // With text fields filled, the next check is the empty code.
        toast("验证码不能为空");
        click(publish, R.id.getcode_text);
        toast("发送成功");
        // "0" is a wrong code, so the later save stops at "验证码错误" once area, category and channels
        // are chosen.
        type(publish, R.id.code_edit, "0");
        click(publish, R.id.place_rl);
        area("河北省", "石家庄市");
        clickCell(publish.getWindow().getDecorView(), R.id.proxy_type_gridview, 0);
        clickCell(publish.getWindow().getDecorView(), R.id.channel_gridview, 1);
        // Channels are saved in tap order: 药店 (cell 1), then 医院 (cell 0), which gives "药店,医院".
        clickCell(publish.getWindow().getDecorView(), R.id.channel_gridview, 0);
        click(publish, R.id.mRightTv);
        toast("验证码错误");
        type(publish, R.id.code_edit, Server.str(server.get().table("codes").get(0), "code"));
        click(publish, R.id.mRightTv);
        ServerRule.await(publish::isFinishing);
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());

        JsonObject row = server.get().table("dailis").get(0);
        assertEquals("石家庄市", Server.str(row, "city"));
        assertEquals("中成药", Server.str(row, "yptype"));
        assertEquals("药店,医院", Server.str(row, "channels"));
        // Fragment 1 is the under-review tab, where the new request appears because it is saved
        // with shenhe 0.
        Fragment underReview = mine.getSupportFragmentManager().getFragments().get(1);
        shows(underReview.getView(), R.id.recyclerView, R.id.tv_content, "求阿莫西林河北代理");
    }

    @Test
    public void myRequestsShowEachReviewStateInItsTabAndTheButtonReloadsThem() {
        String me = server.logIn("13800000011").get("Id").getAsString();
        // State 0 goes to 审核中, 5 to 不合格 and 1 to 已审核. The row of user "0" is in no tab, since the
        // lists hold only the logged-in user's rows.
        JsonObject pending = request("审核中的", "河北省", "石家庄市", "医院", "中成药", 0, me);
        request("不合格的", "河北省", "石家庄市", "医院", "中成药", 5, me);
        request("已审核的", "河北省", "石家庄市", "医院", "中成药", 1, me);
        request("别人的", "河北省", "石家庄市", "医院", "中成药", 1, "0");
        MyProxyActivity mine = Robolectric.buildActivity(MyProxyActivity.class).setup().get();
        List<Fragment> tabs = mine.getSupportFragmentManager().getFragments();
        // Each pair holds the tab title and the only row it should list, in tab order.
        String[][] shown = {{"已审核", "已审核的"}, {"审核中", "审核中的"}, {"不合格", "不合格的"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(shown[i][0], ((android.support.design.widget.TabLayout) mine.findViewById(R.id.mTabLayout)).getTabAt(i).getText());
            shows(tabs.get(i).getView(), R.id.recyclerView, R.id.tv_content, shown[i][1]);
        }
        // Changing the stub row and pressing refresh moves it from 审核中 to 已审核. It was added first,
        // so it comes after "已审核的".
        pending.addProperty("shenhe", 1);
        click(mine, R.id.btn_refresh);
        shows(tabs.get(0).getView(), R.id.recyclerView, R.id.tv_content, "已审核的", "审核中的");
        shows(tabs.get(1).getView(), R.id.recyclerView, R.id.tv_content);
    }

    @Test
    public void aUsersPageShowsTheDetailsAndMessagesCallsBefriendsAndReportsThem() {
        String me = server.logIn("13800000012").get("Id").getAsString();
        JsonObject agent = server.get().addUser("agent", "abc12345");
        // The introduction holds angle brackets, so the page must escape them, as the HTML check
        // below shows.
        String[] details = {"RealName", "王五", "Company", "康安药业", "JieShao", "专做<医院>渠道", "mobile", "13900000001"};
        for (int k = 0; k < details.length; k += 2) {
            agent.addProperty(details[k], details[k + 1]);
        }
        String id = agent.get("Id").getAsString();
        Intent intent = new Intent(app, UserDetailActivity.class).putExtra("info", 10).putExtra("nickname", "王五").putExtra("touserid", id);
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        assertEquals("王五", text(page.getWindow().getDecorView(), R.id.tv_title));
        WebView web = page.findViewById(R.id.user_webview);
        ServerRule.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Each field goes in its own paragraph, and the introduction's angle brackets are escaped
        // as entities.
        assertEquals("<p>王五</p><p>康安药业</p><p>专做&lt;医院&gt;渠道</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        click(page, R.id.send_msg_tv);
        // The chat is opened with the agent's account name, not the server id.
        assertEquals("agent", started(page, SessionActivity.class).getStringExtra("account"));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(page, R.id.send_call_tv);
        // The call uses the agent's mobile field.
        assertEquals("tel:13900000001", shadowOf(page).getNextStartedActivity().getDataString());
        click(page, R.id.add_friend_tv);
        toast("添加成功");
        // Befriending writes a "friends" row from the logged-in user to the agent's id.
        assertEquals(id, Server.str(server.get().where("friends", "userid", me).get(0), "fuserid"));
        click(page, R.id.tv_report);
        // The report screen receives the agent's account name as pcUsername.
        assertEquals("agent", started(page, ReportActivity.class).getStringExtra("pcUsername"));
    }
}

/*
 * Robolectric tests for the home tab of MainActivity and the screens it opens, run against the
 * server held by the rule. They cover the fifteen icons, the banner pages, magazine and headline,
 * the "+" popup with its certificate check, the latest, recommended, agent and company lists, the
 * server's popup, search with its history tables, and topic pages. home() stores ShenFen in the
 * "user_info" preferences before building the activity, which decides whether the agent layout is
 * shown. The texts() and rows() helpers read a view from each laid-out row, and rows() first waits
 * for the expected count. tab() finds a child fragment of the home tab by its tag.
 */
package com.lanrenia.medicine.home;

import static com.lanrenia.medicine.Ui.click;
import static com.lanrenia.medicine.Ui.clickRow;
import static com.lanrenia.medicine.Ui.idle;
import static com.lanrenia.medicine.Ui.open;
import static com.lanrenia.medicine.Ui.pullUp;
import static com.lanrenia.medicine.Ui.row;
import static com.lanrenia.medicine.Ui.started;
import static com.lanrenia.medicine.Ui.text;
import static com.lanrenia.medicine.Ui.toast;
import static com.lanrenia.medicine.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.CertificationListActivity;
import com.lanrenia.medicine.activity.CompanyInfoActivity;
import com.lanrenia.medicine.activity.CompanyProductListActivity;
import com.lanrenia.medicine.activity.HomeSearchActivity;
import com.lanrenia.medicine.activity.HotExhibitionListActivity;
import com.lanrenia.medicine.activity.LoginActivity;
import com.lanrenia.medicine.activity.MedicalDataActivity;
import com.lanrenia.medicine.activity.MedicalInfoActivity;
import com.lanrenia.medicine.activity.ProductClassifyActivity;
import com.lanrenia.medicine.activity.ProductDetailNewActivity;
import com.lanrenia.medicine.activity.ProductLibraryActivity;
import com.lanrenia.medicine.activity.ProxyInfoActivity;
import com.lanrenia.medicine.activity.ProxyLibraryActivity;
import com.lanrenia.medicine.activity.PublishProductActivity;
import com.lanrenia.medicine.activity.PublishProxyActivity;
import com.lanrenia.medicine.activity.RecruitActivity;
import com.lanrenia.medicine.activity.SpecialBannerDetailActivity;
import com.lanrenia.medicine.activity.UserDetailActivity;
import com.lanrenia.medicine.activity.WebBaseActivity;
import com.lanrenia.medicine.adapter.FragmentAdapter;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.dbHelper.SearchHistoryUtil;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The home tab: icons, banners, headlines, topics, the "+" popup, its four lists, the popup and search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Every test logs in and seeds rows through this rule; server.get() gives direct access to its
     * tables and data.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** The app with the home tab shown; an agent (ShenFen 11) or not. */
    private MainActivity home(int shenFen) {
        // The value is committed before the activity is built, so the home tab reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("ShenFen", shenFen).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void product(int id, String subject, String owner) {
        // image holds two names split by "|", and only the first, such as "p2.jpg", reaches the
        // detail screen; flag 1 and a non-empty danwei are set on every seeded product.
        row(server.get(), "products", "id", id, "Subject", subject, "PcUsername", owner, "shenhe", 1, "image", "p" + id + ".jpg|q.jpg", "flag", 1, "danwei", owner + "公司");
    }

    /** The texts of view id in the list's rows. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Headers and footers lack the view and are skipped, so the list holds only row texts.
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The texts of view id in the list's rows, once it shows count of them. */
    private static List<String> rows(RecyclerView list, int id, int count) {
        ServerRule.await(() -> texts(list, id).size() == count);
        // Reads again after the wait, since the lambda's list is not kept.
        return texts(list, id);
    }

    @Test
    public void iconsOpenTheirScreensByIdAndLoginWhenLoggedOut() {
        MainActivity main = home(0);
        RecyclerView icons = main.findViewById(R.id.rc_function);
        assertEquals("产品库", rows(icons, R.id.tv_title, 15).get(0));
        // Logged out, an icon opens the login screen.
        clickRow(main, R.id.rc_function, 4);
        started(main, LoginActivity.class);

        server.logIn("u1");
        // Icons 0 to 4 open screens[0] to screens[4]; icons 12 to 14 open screens[5] to
        // screens[7].
        Class<?>[] screens = {ProductLibraryActivity.class, ProductClassifyActivity.class, ProxyLibraryActivity.class, ProxyInfoActivity.class,
                MedicalDataActivity.class, HotExhibitionListActivity.class, MedicalInfoActivity.class, RecruitActivity.class};
        // Icons 5 to 11 all open the product library with classid classes[i − 5] and from_home
        // true; for example, icon 7 sends "3" and icon 12 opens screens[5], the hot list.
        String[] classes = {"1", "2", "3", "11", "12", "21", "22"};
        for (int i = 0; i < 15; i++) {
            clickRow(main, R.id.rc_function, i);
            Intent intent = started(main, i >= 5 && i < 12 ? ProductLibraryActivity.class : screens[i < 5 ? i : i - 7]);
            assertEquals(i >= 5 && i < 12 ? classes[i - 5] : null, intent.getStringExtra("classid"));
            assertEquals(i >= 5 && i < 12, intent.getBooleanExtra("from_home", false));
        }
    }

    @Test
    public void theProductLibraryIconPagesOnAPullUp() {
        server.logIn("u1");
        for (int id = 1; id <= 12; id++) {
            product(id, "药品" + id, "s1");
        }
        MainActivity main = home(0);
        rows(main.findViewById(R.id.rc_function), R.id.tv_title, 15);
        clickRow(main, R.id.rc_function, 0);
        ProductLibraryActivity library = open(main, ProductLibraryActivity.class).get();
        RecyclerView list = library.findViewById(R.id.recycler_view);
        // The first page holds 10 of the 12 products, and a pull-up loads the other two.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 10);
        pullUp(library.findViewById(R.id.refreshLayout), list);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void bannersHeadlinesMagazineAndTopicsOpenTheirPages() {
        MainActivity main = home(0);
        Banner banner = main.findViewById(R.id.banner_top);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Waits for the banner's pages, since a click before they arrive opens nothing.
        ServerRule.await(() -> pages.getAdapter() != null);
        banner.performClick();
        // Logged out, a banner tap opens login with both flags set, clearing the task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, started(main, LoginActivity.class).getFlags());

        server.logIn("u1");
        Class<?>[] screens = {WebBaseActivity.class, ProductDetailNewActivity.class, CompanyProductListActivity.class,
                WebBaseActivity.class, WebBaseActivity.class, ProductLibraryActivity.class};
        List<Intent> opened = new ArrayList<>();
        // The page index equals the link type, so page n opens screens[n].
        for (int type = 0; type < 6; type++) {
            pages.setCurrentItem(type);
            banner.performClick();
            opened.add(started(main, screens[type]));
        }
        assertEquals("https://home.example/festival", opened.get(0).getStringExtra("url"));
        assertEquals(1, opened.get(1).getIntExtra("proid", 0));
        assertEquals("a.jpg", opened.get(1).getStringExtra("image"));
        assertEquals("huakang", opened.get(2).getStringExtra("company_username"));
        assertEquals("[分享]", opened.get(3).getStringExtra("type"));
        // The wallet page carries the current token in its query.
        assertEquals(server.get().url() + "jifen/mywallet?tt=" + App.TOKEN, opened.get(4).getStringExtra("url"));
        // The extra is read under the name "positon_1" as it stands.
        assertEquals(2, opened.get(5).getIntExtra("positon_1", 0));

        // The magazine row is shown once its data has loaded.
        ServerRule.await(() -> main.findViewById(R.id.ll_magazine).isShown());
        assertEquals("医药招商月刊 第12期", text(main, R.id.tv_magazine));
        click(main, R.id.ll_magazine);
        assertEquals("https://home.example/ezine/12", started(main, WebBaseActivity.class).getStringExtra("url"));
        assertEquals("国家医保局发布年度药品目录调整工作方案", text(main, R.id.tv_marquee_title));
    }

    @Test
    public void plusPublishesAProductOnceCertifiedElseCertificationOrTheReasonAndPublishesAnAgent() {
        MainActivity main = home(0);
        click(main, R.id.ll_add);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_product).performClick();
        // Logged out, choosing to publish a product only asks for login.
        toast("请先登录");

        String userid = server.logIn("u1").get("Id").getAsString();
        click(main, R.id.ll_add);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_product).performClick();
        // The app asks the server about certificates before starting anything, so the test waits
        // for the start.
        ServerRule.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("发布产品前请先上传资质，审核通过后即可发布", started(main, CertificationListActivity.class).getStringExtra("message"));

        // One approved certificate is enough for the product option to open the publish screen in
        // add mode.
        row(server.get(), "certificates", "userid", userid, "shenghe", "1");
        menu.findViewById(R.id.tv_product).performClick();
        ServerRule.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("add", started(main, PublishProductActivity.class).getStringExtra("set_type"));
        // The agent option starts its screen with no certificate check and type 0.
        menu.findViewById(R.id.tv_agent).performClick();
        assertEquals(0, started(main, PublishProxyActivity.class).getIntExtra("type", -1));
    }

    /** The child fragment that the home tab shows for the tag. */
    private static View tab(MainActivity main, String tag) {
        // Idles first so the fragment transaction for the chosen tab has run before the tag is
        // looked up.
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void latestProductsNewestFirstMarkReadRowsAndLeadToTheLibrary() {
        server.logIn("u1");
        product(1, "阿莫西林", "s1");
        product(2, "感冒灵", "s1");
        // An unapproved product does not appear among the latest products.
        row(server.get(), "products", "id", 3, "Subject", "待审", "shenhe", 0);
        MainActivity main = home(0);
        // With ShenFen 0 the recommended option is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rb_recommend).getVisibility());
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Newest first: product 2 comes before product 1.
        assertEquals(List.of("感冒灵", "阿莫西林"), rows(list, R.id.tv_title, 2));
        clickRow(main, R.id.recycler_view, 0);
        Intent detail = started(main, ProductDetailNewActivity.class);
        assertEquals(2, detail.getIntExtra("proid", 0));
        assertEquals("p2.jpg", detail.getStringExtra("image"));
        idle();
        // After the tap only the opened row shows fl_bg, marking it as read.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.fl_bg).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.fl_bg).getVisibility());
        ((ViewGroup) list.getChildAt(2)).getChildAt(0).performClick();
        started(main, ProductLibraryActivity.class);
    }

    @Test
    public void agentsGetRecommendedProductsPageByPage() {
        server.logIn("agent");
        for (int id = 1; id <= 21; id++) {
            product(id, "产品" + id, "s1");
        }
        // Only products 1 to 21 have flag 1 and a danwei; product 22 has flag 0 and an empty
        // danwei.
        row(server.get(), "products", "id", 22, "Subject", "普通", "shenhe", 1, "flag", 0, "danwei", "");
        // With ShenFen 11 the agency option is hidden instead.
        MainActivity main = home(11);
        assertEquals(View.GONE, main.findViewById(R.id.rb_agency).getVisibility());
        RecyclerView list = main.findViewById(R.id.recycler_view);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 21);
        // Scrolling to the last position asks for the next page; the awaited adapter counts go
        // from 21 to 22, then settle at 21.
        list.scrollToPosition(20);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 22);
        list.scrollToPosition(21);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void agentsOpenTheirPageAndStarCompaniesTheirShopByCategory() {
        MainActivity main = home(0);
        // Logs in a user that the test builds itself as an agent, with id 7, a name and a
        // category.
        server.get().login(row(server.get(), "users", "Id", 7, "RealName", "王五", "daili_type", "中成药", "IsDaiLi", "1"));
        click(main, R.id.rb_agency);
        RecyclerView agents = tab(main, "HomeAgentFragment").findViewById(R.id.recycler_view);
        assertEquals(List.of("王五"), rows(agents, R.id.tv_name, 1));
        assertEquals("中成药", ((TextView) agents.getChildAt(0).findViewById(R.id.tv_company)).getText().toString());
        // The agent row shows the category in tv_company and a time text ending in "在线".
        assertTrue(((TextView) agents.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().endsWith("在线"));
        agents.getChildAt(0).performClick();
        Intent user = started(main, UserDetailActivity.class);
        assertEquals("7", user.getStringExtra("touserid"));
        assertEquals(10, user.getIntExtra("info", 0));

        click(main, R.id.rb_company);
        View companies = tab(main, "HomeCompanyFragment");
        // The company fragment's list view may not exist yet right after the tab switch, so the
        // test waits for it.
        ServerRule.await(() -> companies.findViewById(R.id.recycler_view) != null);
        RecyclerView grid = companies.findViewById(R.id.recycler_view);
        assertEquals(List.of("华康制药有限公司", "泰和药业有限公司"), rows(grid, R.id.company_name, 2));
        // A company without an advantage shows only the "优势：" label.
        assertEquals("优势：", ((TextView) grid.getChildAt(1).findViewById(R.id.company_youshi)).getText().toString());
        // A company opens only for a logged-in user; the same tap after login opens its product
        // list.
        grid.getChildAt(0).performClick();
        started(main, LoginActivity.class);
        server.logIn("u1");
        grid.getChildAt(0).performClick();
        assertEquals("huakang", started(main, CompanyProductListActivity.class).getStringExtra("company_username"));

        server.get().data("starcom").getAsJsonArray().add(new JsonParser().parse("{optionid: '1', Information: {company: '新星药业'}}"));
        // The company fragment is itself the refresh listener, so calling onRefresh reloads the
        // companies from the server.
        SwipeRefreshLayout.OnRefreshListener companyTabs = (SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager()
                .findFragmentById(R.id.main_content).getChildFragmentManager().findFragmentByTag("HomeCompanyFragment");
        companyTabs.onRefresh();
        ServerRule.await(() -> texts(companies.findViewById(R.id.recycler_view), R.id.company_name).contains("新星药业"));

        // scrolled down, a company without an advantage shows none, not that of the row it reuses
        for (int i = 0; i < 7; i++) {
            // Entry 5 has a product but no "|优势" part; the others carry both parts.
            server.get().data("starcom").getAsJsonArray().add(new JsonParser().parse(i == 5 ? "{optionid: '1', LinkText: '产品：板蓝根', Information: {company: '末位药业'}}"
                    : "{optionid: '1', LinkText: '产品：药" + i + "|优势：快', Information: {company: '药企" + i + "'}}"));
        }
        companyTabs.onRefresh();
        ServerRule.await(() -> ((RecyclerView) companies.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 10);
        RecyclerView longGrid = companies.findViewById(R.id.recycler_view);
        // Scrolls by at most 50 steps of 100 pixels, idling after each, until "末位药业" is laid out.
        for (int step = 0; step < 50 && !texts(longGrid, R.id.company_name).contains("末位药业"); step++) {
            longGrid.scrollBy(0, 100);
            idle();
        }
        View last = longGrid.getChildAt(texts(longGrid, R.id.company_name).indexOf("末位药业"));
        assertEquals("产品：板蓝根", ((TextView) last.findViewById(R.id.company_product)).getText().toString());
        // The advantage is blank, not "优势：快" from the row the holder showed before.
        assertEquals("优势：", ((TextView) last.findViewById(R.id.company_youshi)).getText().toString());
    }

    @Test
    public void thePopupShowsTheServersItemsAndATapOpensItsPage() {
        server.logIn("u1");
        // The HTML tags are stripped from the text shown, and type 5 opens the product library.
        server.get().data("index_popup").getAsJsonArray().add(new JsonParser().parse("{LinkText: '<b>新品上架</b>', Type: 5}"));
        server.get().data("index_popup").getAsJsonArray().add(new JsonParser().parse("{LinkText: '招商会', Type: 0, Information: 'x'}"));
        MainActivity main = home(0);
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_home_pop);
        assertEquals(List.of("新品上架", "招商会"), rows(items, R.id.tv_desc, 2));
        items.getChildAt(0).performClick();
        // Type 5 opens the library with positon_1 2.
        assertEquals(2, started(main, ProductLibraryActivity.class).getIntExtra("positon_1", 0));
        // The item just tapped leaves the popup.
        assertEquals(List.of("招商会"), rows(items, R.id.tv_desc, 1));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancel closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchFindsProductsByHotWordOrTextWithHistoryAndCompaniesAndAgents() {
        server.logIn("u1");
        Context app = RuntimeEnvironment.getApplication();
        String[] tables = {"search_history_product", "search_history_factory", "search_history_agent"};
        // All three history tables are cleared so that only the values added here appear.
        for (String table : tables) {
            SearchHistoryUtil.deleteValues(app, table);
        }
        SearchHistoryUtil.addValue(app, "阿莫西林", "search_history_product");
        SearchHistoryUtil.addValue(app, "维生素", "search_history_product");
        MainActivity main = home(0);
        click(main, R.id.ll_search);
        HomeSearchActivity search = open(main, HomeSearchActivity.class).get();
        ViewPager pager = search.findViewById(R.id.mViewPager);
        View products = ((FragmentAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView history = products.findViewById(R.id.recycler_view);
        // The first row of the history list holds the hot words, which merge history with the
        // server's hot words.
        RecyclerView hot = history.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(List.of("阿莫西林", "感冒灵", "维生素", "降压药"), rows(hot, R.id.tv_name, 4));
        hot.getChildAt(1).performClick();
        // A hot word opens the library with it as searchStr and is added to the history.
        assertEquals("感冒灵", started(search, ProductLibraryActivity.class).getStringExtra("searchStr"));
        ((TextView) products.findViewById(R.id.search_edit)).setText("维C");
        // cancel_tv runs the search with the typed text.
        products.findViewById(R.id.cancel_tv).performClick();
        assertEquals("维C", started(search, ProductLibraryActivity.class).getStringExtra("searchStr"));
        // History is newest first: "维C", then the hot word, then the two added at the start,
        // newest first.
        assertEquals(List.of("维C", "感冒灵", "维生素", "阿莫西林"), SearchHistoryUtil.queryValues(app, "search_history_product"));
        // Deletes only "维生素".
        history.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        assertEquals(List.of("维C", "感冒灵", "阿莫西林"), SearchHistoryUtil.queryValues(app, "search_history_product"));
        // tv_delete in the first row clears the whole table.
        history.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        assertEquals(List.of(), SearchHistoryUtil.queryValues(app, "search_history_product"));

        String[] tabs = {"找产品", "找厂家", "找代理"};
        Class<?>[] screens = {null, CompanyInfoActivity.class, ProxyInfoActivity.class};
        // Tabs 1 and 2 search companies and agents; each sends the text under its own extra and
        // keeps its own history table.
        for (int i = 1; i < 3; i++) {
            pager.setCurrentItem(i);
            idle();
            assertEquals(tabs[i], pager.getAdapter().getPageTitle(i));
            View page = ((FragmentAdapter) pager.getAdapter()).getItem(i).getView();
            ((TextView) page.findViewById(R.id.search_edit)).setText("华康");
            page.findViewById(R.id.cancel_tv).performClick();
            assertEquals("华康", started(search, screens[i]).getStringExtra(i == 1 ? "company" : "searchText"));
            assertEquals(List.of("华康"), SearchHistoryUtil.queryValues(app, tables[i]));
        }
    }

    @Test
    public void aTopicShowsItsProductsOnItsColourRefreshesAndOpensOne() {
        server.logIn("u1");
        product(1, "感冒灵", "s1");
        product(2, "感冒片", "s1");
        MainActivity main = home(0);
        // The topic banner is shown only after its data arrives.
        ServerRule.await(() -> main.findViewById(R.id.banner_special).isShown());
        click(main, R.id.banner_special);
        SpecialBannerDetailActivity topic = open(main, SpecialBannerDetailActivity.class).get();
        assertEquals("冬季感冒专场", text(topic, R.id.tv_title));
        RecyclerView list = topic.findViewById(R.id.recycler_view);
        assertEquals(List.of("感冒灵", "感冒片"), rows(list, R.id.tv_title, 2));
        // The topic's colour is used for the page background and for the product titles.
        int colour = Color.parseColor("#2E7D32");
        assertEquals(colour, ((ColorDrawable) topic.findViewById(R.id.nest_scroll).getBackground()).getColor());
        assertEquals(colour, ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getCurrentTextColor());
        list.getChildAt(1).performClick();
        assertEquals(2, started(topic, ProductDetailNewActivity.class).getIntExtra("proid", 0));

        // Changes the name on the server, and onRefresh reloads the topic's products.
        server.get().where("products", "id", 1).get(0).addProperty("Subject", "感冒灵颗粒");
        topic.onRefresh();
        ServerRule.await(() -> texts(list, R.id.tv_title).contains("感冒灵颗粒"));

        // An id the server does not know ends in the "专题不存在" toast.
        Intent unknown = new Intent(main, SpecialBannerDetailActivity.class).putExtra("id", "9").putExtra("title", "");
        Robolectric.buildActivity(SpecialBannerDetailActivity.class, unknown).setup();
        toast("专题不存在");
    }
}

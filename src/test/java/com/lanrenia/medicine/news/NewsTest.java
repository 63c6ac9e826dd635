/*
 * Drives the medical-info, news, medical-data and bid screens under Robolectric against the
 * ServerRule server, and checks what they list, page, filter, search and open. Lists fill
 * asynchronously, so each test waits with ServerRule.await before it reads anything. Within a test
 * the helpers work together: tab finds a pager fragment, list and count read its RecyclerView, and
 * row and text scroll a position into view before reading it. Taps that open a page are checked
 * through the next started intent from Ui.started, and some tests fetch that page's url with
 * Ui.fetch to check the served HTML.
 */
package com.lanrenia.medicine.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.Ui;
import com.lanrenia.medicine.activity.BidActivity;
import com.lanrenia.medicine.activity.MedicalDataActivity;
import com.lanrenia.medicine.activity.MedicalInfoActivity;
import com.lanrenia.medicine.activity.MedicalNewsActivity;
import com.lanrenia.medicine.activity.WebBaseActivity;
import com.lanrenia.medicine.fragment.BidAFragment;
import com.lanrenia.medicine.fragment.BidBFragment;
import com.lanrenia.medicine.fragment.MedicalInfoFragment;
import com.lanrenia.medicine.fragment.NewsAllFragment;
import com.lanrenia.medicine.fragment.NewsBidFragment;
import com.lanrenia.medicine.fragment.NewsExpFragment;
import com.lanrenia.medicine.fragment.NewsHeadLineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/** News, medical data and bids, from their screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * JUnit makes a new test instance, and so a new rule, for each test. Every server read and
     * write in this class goes through it, including the rows that article adds.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Matches by exact class (==), so a subclass does not match, and returns the first match. If
     * no such fragment is attached, it throws an AssertionError whose message is the class's
     * simple name, so call it only after setup has added the tabs.
     */
    private static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Screens name their list either recyclerView or recycler_view, so this checks for the first
     * id and falls back to the second. The fragment must already have a view; otherwise getView()
     * is null and this throws.
     */
    private static RecyclerView list(Fragment fragment) {
        View view = fragment.getView();
        return view.findViewById(view.findViewById(R.id.recyclerView) != null ? R.id.recyclerView : R.id.recycler_view);
    }

    /**
     * Polls until the fragment has a view and shows exactly rows rows. The null check comes first,
     * so count is never called on a fragment whose view is not yet created. An exact count also
     * fails a list that grew past the expected size.
     */
    private static void await(Fragment fragment, int rows) {
        ServerRule.await(() -> fragment.getView() != null && count(fragment) == rows);
    }

    /** The rows shown (the news and bid lists hold just them; the article list adds a load-more row). */
    private static int count(Fragment fragment) {
        // For the article list the adapter's data size is used, so its load-more row is left out.
        // With ten articles this gives 10, where getItemCount would include the extra row.
        RecyclerView.Adapter adapter = list(fragment).getAdapter();
        return fragment instanceof MedicalInfoFragment ? ((com.chad.library.adapter.base.BaseQuickAdapter) adapter).getData().size() : adapter.getItemCount();
    }

    /**
     * Scrolling only requests a layout, and idling the main looper for 100 ms lets that layout run
     * so a holder exists at the position. If the position is still not laid out,
     * findViewHolderForAdapterPosition returns null and this throws. Bringing the last position
     * into view can make a list load its next page, and the first test relies on that.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the TextView with the given id inside the row at position, once row has brought that
     * row into view.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Joins the tab titles with single spaces, so four tabs read like 头条 综合 招标 展会. The trim drops
     * the space after the last title, and a layout with no tabs gives an empty string.
     */
    private static String tabs(FragmentActivity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.append(tabLayout.getTabAt(i).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    /**
     * Appends one article to the server's artcles array, using the key spellings the server reads.
     * Call it before the screen loads or refreshes, because a list shows only what the server
     * returned at that time.
     */
    private void article(int id, String sort, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("Artcle_id", String.valueOf(id));
        row.addProperty("Assort_id", sort);
        row.addProperty("Artcle_title", title);
        row.addProperty("istop", 0);
        row.addProperty("date", "2024-01-01");
        server.get().data("artcles").getAsJsonArray().add(row);
    }

    @Test
    public void medicalInfoTabsSearchRefreshPageAndOpenAnArticle() throws Exception {
        // Eight more category-1 articles, so the first tab fills a full first page of 10 and still
        // has one left for the second page.
        for (int i = 0; i < 8; i++) {
            article(200 + i, "1", "行业动态" + i);
        }
        MedicalInfoActivity activity = Robolectric.buildActivity(MedicalInfoActivity.class).setup().get();
        // The tab fragments are attached after setup returns. This waits until the manager holds
        // any fragment, then reads the tabs and takes the first fragment as the first tab.
        ServerRule.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals("行业资讯 政策法规 招标信息 展会资讯", tabs(activity));
        MedicalInfoFragment first = (MedicalInfoFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(first, 10);
        // Position 10 is the first one after the ten data rows, which is the load-more row.
        // Bringing it into view fetches the next page, and the list grows to 11.
        row(list(first), 10);
        await(first, 11);

        ((EditText) first.getView().findViewById(R.id.search_edit)).setText("中药");
        // Typing alone does not filter; the search runs on the tv_search tap, and one article
        // matches 中药.
        first.getView().findViewById(R.id.tv_search).performClick();
        await(first, 1);
        assertEquals("中药配方颗粒备案数量持续增长", text(list(first), 0, R.id.item_title_tv));
        assertEquals("浏览：181", text(list(first), 0, R.id.item_looknum_tv));
        // A second matching article is added after the search. The refresh picks it up while
        // keeping the search text, so the list grows from 1 to 2.
        article(300, "1", "中药材价格走势");
        ((SwipeRefreshLayout.OnRefreshListener) first).onRefresh();
        await(first, 2);

        // Tapping the row starts WebBaseActivity with the article title as its title extra.
        // Fetching its url shows that the server renders the title as an h3 heading.
        row(list(first), 0).performClick();
        Intent page = Ui.started(activity, WebBaseActivity.class);
        assertEquals("中药配方颗粒备案数量持续增长", page.getStringExtra("title"));
        String html = Ui.fetch(page.getStringExtra("url"));
        assertTrue(html, html.contains("<h3>中药配方颗粒备案数量持续增长</h3>"));
    }

    @Test
    public void newsTabsListEachKindPageAndOpenTheBidSearch() {
        MedicalNewsActivity activity = Robolectric.buildActivity(MedicalNewsActivity.class).setup().get();
        assertEquals("头条 综合 招标 展会", tabs(activity));
        assertEquals("医药资讯", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        NewsAllFragment all = tab(activity, NewsAllFragment.class);
        // Each tab loads its own list, so each is awaited separately with its own first-page size.
        await(tab(activity, NewsHeadLineFragment.class), 2);
        await(tab(activity, NewsExpFragment.class), 3);
        await(tab(activity, NewsBidFragment.class), 3);
        await(all, 10);
        assertEquals("国家医保局发布年度药品目录调整工作方案", text(list(all), 0, R.id.item_title_tv));
        assertEquals("浏览：300", text(list(all), 0, R.id.item_looknum_tv));
        assertEquals("2024-05-28", text(list(all), 0, R.id.item_time_tv));
        // Pulling up on the All tab's refresh layout loads the next page, taking the list from 10
        // to 12 rows.
        Ui.pullUp(all.getView().findViewById(R.id.refreshLayout), list(all));
        await(all, 12);

        row(list(all), 0).performClick();
        Intent page = Ui.started(activity, WebBaseActivity.class);
        // The detail url is the server base url plus the article's sort and id, here sort 2 and id
        // 101 for the first All row.
        assertEquals(server.get().url() + "artcle/artcleinfo?sortid=2&id=101", page.getStringExtra("url"));

        // This tab's search does not filter in place: tapping its search label starts BidActivity
        // with the typed text as searchStr.
        View bids = tab(activity, NewsBidFragment.class).getView();
        ((EditText) bids.findViewById(R.id.news_search_edit)).setText("集采");
        bids.findViewById(R.id.news_search_tv).performClick();
        assertEquals("集采", Ui.started(activity, BidActivity.class).getStringExtra("searchStr"));
    }

    @Test
    public void medicalDataCatalogueOpensAnEntrysData() {
        MedicalDataActivity activity = Robolectric.buildActivity(MedicalDataActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The catalogue lists three entries. Tapping one starts a second MedicalDataActivity for
        // that entry, which Ui.open builds from the started intent.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("药品中标价格", text(list, 0, R.id.tv_title));
        row(list, 0).performClick();

        MedicalDataActivity entry = Ui.open(activity, MedicalDataActivity.class).get();
        assertEquals("药品中标价格", ((TextView) entry.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView data = entry.findViewById(R.id.recycler_view);
        ServerRule.await(() -> data.getAdapter().getItemCount() == 2);
        assertEquals("阿莫西林胶囊", text(data, 0, R.id.tv_main));
        // Each data row holds its own nested list of fields. Position 1 there is the price field,
        // labelled 中标价： with the value 8.50元.
        RecyclerView fields = row(data, 0).findViewById(R.id.recycler_view);
        assertEquals("中标价：", text(fields, 1, R.id.tv_title));
        assertEquals("8.50元", text(fields, 1, R.id.tv_desc));
    }

    @Test
    public void bidTabsPageFilterByProvinceAndSearchTheKeyword() {
        // An empty searchStr starts the screen with no keyword.
        BidActivity activity = Robolectric.buildActivity(BidActivity.class,
                new Intent().putExtra("searchStr", "")).setup().get();
        assertEquals("中标 招标 医保", tabs(activity));
        BidAFragment zhongbiao = tab(activity, BidAFragment.class);
        BidBFragment yibao = tab(activity, BidBFragment.class);
        NewsBidFragment zhaobiao = tab(activity, NewsBidFragment.class);
        // The three tabs fill independently, each with its own first-page size: 3, 5 and 10.
        await(zhaobiao, 3);
        await(yibao, 5);
        await(zhongbiao, 10);
        assertEquals("阿莫西林胶囊 0.25g*24粒", text(list(zhongbiao), 0, R.id.bid_title));
        assertEquals("江苏省  中标价：8.50元  2024-05-28", text(list(zhongbiao), 0, R.id.bid_info));
        // Pulling up pages the first tab from 10 to 12.
        Ui.pullUp(zhongbiao.getView().findViewById(R.id.refreshLayout), list(zhongbiao));
        await(zhongbiao, 12);

        TextView province = zhongbiao.getView().findViewById(R.id.mTvProvince);
        province.performClick();
        // The area picker is a popup whose content holds two ListViews. The first list is indexed
        // like R.array.area, and the second is picked at position 0 once the first has been
        // chosen.
        LinearLayout areas = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String[] names = activity.getResources().getStringArray(R.array.area);
        // The index of the first R.array.area entry starting with 江苏省 is looked up rather than
        // hard-coded, so the test follows the array's order.
        int jiangsu = Arrays.asList(names).indexOf(Arrays.stream(names).filter(a -> a.startsWith("江苏省")).findFirst().get());
        ((ListView) areas.getChildAt(0)).performItemClick(null, jiangsu, 0);
        ((ListView) areas.getChildAt(1)).performItemClick(null, 0, 0);
        // The chosen province shows on the label, and the first tab filters down to two rows.
        assertEquals("江苏省", province.getText().toString());
        await(zhongbiao, 2);

        EditText edit = activity.findViewById(R.id.search_bid_edit);
        TextView label = activity.findViewById(R.id.tv_cancel);
        // The label reads 取消 while the search box is empty and 搜索 once it has text. Tapping it
        // with text searches every tab; tapping it with no text finishes the activity.
        assertEquals("取消", label.getText().toString());
        edit.getText().append("阿莫西林");
        assertEquals("搜索", label.getText().toString());
        label.performClick();
        // One keyword applies to all three tabs at once, and each reaches its own match count: 1,
        // 1 and 0.
        await(zhongbiao, 1);
        await(yibao, 1);
        await(zhaobiao, 0);
        assertEquals("阿莫西林胶囊", text(list(yibao), 0, R.id.bid_title));

        edit.getText().clear();
        assertEquals("取消", label.getText().toString());
        label.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bidSearchThatMatchesNothingShowsEveryTabEmpty() {
        // No extras, so the screen opens with no starting keyword.
        BidActivity activity = Robolectric.buildActivity(BidActivity.class).setup().get();
        // every tab's first page, or it may come after the search's
        await(tab(activity, BidAFragment.class), 10);
        await(tab(activity, NewsBidFragment.class), 3);
        await(tab(activity, BidBFragment.class), 5);
        EditText edit = activity.findViewById(R.id.search_bid_edit);
        edit.getText().append("不存在的药");
        // The Enter key on the box also starts the search, not only the label.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Every tab must reach zero rows and show its empty view.
        for (Class<? extends Fragment> type : Arrays.asList(BidAFragment.class, NewsBidFragment.class, BidBFragment.class)) {
            Fragment fragment = tab(activity, type);
            await(fragment, 0);
            assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty_view).getVisibility());
        }
    }
}

/*
 * Robolectric tests for the exhibitions tab and the screens it leads to, run against the server
 * held by the rule. They cover hall 1's products and its sort orders, following the hall, entering
 * and removing one's own approved products, the "more exhibitions" list with paging, sorting and
 * filters, the detail screen and the hot list. Helpers seed products and hall entries, open hall 1
 * with fixed extras, and collect row texts from a RecyclerView. The halls and exhibitions checked
 * by name come from the server's own data, not from rows seeded here. Most checks go through
 * await(), which polls until the texts match and layout has settled.
 */
package com.lanrenia.medicine.exhibition;

import static com.lanrenia.medicine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.CompanyProductListActivity;
import com.lanrenia.medicine.activity.ExhibitionDetailActivity;
import com.lanrenia.medicine.activity.ExhibitionProductActivity;
import com.lanrenia.medicine.activity.HotExhibitionListActivity;
import com.lanrenia.medicine.activity.LoginActivity;
import com.lanrenia.medicine.activity.MoreExhibitionActivity;
import com.lanrenia.medicine.activity.ProductDetailNewActivity;
import com.lanrenia.medicine.activity.SelectInProuctActivity;
import com.lanrenia.medicine.activity.WebBaseActivity;
import com.lanrenia.medicine.application.App;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

/** The exhibitions tab, a hall's products, taking part, more and hot exhibitions, the detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ExhibitionTest {

    /**
     * Each test logs in through this rule when it needs a user, and seeds rows into the server it
     * holds.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** The owner's approved product "产品<id>" with its views; entered in hall 1 at the time given. */
    private void product(JsonObject owner, int id, int views, Long entered) {
        // shenhe 1 marks the product approved; newhit is the view count that the activity sort
        // uses.
        row(server.get(), "products", "id", id, "userid", owner.get("Id").getAsString(), "PcUsername", "maker",
                "Subject", "产品" + id, "shenhe", 1, "newhit", views);
        // A null time leaves the product out of hall 1, so it can still be offered for entry.
        if (entered != null) {
            row(server.get(), "expo_products", "Id", server.get().nextId(), "ExpoId", "1", "ProId", String.valueOf(id),
                    "userid", owner.get("Id").getAsString(), "AddTime", entered);
        }
    }

    private static ExhibitionProductActivity hall() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExhibitionProductActivity.class);
        // setup() takes the activity through create, start and resume, so its first load has begun
        // when this returns.
        return Robolectric.buildActivity(ExhibitionProductActivity.class, intent.putExtra("id", "1").putExtra("title", "春季招商会场")).setup().get();
    }

    /** The texts of the list's rows that hold the view (the header and footer hold none). */
    private static String texts(RecyclerView list, int id) {
        // getChildCount counts only rows that are laid out; the tall screen set on the class keeps
        // every row of these short lists laid out.
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without the view add nothing, so a header, two rows "A" and "B" and a footer
            // give "A;B;".
            texts.append(text == null ? "" : text.getText() + ";");
        }
        return texts.toString();
    }

    private static void await(RecyclerView list, int id, String texts) {
        // Also waits until no layout is pending, so the texts come from rows already bound to the
        // new data.
        ServerRule.await(() -> texts.equals(texts(list, id)) && !list.isLayoutRequested());
    }

    @Test
    public void tabListsAllOrFollowedHallsAndItsBannerOpensItsLinksOrLogin() {
        JsonObject buyer = server.logIn("buyer");
        // Following hall 2 makes it the only hall under the followed filter on tv_left.
        row(server.get(), "expo_follows", "userid", buyer.get("Id").getAsString(), "expoid", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_exhibition);
        // the home tab, shown first, holds views of the same ids
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        await(list, R.id.tv_name, "春季招商会场;中成药专场;保健品专场;");
        click(main, R.id.tv_left);
        await(list, R.id.tv_name, "中成药专场;");
        click(main, R.id.tv_right);
        await(list, R.id.tv_name, "春季招商会场;中成药专场;保健品专场;");
        // Adapter position 2 holds the second hall named above, so one position before the halls
        // holds no name.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent hall = started(main, ExhibitionProductActivity.class);
        assertEquals("2", hall.getStringExtra("id"));
        assertEquals("中成药专场", hall.getStringExtra("title"));

        Banner banner = tab.findViewById(R.id.banner_top);
        // Clicks until one click starts an activity, because the banner opens nothing until its
        // items have loaded.
        ServerRule.await(() -> banner.performClick() && shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("https://expo.example/guide", started(main, WebBaseActivity.class).getStringExtra("url"));
        // Two seconds on the main looper move the banner to its next page; each page opens a
        // different screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        banner.performClick();
        assertEquals("华康制药有限公司", started(main, CompanyProductListActivity.class).getStringExtra("title"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        banner.performClick();
        Intent product = started(main, ProductDetailNewActivity.class);
        assertEquals(1, product.getIntExtra("proid", 0));
        assertEquals("huakang", product.getStringExtra("muser"));
        // Once logged out, a banner tap opens the login screen instead of its link.
        App.islogin = false;
        banner.performClick();
        started(main, LoginActivity.class);
    }

    @Test
    public void hallProductsSortByActivityOrTimePageAndOpenOrShareAProduct() {
        JsonObject maker = server.logIn("maker");
        for (int id = 1; id <= 11; id++) {
            // Views equal the id except product 3, which has 50; AddTime is 1000 × (12 − id), so
            // product 1 has 11000 and is the newest entry while product 11 has 1000.
            product(maker, id, id == 3 ? 50 : id, 1000L * (12 - id));
        }
        ExhibitionProductActivity hall = hall();
        assertEquals("春季招商会场", text(hall, R.id.tv_title));
        RecyclerView list = hall.findViewById(R.id.recycler_view);
        // By views, product 3 (50) comes first, then 11 down to 4, then 2 and 1.
        await(list, R.id.tv_name, "产品3;产品11;产品10;产品9;产品8;产品7;产品6;产品5;产品4;产品2;产品1;");
        list.getChildAt(0).findViewById(R.id.tv_right).performClick();
        // tv_right in the first row switches to entry time, newest first, so product 1 (11000) now
        // leads.
        await(list, R.id.tv_name, "产品1;产品2;产品3;产品4;产品5;产品6;产品7;产品8;产品9;产品10;产品11;");

        // Row 1 is product 1, the first product under time order.
        clickRow(hall, R.id.recycler_view, 1);
        Intent product = started(hall, ProductDetailNewActivity.class);
        assertEquals(1, product.getIntExtra("proid", 0));
        assertEquals("maker", product.getStringExtra("muser"));
        list.getChildAt(1).findViewById(R.id.iv_share).performClick();
        // Choosing the first share target in the popup ends with the "分享成功" toast.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixinghaoyou).performClick();
        toast("分享成功");
    }

    @Test
    public void followingAndUnfollowingTheHall() {
        server.logIn("buyer");
        ExhibitionProductActivity hall = hall();
        click(hall, R.id.btn_followed);
        toast("关注成功");
        assertEquals("已关注", text(hall, R.id.btn_followed));
        // A second hall screen reads the follow state from the server, so the follow above was
        // stored there.
        ExhibitionProductActivity again = hall();
        ServerRule.await(() -> text(again, R.id.btn_followed).equals("已关注"));
        // Unfollowing removes the only expo_follows row.
        click(hall, R.id.btn_followed);
        toast("已取消关注");
        assertEquals("关注会场", text(hall, R.id.btn_followed));
        assertEquals(0, server.get().table("expo_follows").size());
        // Without a token a tap only asks for login.
        App.TOKEN = null;
        click(hall, R.id.btn_followed);
        toast("请先登录");
    }

    @Test
    public void takingPartWithMyApprovedProductsAndLeaving() {
        JsonObject maker = server.logIn("maker");
        product(maker, 1, 0, null);
        product(maker, 2, 0, null);
        // Product 3 is not approved (shenhe 0), so it is not offered for entry.
        row(server.get(), "products", "id", 3, "userid", maker.get("Id").getAsString(), "Subject", "产品3", "shenhe", 0);
        ExhibitionProductActivity hall = hall();
        click(hall, R.id.btn_in);
        SelectInProuctActivity select = open(hall, SelectInProuctActivity.class).get();
        RecyclerView mine = select.findViewById(R.id.recycler_view);
        RecyclerView entered = select.findViewById(R.id.rv_my);
        await(mine, R.id.tv_name, "产品1;产品2;");
        // Entering product 1 moves it from the list of products to the entered list, with the
        // hall's title.
        clickRow(select, R.id.recycler_view, 0);
        toast("参展成功");
        await(mine, R.id.tv_name, "产品2;");
        await(entered, R.id.tv_type, "入驻展会：春季招商会场;");
        assertEquals("1", server.get().table("expo_products").get(0).get("ProId").getAsString());
        // Leaving the hall returns the product to the list of products.
        entered.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        toast("已退出展会");
        await(entered, R.id.tv_type, "");
        await(mine, R.id.tv_name, "产品1;产品2;");
    }

    @Test
    public void moreExhibitionsSortPageRecommendAndOpenOne() {
        MoreExhibitionActivity more = Robolectric.buildActivity(MoreExhibitionActivity.class).setup().get();
        // rb_1 is checked when the screen opens.
        assertTrue(((RadioButton) more.findViewById(R.id.rb_1)).isChecked());
        RecyclerView list = more.findViewById(R.id.recycler_view);
        // The first page holds these ten exhibitions.
        String first = "天津保健品展;全国药品交易会;北京国际健康产业博览会;中国国际医疗器械博览会;苏州生物医药展;华南医药健康博览会;湖北中药材展;山东医药原料展;江苏医药保健品展;深圳医疗器械展;";
        await(list, R.id.tv_name, first);
        // rl_tj holds the recommended exhibitions, read with the same helper on its R.id.name
        // views.
        await(more.findViewById(R.id.rl_tj), R.id.name, "全国药品交易会;中国国际医疗器械博览会;江苏医药保健品展;深圳医疗器械展;");
        // a page that fails to load is asked for again on the next tap
        HQYYRest.BASE_URL = "http://127.0.0.1:1/";
        click(more, R.id.tv_more);
        ServerRule.await(() -> text(more, R.id.tv_more).equals("点击加载更多"));
        // With the server restored, the same page is asked for again and adds the last two
        // exhibitions, twelve in all.
        HQYYRest.BASE_URL = server.get().url();
        click(more, R.id.tv_more);
        await(list, R.id.tv_name, first + "浙江中医药博览会;重庆药交会;");
        assertEquals("无更多数据", text(more, R.id.tv_more));

        // rb_3 reorders both the main list and the recommended ones.
        click(more, R.id.rb_3);
        await(list, R.id.tv_name, "中国国际医疗器械博览会;北京国际健康产业博览会;全国药品交易会;深圳医疗器械展;华南医药健康博览会;苏州生物医药展;湖北中药材展;江苏医药保健品展;山东医药原料展;浙江中医药博览会;");
        await(more.findViewById(R.id.rl_tj), R.id.name, "中国国际医疗器械博览会;全国药品交易会;深圳医疗器械展;江苏医药保健品展;");
        clickRow(more, R.id.recycler_view, 1);
        // Id 2 is the exhibition the detail test shows as "中国国际医疗器械博览会", first in this order.
        assertEquals("2", started(more, ExhibitionDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void moreExhibitionsFilterByDaysKeywordAreaYearAndMonth() {
        MoreExhibitionActivity more = Robolectric.buildActivity(MoreExhibitionActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.recycler_view);
        // tv_sanyue keeps only five of the exhibitions.
        click(more, R.id.tv_sanyue);
        await(list, R.id.tv_name, "天津保健品展;全国药品交易会;北京国际健康产业博览会;中国国际医疗器械博览会;苏州生物医药展;");
        type(more, R.id.search_edit, "博览会");
        // The keyword keeps only names that contain it; a keyword with no match empties the list
        // and shows "无更多数据".
        click(more, R.id.tv_search);
        await(list, R.id.tv_name, "北京国际健康产业博览会;中国国际医疗器械博览会;");
        type(more, R.id.search_edit, "口腔");
        click(more, R.id.tv_search);
        await(list, R.id.tv_name, "");
        assertEquals("无更多数据", text(more, R.id.tv_more));
        // Clears the keyword so the area filter below works on all exhibitions.
        type(more, R.id.search_edit, "");
        click(more, R.id.tv_search);

        click(more, R.id.LinearType);
        // The popup holds two lists, provinces then cities; the province index is found by name,
        // not written as a fixed number.
        LinearLayout area = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String[] areas = more.getResources().getStringArray(R.array.area);
        int jiangsu = 0;
        while (!areas[jiangsu].startsWith("江苏省")) {
            jiangsu++;
        }
        ((ListView) area.getChildAt(0)).performItemClick(null, jiangsu, jiangsu);
        ((ListView) area.getChildAt(1)).performItemClick(null, 0, 0);
        // Choosing Jiangsu and the first city leaves one exhibition.
        await(list, R.id.tv_name, "苏州生物医药展;");
        assertEquals("江苏省", text(more, R.id.type1_tv));

        // 苏州 starts in 60 days, 江苏医药保健品展 in 200: a year and then January (the pickers' first choices)
        LocalDate now = LocalDate.now(), suzhou = now.plusDays(60), jiangsuShow = now.plusDays(200);
        click(more, R.id.LinearYear);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        // The expected list depends on today's date: each show stays only if it falls in the
        // current year, the picker's first choice.
        await(list, R.id.tv_name, (suzhou.getYear() == now.getYear() ? "苏州生物医药展;" : "")
                + (jiangsuShow.getYear() == now.getYear() ? "江苏医药保健品展;" : ""));
        assertEquals(String.valueOf(now.getYear()), text(more, R.id.tv_year));
        click(more, R.id.LinearFilter);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        // The month filter then keeps only shows in January of the current year.
        await(list, R.id.tv_name, (suzhou.getYear() == now.getYear() && suzhou.getMonthValue() == 1 ? "苏州生物医药展;" : "")
                + (jiangsuShow.getYear() == now.getYear() && jiangsuShow.getMonthValue() == 1 ? "江苏医药保健品展;" : ""));
    }

    @Test
    public void detailShowsTheExhibitionAndCountsTheView() {
        ExhibitionDetailActivity detail = Robolectric.buildActivity(ExhibitionDetailActivity.class, new Intent().putExtra("id", "2")).setup().get();
        ServerRule.await(() -> text(detail, R.id.tv_name).equals("中国国际医疗器械博览会"));
        // The dates are shown as plain ISO days, 45 and 49 days from now.
        assertEquals("参展时间：" + LocalDate.now().plusDays(45) + " 至 " + LocalDate.now().plusDays(49), text(detail, R.id.tv_shijian));
        assertEquals("展会城市：上海市，上海市", text(detail, R.id.tv_chengshi));
        assertEquals("联系电话：400-800-0002", text(detail, R.id.tv_dianhua));
        // The view is counted on the server: the second entry of the "zhanhui" data then holds 881
        // hits.
        assertEquals(881, server.get().data("zhanhui").getAsJsonArray().get(1).getAsJsonObject().get("hits").getAsInt());

        // An id the server does not know ends in the "展会不存在" toast.
        Robolectric.buildActivity(ExhibitionDetailActivity.class, new Intent().putExtra("id", "99")).setup();
        toast("展会不存在");
    }

    @Test
    public void hotExhibitionsOpenTheDetailAndMoreExhibitions() {
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), HotExhibitionListActivity.class);
        HotExhibitionListActivity hot = Robolectric.buildActivity(HotExhibitionListActivity.class, fromHome).setup().get();
        // The hot list shows ten exhibitions in this order.
        await(hot.findViewById(R.id.recycler_view), R.id.tv_title, "中国国际医疗器械博览会;北京国际健康产业博览会;全国药品交易会;深圳医疗器械展;"
                + "华南医药健康博览会;苏州生物医药展;湖北中药材展;江苏医药保健品展;山东医药原料展;浙江中医药博览会;");
        clickRow(hot, R.id.recycler_view, 0);
        assertEquals("2", started(hot, ExhibitionDetailActivity.class).getStringExtra("id"));
        // tv_right leads on to the more exhibitions screen.
        click(hot, R.id.tv_right);
        started(hot, MoreExhibitionActivity.class);
    }
}

/*
 * Checks the product library, classes, company shops and company search, followed and collected
 * lists, another user's products and the web product page, each against the ServerRule server.
 * seller and product seed users and product rows before a screen opens, and open builds any
 * activity from an intent. rows waits for a list's laid-out row texts and returns them joined, so
 * most assertions compare strings like 阿莫西林;感冒灵;. PointsTest and ProductPageTest import the static
 * helpers open, rows, product and find, so changing them affects those tests too.
 */
package com.lanrenia.medicine.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.Ui;
import com.lanrenia.medicine.activity.CompanyInfoActivity;
import com.lanrenia.medicine.activity.CompanyProductListActivity;
import com.lanrenia.medicine.activity.FriendProductActivity;
import com.lanrenia.medicine.activity.LoginActivity;
import com.lanrenia.medicine.activity.MedicineDetailActivity;
import com.lanrenia.medicine.activity.MyCollectActivity;
import com.lanrenia.medicine.activity.MyGuanzhuActivity;
import com.lanrenia.medicine.activity.ProductClassifyActivity;
import com.lanrenia.medicine.activity.ProductDetailNewActivity;
import com.lanrenia.medicine.activity.ProductLibraryActivity;
import com.lanrenia.medicine.activity.SearchActivity;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.dbHelper.SearchHistoryUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The tall-screen qualifier lets lists of a few rows lay out fully, because rows counts only the
 * children that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ProductTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** A seller whose company is "<name>公司". */
    private JsonObject seller(String name) {
        JsonObject user = server.get().addUser(name, "123456");
        user.addProperty("Company", name + "公司");
        // The mobile is 138 followed by the name's length, so s1 gets 1382, the number the web
        // product page dials. Sellers whose names have the same length share a number.
        user.addProperty("mobile", "138" + name.length());
        return user;
    }

    /**
     * Adds a products row with shenhe set to 1 and returns it, so callers can add fields such as
     * province, image or isRedpacket before a screen loads.
     */
    static JsonObject product(ServerRule server, String owner, int id, String subject, String classid) {
        return Ui.row(server.get(), "products", "id", id, "PcUsername", owner, "Subject", subject, "classid", classid, "shenhe", 1);
    }

    /**
     * Sets the intent's component to the screen, so callers pass intents that hold only extras,
     * then runs create, start and resume through setup. The intent is changed in place, so a
     * reused intent keeps the last screen set on it.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Waits until the list shows the rows (those with the text view), and returns their texts. */
    public static String rows(RecyclerView list, int count, int textId) {
        StringBuilder texts = new StringBuilder();
        // Rebuilds the texts on each poll from the laid-out children only. Rows off screen are
        // never read, so count must fit on the screen.
        ServerRule.await(() -> {
            texts.setLength(0);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(textId);
                // A child without textId, such as a footer, adds nothing, so it does not count as
                // a row.
                texts.append(text == null ? "" : text.getText() + ";");
            }
            // The -1 limit keeps the trailing empty piece: two rows a;b; give three pieces, which
            // is count 2 plus 1, and no rows give one piece. The list must also have no pending
            // updates and no requested layout, so the children are current.
            return !list.hasPendingAdapterUpdates() && !list.isLayoutRequested() && texts.toString().split(";", -1).length == count + 1;
        });
        return texts.toString();
    }

    static void chooseIn(ListView list, int position) {
        // The position is also passed as the item id.
        list.performItemClick(null, position, position);
    }

    @Test
    public void libraryFiltersSearchesWithHistoryAndOpensAProduct() {
        server.logIn("buyer");
        seller("s1");
        product(server, "s1", 1, "阿莫西林", "11").addProperty("province", "河北省");
        product(server, "s1", 2, "感冒灵", "21").addProperty("province", "河北省");
        // Only product 3 has the red-packet flag, and only products 1 and 2 have a province.
        product(server, "s1", 3, "感冒片", "21").addProperty("isRedpacket", true);
        // positon_1 0 lists every product, as the three rows show.
        ProductLibraryActivity library = open(ProductLibraryActivity.class, new Intent().putExtra("positon_1", 0));
        RecyclerView list = library.findViewById(R.id.recycler_view);
        assertEquals("阿莫西林;感冒灵;感冒片;", rows(list, 3, R.id.proName));
        // two products viewed one after the other both stay marked when the list shows them again
        for (int row = 0; row < 2; row++) {
            // Each tap opens the detail and marks that product as viewed.
            list.getChildAt(row).findViewById(R.id.content).performClick();
            Ui.started(library, ProductDetailNewActivity.class);
        }

        library.findViewById(R.id.LinearProvince).performClick();
        LinearLayout area = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        chooseIn((ListView) area.getChildAt(0), 5);
        chooseIn((ListView) area.getChildAt(1), 0);
        // After the area choice only the first two products remain, and the first still shows its
        // viewed mark (cancle).
        assertEquals("阿莫西林;感冒灵;", rows(list, 2, R.id.proName));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cancle).getVisibility());

        library.findViewById(R.id.mLinearSearch).performClick();
        // Ui.pick runs the lambda on the started search screen. The typed keyword has a trailing
        // space, but the history stores it trimmed. The earlier area choice still applies along
        // with the keyword, so only 感冒灵 is listed.
        Ui.pick(library, SearchActivity.class, search -> {
            ((EditText) search.findViewById(R.id.search_edit)).setText("感冒 ");
            search.findViewById(R.id.cancel_tv).performClick();
        });
        assertEquals("感冒灵;", rows(list, 1, R.id.proName));
        assertEquals(List.of("感冒"), SearchHistoryUtil.queryValues(library, "search_history_product"));

        // The detail intent carries the product id and the publisher's username.
        list.getChildAt(0).findViewById(R.id.content).performClick();
        Intent detail = Ui.started(library, ProductDetailNewActivity.class);
        assertEquals(2, detail.getIntExtra("proid", 0));
        assertEquals("s1", detail.getStringExtra("muser"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cancle).getVisibility());

        // positon_1 1 lists only products flagged isRedpacket, each shown with the red-packet tag.
        RecyclerView redPackets = open(ProductLibraryActivity.class, new Intent().putExtra("positon_1", 1)).findViewById(R.id.recycler_view);
        assertEquals("感冒片;", rows(redPackets, 1, R.id.proName));
        assertEquals(View.VISIBLE, redPackets.getChildAt(0).findViewById(R.id.redpacket_tag).getVisibility());
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyView() {
        server.logIn("buyer");
        product(server, "s1", 1, "阿莫西林", "11");
        // A searchStr extra searches on open. With no match the list is GONE and the empty view is
        // visible.
        ProductLibraryActivity library = open(ProductLibraryActivity.class, new Intent().putExtra("searchStr", "维生素"));
        ServerRule.await(() -> library.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, library.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void loggedOutATapOpensLogin() {
        product(server, "s1", 1, "阿莫西林", "11");
        // There is no logIn and the login flag is cleared, so tapping a product opens login
        // instead of the detail.
        App.islogin = false;
        ProductLibraryActivity library = open(ProductLibraryActivity.class, new Intent());
        RecyclerView list = library.findViewById(R.id.recycler_view);
        rows(list, 1, R.id.proName);
        list.getChildAt(0).findViewById(R.id.content).performClick();
        Ui.started(library, LoginActivity.class);
    }

    @Test
    public void aClassOpensTheLibraryOrGoesBackToItAsItsFilter() {
        server.logIn("buyer");
        product(server, "s1", 1, "阿莫西林", "11");
        product(server, "s1", 2, "感冒灵", "21");
        product(server, "s1", 3, "滋补丸", "22");
        ProductClassifyActivity classify = open(ProductClassifyActivity.class, new Intent().putExtra("type", 0));
        RecyclerView left = classify.findViewById(R.id.rl_left), right = classify.findViewById(R.id.rl_right);
        assertEquals("西药;中成药;保健品;", rows(left, 3, R.id.mTvSortproductAdapter));
        // The second top class lists 全部 and then its sub-classes. 全部 opens the library for the
        // whole class: 感冒灵 and 滋补丸, from classes 21 and 22.
        left.getChildAt(1).performClick();
        assertEquals("全部;感冒用药;滋补;", rows(right, 3, R.id.mTvSortproductAdapter));
        right.getChildAt(0).performClick();
        Intent all = Ui.started(classify, ProductLibraryActivity.class);
        assertEquals("感冒灵;滋补丸;", rows(open(ProductLibraryActivity.class, all).findViewById(R.id.recycler_view), 2, R.id.proName));

        ProductLibraryActivity library = open(ProductLibraryActivity.class, new Intent());
        rows(library.findViewById(R.id.recycler_view), 3, R.id.proName);
        // Opened from the library, the classes screen hands its choice back. Ui.pick taps the
        // second entry of its right list, 抗感染, and the library then shows that label and lists
        // only the class-11 product.
        library.findViewById(R.id.LinearType).performClick();
        Ui.pick(library, ProductClassifyActivity.class, picker -> {
            RecyclerView pickRight = picker.findViewById(R.id.rl_right);
            rows(pickRight, 3, R.id.mTvSortproductAdapter);
            pickRight.getChildAt(1).performClick();
        });
        assertEquals("抗感染", ((TextView) library.findViewById(R.id.type1_tv)).getText().toString());
        assertEquals("阿莫西林;", rows(library.findViewById(R.id.recycler_view), 1, R.id.proName));
    }

    @Test
    public void companyShopSearchesFollowsAndSearchesAll() {
        server.logIn("buyer");
        seller("s1");
        product(server, "s1", 1, "阿莫西林", "11");
        product(server, "s1", 2, "感冒灵", "21");
        product(server, "s2", 3, "感冒片", "21");
        Intent intent = new Intent().putExtra("company_username", "s1").putExtra("title", "s1公司");
        // The shop lists only s1's products.
        CompanyProductListActivity shop = open(CompanyProductListActivity.class, intent);
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        assertEquals("阿莫西林;感冒灵;", rows(list, 2, R.id.proName));
        TextView follow = shop.findViewById(R.id.send_msg_tv);
        // The same label toggles following. A reopened shop reads the follow back from the server,
        // and a second tap removes the follows row.
        follow.performClick();
        ServerRule.await(() -> follow.getText().toString().equals("已关注"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        TextView followAgain = open(CompanyProductListActivity.class, intent).findViewById(R.id.send_msg_tv);
        ServerRule.await(() -> followAgain.getText().toString().equals("已关注"));
        follow.performClick();
        ServerRule.await(() -> follow.getText().toString().equals("关注"));
        assertEquals(0, server.get().table("follows").size());

        ((EditText) shop.findViewById(R.id.product_edit)).setText("感冒");
        // The in-shop search stays within s1's products. search_all_product passes the same
        // keyword to the library, which also finds s2's match.
        shop.findViewById(R.id.search_btn).performClick();
        assertEquals("感冒灵;", rows(list, 1, R.id.proName));
        shop.findViewById(R.id.search_all_product).performClick();
        Intent all = Ui.started(shop, ProductLibraryActivity.class);
        assertEquals("感冒", all.getStringExtra("searchStr"));
        assertEquals("感冒灵;感冒片;", rows(open(ProductLibraryActivity.class, all).findViewById(R.id.recycler_view), 2, R.id.proName));
    }

    @Test
    public void companySearchOpensTheShop() {
        server.logIn("buyer");
        seller("好药");
        seller("良方");
        // The company extra limits the list to matching companies. Tapping a row opens that user's
        // shop.
        CompanyInfoActivity companies = open(CompanyInfoActivity.class, new Intent().putExtra("company", "好药"));
        RecyclerView list = companies.findViewById(R.id.recycler_view);
        assertEquals("好药公司;", rows(list, 1, R.id.tv_name));
        list.getChildAt(0).performClick();
        assertEquals("好药", Ui.started(companies, CompanyProductListActivity.class).getStringExtra("company_username"));
    }

    @Test
    public void followedCompaniesAndCollectedProductsOpenTheShopOrTheProduct() {
        JsonObject buyer = server.logIn("buyer");
        seller("s1");
        product(server, "s1", 1, "阿莫西林", "11");
        // Follow and collect rows are seeded directly with the buyer's Id, so the lists have
        // something to load without any taps.
        Ui.row(server.get(), "follows", "userid", buyer.get("Id").getAsString(), "pcusername", "s1");
        Ui.row(server.get(), "collects", "userid", buyer.get("Id").getAsString(), "proid", "1");

        MyGuanzhuActivity followed = open(MyGuanzhuActivity.class, new Intent());
        RecyclerView companies = followed.findViewById(R.id.rv_);
        assertEquals("s1公司;", rows(companies, 1, R.id.tv_name));
        companies.getChildAt(0).performClick();
        assertEquals("s1", shadowOf(followed).getNextStartedActivity().getStringExtra("company_username"));

        MyCollectActivity collected = open(MyCollectActivity.class, new Intent());
        RecyclerView products = collected.findViewById(R.id.recycler_view);
        assertEquals("阿莫西林;", rows(products, 1, R.id.proName));
        products.getChildAt(0).findViewById(R.id.content).performClick();
        assertEquals(1, shadowOf(collected).getNextStartedActivity().getIntExtra("proid", 0));
    }

    @Test
    public void anotherUsersProductsAndTheWebProductPage() {
        JsonObject buyer = server.logIn("buyer");
        seller("s1");
        product(server, "s1", 1, "阿莫西林", "11");
        product(server, "s2", 2, "感冒灵", "21");
        // Lists only s1's products.
        RecyclerView list = open(FriendProductActivity.class, new Intent().putExtra("pcusername", "s1")).findViewById(R.id.recyclerView);
        assertEquals("阿莫西林;", rows(list, 1, R.id.proName));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent intent = new Intent().putExtra("proid", 1).putExtra("name", "阿莫西林").putExtra("muser", "s1");
        Ui.row(server.get(), "collects", "userid", buyer.get("Id").getAsString(), "proid", "1");
        MedicineDetailActivity page = open(MedicineDetailActivity.class, intent);
        // the page shows the collected state first; a tap uncollects
        ServerRule.await(() -> page.findViewById(R.id.iv_collect).isSelected());
        page.findViewById(R.id.iv_collect).performClick();
        ServerRule.await(() -> !page.findViewById(R.id.iv_collect).isSelected());
        // Uncollecting deletes the seeded collects row.
        assertEquals(0, server.get().table("collects").size());
        // The text_senddaili tap adds a row to dailis.
        page.findViewById(R.id.text_senddaili).performClick();
        ServerRule.await(() -> server.get().table("dailis").size() == 1);
        page.findViewById(R.id.rl_phone).performClick();
        ListView phones = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The phone list fills asynchronously, so the test waits for its one entry, the seller's
        // mobile, before choosing it.
        ServerRule.await(() -> phones.getAdapter().getCount() == 1);
        chooseIn(phones, 0);
        assertEquals("tel:1382", shadowOf(page).getNextStartedActivity().getDataString());
    }

    /**
     * Searches depth-first, checking root itself before its children in order, and returns the
     * first view of the type, or null if there is none. For a view that is not a ViewGroup the
     * loop stops at once.
     */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

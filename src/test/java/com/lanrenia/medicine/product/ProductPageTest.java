/*
 * Checks the product detail page against the ServerRule server: what it lists, collecting, calling
 * and chatting with the publisher, the time shown, and claiming a red packet. The Before method
 * seeds seller s1, with a phone and a real name, and three products. Every test opens
 * ProductDetailNewActivity for product 1 with the same page intent. openRedPacket goes through the
 * two dialogs a claim needs, and calling it twice checks that the server keeps a single claim.
 */
package com.lanrenia.medicine.product;

import static com.lanrenia.medicine.product.ProductTest.find;
import static com.lanrenia.medicine.product.ProductTest.open;
import static com.lanrenia.medicine.product.ProductTest.product;
import static com.lanrenia.medicine.product.ProductTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.Ui;
import com.lanrenia.medicine.activity.PhotoBrowserActivity;
import com.lanrenia.medicine.activity.ProductDetailNewActivity;
import com.lanrenia.medicine.activity.RedPacketOpenActivity;
import com.lanrenia.medicine.activity.WebBaseActivity;
import com.lanrenia.medicine.base.UrlConstants;
import com.lanrenia.medicine.uikit.business.session.activity.SessionActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

import stubs.server.Server;

/**
 * The h1200dp qualifier gives a tall screen, so the page's lists lay out all their rows; rows
 * reads only laid-out children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ProductPageTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Product 1's page, opened with its id, name, publisher s1, company and the red-packet flag.
     */
    private final Intent page = new Intent().putExtra("proid", 1).putExtra("name", "阿莫西林").putExtra("muser", "s1")
            .putExtra("company", "s1公司").putExtra("isRedpacket", true);

    @Before
    public void products() {
        JsonObject seller = server.get().addUser("s1", "123456");
        seller.addProperty("mobile", "13800000001");
        seller.addProperty("RealName", "张三");
        // Product 1 gets two image names joined by '|' for the banner.
        product(server, "s1", 1, "阿莫西林", "11").addProperty("image", "a.jpg|b.jpg");
        // Product 2 has the same seller, and product 3 has the same class 11 from another seller.
        // The page lists them as the seller's other products and as similar products, leaving
        // product 1 out of both.
        product(server, "s1", 2, "感冒灵", "21");
        product(server, "s2", 3, "头孢", "11");
    }

    @Test
    public void pageShowsTheProductCollectsCallsAndChatsWithThePublisher() {
        server.logIn("buyer");
        // The call permission is granted so that tapping a number starts the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ProductDetailNewActivity detail = open(ProductDetailNewActivity.class, page);
        assertEquals("产品规格;产品卖点;招商单位;产品简介;", rows(detail.findViewById(R.id.rv_info), 4, R.id.tv_menu));
        assertEquals("阿莫西林", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("感冒灵;", rows(detail.findViewById(R.id.rv_other), 1, R.id.proName));
        assertEquals("头孢;", rows(detail.findViewById(R.id.rv_same), 1, R.id.proName));
        // Opening the page records a visit for the publisher.
        assertEquals("s1", server.get().table("visits").get(0).get("pcusername").getAsString());

        ((Banner) detail.findViewById(R.id.banner)).performClick();
        Ui.started(detail, PhotoBrowserActivity.class);

        TextView collect = detail.findViewById(R.id.tv_collect);
        collect.performClick();
        ServerRule.await(() -> collect.getText().toString().equals("已收藏"));
        assertEquals(1, server.get().table("collects").size());

        // The call dialog lists the publisher's numbers. The first row's call button dials the
        // seller's mobile and records a remind row.
        detail.findViewById(R.id.tv_call).performClick();
        ListView phones = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        phones.getAdapter().getView(0, null, phones).findViewById(R.id.call_phone).performClick();
        assertEquals("tel:13800000001", shadowOf(detail).getNextStartedActivity().getDataString());
        ServerRule.await(() -> server.get().table("reminds").size() == 1);

        // Chat opens a session, sets the shared UrlConstants.productID to this product and records
        // a second remind.
        detail.findViewById(R.id.tv_chat).performClick();
        Ui.started(detail, SessionActivity.class);
        assertEquals(1, UrlConstants.productID);
        ServerRule.await(() -> server.get().table("reminds").size() == 2);
    }

    @Test
    public void theTimeShownIsThePublishingDay() {
        // Stores a publishing time of 09:30 local. The page shows only the day, then two spaces
        // and the view count, which is 1 from this open.
        long ms = LocalDate.of(2026, 12, 16).atTime(9, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        server.get().where("products", "id", 1).get(0).addProperty("time", Server.date(ms));
        TextView hit = open(ProductDetailNewActivity.class, page).findViewById(R.id.tv_hit);
        ServerRule.await(() -> hit.getText().toString().equals("2026-12-16  1浏览"));
    }

    @Test
    public void aRedPacketOpensOnceListsWhoGotWhatAndIsInTheWallet() throws Exception {
        server.logIn("buyer");
        // A packet of 10 in 2 shares for product 1, with both shares still unclaimed.
        Ui.row(server.get(), "redpackets", "proid", "1", "RedPacket", "10", "TotalCount", 2, "SurplusCount", 2, "Surplus", 10);
        ProductDetailNewActivity detail = open(ProductDetailNewActivity.class, page);
        View button = detail.findViewById(R.id.tv_redpacket);
        // The button gets its listener only once the packet info has loaded.
        ServerRule.await(button::hasOnClickListeners);

        openRedPacket(button);
        // After a claim the page starts RedPacketOpenActivity, and Ui.open builds it from that
        // intent.
        ServerRule.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        RedPacketOpenActivity packetPage = Ui.open(detail, RedPacketOpenActivity.class).get();
        assertEquals("张三的红包", ((TextView) packetPage.findViewById(R.id.tv_name)).getText().toString());
        // This buyer's share is 5.00, and one of the two shares is taken.
        assertEquals("5.00", ((TextView) packetPage.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("已领取1/2个", ((TextView) packetPage.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("5.00元;", rows(packetPage.findViewById(R.id.recyclerView), 1, R.id.tv_price));
        packetPage.findViewById(R.id.tv_jump_packet).performClick();
        String wallet = Ui.fetch(Ui.started(packetPage, WebBaseActivity.class).getStringExtra("url"));
        assertTrue(wallet, wallet.contains("余额：5.00元") && wallet.contains("阿莫西林 红包 5.00元"));

        // A second claim is refused with a toast, starts nothing and adds no note.
        openRedPacket(button);
        ServerRule.await(() -> "您已领取过该红包".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(1, server.get().table("redpacket_notes").size());

        // A freshly opened page shows the already-claimed notice instead.
        TextView unable = open(ProductDetailNewActivity.class, page).findViewById(R.id.tv_unableget);
        ServerRule.await(() -> "您已领取过该红包".equals(unable.getText().toString()));
        assertEquals(View.VISIBLE, unable.getVisibility());
    }

    /** The product's packet, then the packet itself. */
    private static void openRedPacket(View button) {
        // The button opens a prompt dialog, and its share button opens a second dialog later. So
        // the helper waits until the latest dialog is a different one, then taps that dialog's
        // background to claim.
        button.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.iv_share).performClick();
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != prompt);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_bg).performClick();
    }
}

/*
 * Robolectric tests for the IM chat screen against the ServerRule stub. chat runs Ui.start for one
 * account and opens its P2P session with the other through SessionHelper, so a test can open the
 * same conversation from each side in turn and see what the other side sent. action finds a chat
 * action by its title, enterWx fills and confirms the WeChat dialog, and text reads a view inside
 * a message row. The tests cover text, a WeChat exchange that is accepted, refused and asked
 * again, the shop card and a picked product card.
 */
package com.lanrenia.medicine.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.Ui;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.CompanyProductActivity;
import com.lanrenia.medicine.activity.CompanyProductListActivity;
import com.lanrenia.medicine.activity.ProductDetailNewActivity;
import com.lanrenia.medicine.base.UrlConstants;
import com.lanrenia.medicine.nim.session.SessionHelper;
import com.lanrenia.medicine.uikit.business.session.activity.SessionActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A chat: text between two accounts, the WeChat exchange, the shop card, a product. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void noOpener() {
        // The prologue is emptied before each test, so the row checks can expect each conversation
        // to start with what the test itself sent.
        UrlConstants.prologue = "";
    }

    /** The user's chat with the other one, as the user opens it. */
    private SessionActivity chat(String user, String with) {
        // Ui.start runs for the given user on every call, so chat(a, b) followed by chat(b, a)
        // switches the account before the session opens.
        MainActivity main = Ui.start(server, user);
        SessionHelper.startP2PSession(main, with);
        return Ui.next(main);
    }

    private static View action(SessionActivity session, String title) {
        // Each child of actionsLayout is cast to TextView and matched by text; an unknown title
        // fails the test with that title as the message.
        ViewGroup actions = session.findViewById(R.id.actionsLayout);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (title.equals(((TextView) actions.getChildAt(i)).getText().toString())) {
                return actions.getChildAt(i);
            }
        }
        throw new AssertionError(title);
    }

    private static void enterWx(String wx) {
        // The latest dialog is the one that the exchange action or the accept button has just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(wx);
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    private static String text(SessionActivity session, int row, int id) {
        // Reads the view with the given id inside the child at position row of messageListView.
        return Ui.<TextView>child(session.findViewById(R.id.messageListView), row, id).getText().toString();
    }

    @Test
    public void aTextMessageReachesTheOtherAccountsChat() {
        SessionActivity mine = chat("im_a", "im_b");
        ((EditText) mine.findViewById(R.id.editTextMessage)).setText("你好");
        mine.findViewById(R.id.buttonSendMessage).performClick();
        // The other side's chat, opened after sending, shows the text as its first row.
        assertEquals("你好", text(chat("im_b", "im_a"), 0, R.id.nim_message_item_text_body));
    }

    @Test
    public void anAcceptedWeChatExchangeShowsEachSideTheOthersIdToCopy() {
        // wx_a asks with wxid_a, and wx_b accepts row 0 giving wxid_b. wx_b's row 1 then shows
        // wx_a's id, while wx_a sees the request notice in row 0 and wx_b's id in row 1.
        action(chat("wx_a", "wx_b"), "换微信").performClick();
        enterWx("wxid_a");
        SessionActivity asked = chat("wx_b", "wx_a");
        Ui.<View>child(asked.findViewById(R.id.messageListView), 0, R.id.tv_accept).performClick();
        enterWx("wxid_b");
        assertEquals("对方微信：wxid_a", text(asked, 1, R.id.tv_wx));

        SessionActivity asker = chat("wx_a", "wx_b");
        assertEquals("你发起了交换微信请求", text(asker, 0, R.id.tv_info));
        assertEquals("对方微信：wxid_b", text(asker, 1, R.id.tv_wx));
        // Copy on wx_a's row 1 puts wx_b's id on the clipboard.
        Ui.<View>child(asker.findViewById(R.id.messageListView), 1, R.id.ll_wx_copy).performClick();
        assertEquals("wxid_b", ((ClipboardManager) asker.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void aRefusedWeChatExchangeTellsTheAsker() {
        action(chat("rf_a", "rf_b"), "换微信").performClick();
        enterWx("wxid_a");
        SessionActivity asked = chat("rf_b", "rf_a");
        // Refusing marks row 0 as refused and adds a notice row at position 1 on both sides, each
        // with its own wording.
        Ui.<View>child(asked.findViewById(R.id.messageListView), 0, R.id.tv_refuse).performClick();
        assertEquals(View.VISIBLE, Ui.<View>child(asked.findViewById(R.id.messageListView), 0, R.id.tv_refuseed).getVisibility());
        assertEquals("你拒绝了对方交换微信请求", text(asked, 1, R.id.tv_info));
        SessionActivity asker = chat("rf_a", "rf_b");
        assertEquals("对方拒绝你交换微信请求", text(asker, 1, R.id.tv_info));

        // asked again: the new request can be answered, though its row showed the refused one
        action(asker, "换微信").performClick();
        enterWx("wxid_a");
        // rf_b becomes current again while the earlier asked activity is still on screen. Sending
        // from it and then Ui.idle update its list, and the new request is checked at adapter
        // position 2 for a visible accept button.
        Ui.start(server, "rf_b");
        ((EditText) asked.findViewById(R.id.editTextMessage)).setText("好");
        asked.findViewById(R.id.buttonSendMessage).performClick();
        Ui.idle();
        RecyclerView messages = asked.findViewById(R.id.messageListView);
        assertEquals(View.VISIBLE, messages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_accept).getVisibility());
    }

    @Test
    public void myShopCardReachesTheOtherSideAndOpensTheShop() {
        SessionActivity mine = chat("shop_a", "shop_b");
        // The company name and a product row are written to the stub after the chat opens, ready
        // for the shop action to read.
        JsonObject me = server.get().where("users", "AccountName", "shop_a").get(0);
        me.addProperty("Company", "好药公司");
        Ui.row(server.get(), "products", "id", 5, "userid", me.get("Id"), "Subject", "头孢", "maidian", "特效", "image", "a.png");
        action(mine, "商铺").performClick();
        // The shop card is the conversation's only row once the action has sent it.
        ServerRule.await(() -> ((RecyclerView) mine.findViewById(R.id.messageListView)).getAdapter().getItemCount() == 1);

        SessionActivity theirs = chat("shop_b", "shop_a");
        // The card title joins the shop prefix with the Company set above.
        assertEquals("[商铺]好药公司", text(theirs, 0, R.id.mTvTitle));
        Ui.<View>child(theirs.findViewById(R.id.messageListView), 0, R.id.mLinearLayout).performClick();
        // Clicking the card starts the company's product list for shop_a.
        assertEquals("shop_a", Ui.started(theirs, CompanyProductListActivity.class).getStringExtra("company_username"));
    }

    @Test
    public void aPickedProductReachesTheOtherSideAndOpensItsPage() {
        SessionActivity mine = chat("pro_a", "pro_b");
        JsonElement me = server.get().where("users", "AccountName", "pro_a").get(0).get("Id");
        // This writes twelve products, ids 9 to 20, all with shenhe 1; only id 9 gets the Subject
        // that the other side must see, and the picker's first page shows 10 of them.
        for (int id = 9; id < 21; id++) {
            Ui.row(server.get(), "products", "id", id, "userid", me, "PcUsername", "pro_a", "Subject", id == 9 ? "头孢" : "药" + id, "danwei", "好药公司", "shenhe", 1);
        }
        action(mine, "产品").performClick();
        // The picker checks run inside Ui.pick on the CompanyProductActivity that the product
        // action started.
        Ui.pick(mine, CompanyProductActivity.class, picker -> {
            RecyclerView list = picker.findViewById(R.id.recyclerView);
            ServerRule.await(() -> list.getAdapter().getItemCount() == 10);
            // a pull down from the top refreshes; the list is scrolled before the reply comes
            long now = SystemClock.uptimeMillis();
            picker.findViewById(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
            picker.findViewById(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
            // runOneTask lets the refresh begin before the scroll. The reply must still leave 10
            // rows, and scrolling back puts product 9 at row 0 for the click.
            shadowOf(Looper.getMainLooper()).runOneTask();
            list.scrollBy(0, 2000);
            ServerRule.await(() -> list.getAdapter().getItemCount() == 10);
            list.scrollToPosition(0);
            Ui.child(list, 0, R.id.content).performClick();
        });

        SessionActivity theirs = chat("pro_b", "pro_a");
        // The card shows the picked product's Subject, and tv_maidian shows its danwei value.
        assertEquals("头孢", text(theirs, 0, R.id.tv_subject));
        assertEquals("好药公司", text(theirs, 0, R.id.tv_maidian));
        ((View) Ui.<View>child(theirs.findViewById(R.id.messageListView), 0, R.id.iv_pro).getParent()).performClick();
        Intent page = Ui.started(theirs, ProductDetailNewActivity.class);
        assertEquals(9, page.getIntExtra("proid", 0));
        assertEquals("pro_a", page.getStringExtra("muser"));
    }
}

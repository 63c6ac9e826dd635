/*
 * Every chat opened here goes through startSession, which logs the IM in, attaches the custom send
 * actions and pairs each custom attachment class with its bubble before launching SessionActivity.
 * The static block registers the attachment parser and an EventBus subscriber once, when the class
 * is first used. The subscriber sends WeChat exchange answers through the static changeWXAction
 * that startSession sets.
 */
package com.lanrenia.medicine.nim.session;

import android.content.Context;
import android.text.TextUtils;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.UrlConstants;
import com.lanrenia.medicine.nim.event.EventSendWXMsg;
import com.lanrenia.medicine.nim.session.extension.ChangeWxAttachment;
import com.lanrenia.medicine.nim.session.extension.CompanyAttachment;
import com.lanrenia.medicine.nim.session.extension.CustomAttachParser;
import com.lanrenia.medicine.nim.session.extension.ProductAttachment;
import com.lanrenia.medicine.nim.session.viewholder.MsgViewHolderChangeWX;
import com.lanrenia.medicine.nim.session.viewholder.MsgViewHolderCompany;
import com.lanrenia.medicine.nim.session.viewholder.MsgViewHolderProduct;
import com.lanrenia.medicine.uikit.api.model.session.SessionCustomization;
import com.lanrenia.medicine.uikit.business.session.actions.ChangeWXAction;
import com.lanrenia.medicine.uikit.business.session.actions.CompanyAction;
import com.lanrenia.medicine.uikit.business.session.actions.ProductAction;
import com.lanrenia.medicine.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Opens chat sessions with the app's custom messages (shop card, product, WeChat exchange) and
 * their actions.
 */
public class SessionHelper {

    /** The WeChat exchange action of the session opened last; replies go into its session. */
    private static ChangeWXAction changeWXAction;

    static {
        // Registering the parser here makes received custom messages of types 7, 8 and 9 arrive as
        // attachment objects that the bubbles can cast.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        EventBus.getDefault().register(new WxReplySender());
    }

    /**
     * Logs the IM in as the logged-in user (the "nimid" and token the login stored), unless it
     * already is.
     */
    public static void login() {
        String account = App.mSharedPreferences.getString("nimid", "");
        AuthService authService = NIMClient.getService(AuthService.class);
        // Login is skipped when the app is logged out or the SDK already holds this account, so
        // repeated session starts do not log in again.
        if (App.islogin && !account.equals(authService.getAccount())) {
            authService.login(new LoginInfo(account, App.TOKEN));
        }
    }

    /**
     * A chat that is still empty opens with the opener the page fetched (UrlConstants.prologue),
     * and one from a product's page first shows that product (UrlConstants.isShowDefaultMsg).
     */
    public static void startP2PSession(Context context, String account) {
        login();
        MsgService msgService = NIMClient.getService(MsgService.class);
        // The opener goes out only when one was fetched and no message with this account is stored
        // yet, so a chat that already has messages never gets it again.
        if (!TextUtils.isEmpty(UrlConstants.prologue) && msgService.queryMessageList(account, SessionTypeEnum.P2P).isEmpty()) {
            msgService.sendMessage(MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, UrlConstants.prologue), false);
        }
        if (UrlConstants.isShowDefaultMsg) {
            // The flag is cleared before sending, so the product card goes out only for the first
            // chat opened after the product page sets it.
            UrlConstants.isShowDefaultMsg = false;
            ProductAttachment product = new ProductAttachment();
            product.setId(UrlConstants.productID);
            product.setSubject(UrlConstants.productName);
            product.setImage(UrlConstants.imgUrl);
            product.setPcUsername(UrlConstants.PcUsername);
            msgService.sendMessage(MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, product), false);
        }
        startSession(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String tid) {
        startSession(context, tid, SessionTypeEnum.Team);
    }

    private static void startSession(Context context, String sessionId, SessionTypeEnum sessionType) {
        login();
        SessionCustomization customization = new SessionCustomization();
        // A new action is built for each session with this context, replacing the static one the
        // reply subscriber uses.
        changeWXAction = new ChangeWXAction(context, R.drawable.icon_nim_wx, R.string.input_panel_wx);
        customization.actions.add(changeWXAction);
        customization.actions.add(new ProductAction());
        customization.actions.add(new CompanyAction());
        // These pairs let the session list draw each custom attachment with its own bubble; the
        // bubbles cast message attachments to these classes.
        customization.viewHolders.put(ChangeWxAttachment.class, MsgViewHolderChangeWX.class);
        customization.viewHolders.put(CompanyAttachment.class, MsgViewHolderCompany.class);
        customization.viewHolders.put(ProductAttachment.class, MsgViewHolderProduct.class);
        SessionActivity.start(context, sessionId, sessionType, customization);
    }

    /** Sends the answer to a WeChat exchange request (MsgViewHolderChangeWX) into the session. */
    public static class WxReplySender {
        @Subscribe
        public void onEvent(EventSendWXMsg event) {
            // The answer is addressed with the account and session type the latest action holds,
            // not with anything in the event.
            changeWXAction.sendMessage(MessageBuilder.createCustomMessage(changeWXAction.getAccount(),
                    changeWXAction.getSessionType(), event.getAttachment()));
        }
    }
}

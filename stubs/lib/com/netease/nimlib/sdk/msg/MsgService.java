// Stand-in for the NetEase IM SDK's MsgService: the IM server's messages, kept in memory and
// shared by every account in this process, so what one account sends is in the other's session.
// Each account keeps its own copies (with their local extensions) of the messages it has read.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    /** Every message sent, in order, as it travelled. */
    private static final List<IMMessage> sent = new ArrayList<>();
    /** Each account's copies by uuid. */
    private static final Map<String, Map<String, IMMessage>> copies = new HashMap<>();
    private static MsgAttachmentParser parser;

    public void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
        parser = customParser;
    }

    /** Sends as the logged-in account; fails with 1000 when none is. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String account = account();
        if (account == null) {
            return new InvocationFuture<>(1000, null);
        }
        message.send(account);
        sent.add(message);
        copies(account).put(message.getUuid(), message);
        return new InvocationFuture<>(200, null);
    }

    /** Keeps the logged-in account's copy as it is now (its local extension). */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        copies(account()).put(message.getUuid(), message);
        return new InvocationFuture<>(200, null);
    }

    /** The logged-in account's messages with the account or in the team, oldest first. */
    public List<IMMessage> queryMessageList(String sessionId, SessionTypeEnum sessionType) {
        String me = account();
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : sent) {
            boolean inSession = message.getSessionType() == sessionType && (sessionType == SessionTypeEnum.Team
                    ? message.getSessionId().equals(sessionId)
                    : message.getFromAccount().equals(me) && message.getSessionId().equals(sessionId)
                    || message.getFromAccount().equals(sessionId) && message.getSessionId().equals(me));
            if (inSession) {
                list.add(copies(me).computeIfAbsent(message.getUuid(), uuid -> message.receivedBy(
                        message.getAttachmentJson() == null || parser == null ? null : parser.parse(message.getAttachmentJson()))));
            }
        }
        return list;
    }

    private static String account() {
        return NIMClient.getService(AuthService.class).getAccount();
    }

    private static Map<String, IMMessage> copies(String account) {
        return copies.computeIfAbsent(account, a -> new HashMap<>());
    }
}

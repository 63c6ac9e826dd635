// Stand-in for the NetEase IM SDK's IMMessage: one account's copy of a message. A custom
// message travels as its attachment's JSON; each account reading it gets its own attachment,
// parsed by the app's parser, and its own local extension.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;
import java.util.UUID;

public class IMMessage {
    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String content;
    private String fromAccount;
    private String attachmentJson;
    private MsgAttachment attachment;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private Map<String, Object> localExtension;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        this(UUID.randomUUID().toString(), sessionId, sessionType, content);
        this.attachment = attachment;
    }

    private IMMessage(String uuid, String sessionId, SessionTypeEnum sessionType, String content) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
    }

    /** Marks the message sent by the account. */
    public void send(String account) {
        fromAccount = account;
        attachmentJson = attachment == null ? null : attachment.toJson(true);
    }

    /** The copy of a sent message that the account receives (a P2P message's session is its sender). */
    public IMMessage receivedBy(MsgAttachment attachment) {
        IMMessage copy = new IMMessage(uuid, sessionType == SessionTypeEnum.P2P ? fromAccount : sessionId, sessionType, content);
        copy.fromAccount = fromAccount;
        copy.attachmentJson = attachmentJson;
        copy.attachment = attachment;
        copy.direct = MsgDirectionEnum.In;
        return copy;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public String getAttachmentJson() {
        return attachmentJson;
    }

    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }
}

// Stand-in for the NetEase IM SDK's MsgAttachment: a custom message's content, sent as JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}

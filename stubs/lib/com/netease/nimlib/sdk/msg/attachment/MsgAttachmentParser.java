// Stand-in for the NetEase IM SDK's MsgAttachmentParser: the app's reader of custom attachments.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}

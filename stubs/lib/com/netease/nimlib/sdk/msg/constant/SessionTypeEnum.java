// Stand-in for the NetEase IM SDK's SessionTypeEnum: a chat with one account or in a team.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}

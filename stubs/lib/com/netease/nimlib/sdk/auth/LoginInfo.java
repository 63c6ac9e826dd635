// Stand-in for the NetEase IM SDK's LoginInfo: an IM account (no IM server here checks its token).
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;

    public LoginInfo(String account, String token) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}

// Stand-in for the NetEase IM SDK's AuthService: the login state of this process, in memory. A
// login replaces the one before; no other client logs in here, so nothing kicks this one out.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {
    private static String account;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        account = info.getAccount();
        return new InvocationFuture<>(200, info);
    }

    public void logout() {
        account = null;
    }

    /** The logged-in account, null before a login. */
    public String getAccount() {
        return account;
    }

    /** The type of the client whose login ended this one: 0, none does here. */
    public int getKickedClientType() {
        return 0;
    }
}

package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

/**
 * Accounts: SMS codes (kept here, nothing is sent), registration, logins by password and by
 * WeChat (with WeChat's sns/userinfo), password reset, the agent settings, and the drug categories
 * and channels (data.json). A user row's keys are UserDetialBean.UserJsonData's members (Id,
 * AccountName, PcUsername, Token, mobile, RealName, Company, ResPlace, province, city, daili_sort,
 * IsDaiLi, ...), with AccountPw, openid (a bound WeChat) and the agent settings (PROXY_SET); a
 * code row: mobile, code.
 */
final class Accounts {

    private static final String[] PROXY_SET = {"czd", "daili_sort", "daili_type", "qudao", "keshi"};
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Server s) {
        s.on("user/send_register_yzm", c -> sendCode(s, c));
        s.on("user/send_modify_pwd_yzm", c -> {
            account(s, c.str("mobile"));
            return sendCode(s, c);
        });
        s.on("user/user_register", c -> {
            String mobile = c.str("accountname");
            checkCode(s, c, mobile);
            if (!s.where("users", "AccountName", mobile).isEmpty()) {
                throw new Server.Fail("该手机号已注册");
            }
            JsonObject user = s.addUser(mobile, c.str("accountpw"));
            String[] place = c.str("ResPlace").split(",");
            user.addProperty("mobile", mobile);
            user.addProperty("RealName", c.str("realname"));
            user.addProperty("Company", c.str("Company"));
            user.addProperty("ResPlace", c.str("ResPlace"));
            // the resident place is also the agent's (czd), as the app shows it in the agent settings
            user.addProperty("czd", c.str("ResPlace"));
            user.addProperty("province", place[0]);
            user.addProperty("city", place.length > 1 ? place[1] : "");
            user.addProperty("daili_sort", c.str("daili_sort"));
            user.addProperty("tjcode", c.str("tjcode"));
            user.addProperty("IsDaiLi", 0);
            // a registered account is a main account (IsPrimary), which may publish products
            user.addProperty("IsPrimary", true);
            c.msg = "注册成功";
            return null;
        });
        s.on("user/user_login", c -> {
            List<JsonObject> users = s.where("users", "AccountName", c.str("accountname"));
            if (users.isEmpty() || !Server.str(users.get(0), "AccountPw").equals(c.str("accountpw"))) {
                throw new Server.Fail("账号或密码错误");
            }
            return session(s, users.get(0));
        });
        s.on("user/user_login_wx", c -> {
            List<JsonObject> users = s.where("users", "openid", c.str("openid"));
            if (c.str("openid").isEmpty() || users.isEmpty()) {
                throw new Server.Fail("该微信未绑定账号，请先注册");
            }
            return session(s, users.get(0));
        });
        s.on("sns/userinfo", c -> {
            String openid = c.param("openid");
            if (!c.param("access_token").equals(sha256("access_token:" + openid))) {
                throw new Server.Fail(40001, "invalid credential, access_token is invalid or not latest");
            }
            return Map.of("openid", openid);
        });
        s.on("user/user_update_pw", c -> {
            JsonObject user = account(s, c.str("mobile"));
            // a change from the profile sends the old password too; a reset of a forgotten one does not
            if (c.json().has("oldpw") && !Server.str(user, "AccountPw").equals(c.str("oldpw"))) {
                throw new Server.Fail("原密码错误");
            }
            checkCode(s, c, c.str("mobile"));
            user.addProperty("AccountPw", c.str("newpw"));
            c.msg = "密码修改成功";
            return null;
        });
        s.on("user/user_get_caigou_daili_info", c -> Messages.copy(c.user(), PROXY_SET));
        s.on("user/user_update_caigou_daili_info", c -> {
            JsonObject user = c.user();
            for (String key : PROXY_SET) {
                user.addProperty(key, c.str(key));
            }
            user.addProperty("IsDaiLi", 1);
            c.msg = "保存成功";
            return null;
        });
        s.on("common/base_get_yaopintype", c -> s.data("yaopintype"));
    }

    /** A new code for the request's mobile, in place of an earlier one. */
    static Object sendCode(Server s, Call c) {
        String mobile = c.str("mobile");
        s.table("codes").removeAll(s.where("codes", "mobile", mobile));
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        s.table("codes").add(code);
        c.msg = "验证码已发送";
        return null;
    }

    /** The request's yzm must be the code last sent to mobile; it is used up. */
    static void checkCode(Server s, Call c, String mobile) {
        List<JsonObject> codes = s.where("codes", "mobile", mobile);
        if (codes.isEmpty() || !Server.str(codes.get(0), "code").equals(c.str("yzm"))) {
            throw new Server.Fail("验证码错误");
        }
        s.table("codes").removeAll(codes);
    }

    private static JsonObject account(Server s, String mobile) {
        List<JsonObject> users = s.where("users", "AccountName", mobile);
        if (users.isEmpty()) {
            throw new Server.Fail("该手机号未注册");
        }
        return users.get(0);
    }

    /** The user with a new token, as a login replies it. */
    private static JsonObject session(Server s, JsonObject user) {
        s.login(user);
        return Me.withoutPassword(user);
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Registers the me-tab handlers, which read and change the caller's user row in place and count
 * the caller's rows in other tables by userid. Handlers that return a user pass it through
 * withoutPassword, a deep copy without AccountPw, so the stored row keeps its password. The wallet
 * total is the sum of the money in the caller's redpacket_notes, formatted to two decimals; both
 * the me page and jifen/mywallet use it. Sub-accounts are user rows whose parentid is the main
 * account's Id: only a user whose IsPrimary is true may add one, and only that parent may set its
 * area.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The me tab: its counts (of the other areas' rows) and the staff's notices, the user's details and
 * avatar, the WeChat binding, the certificates' review state, feedback, the service phones, the
 * app's newest version, deleting the account, the sub-accounts of a main account (user rows with
 * parentid and area, the provinces they cover), the wallet page (the red packets the user got) and
 * the staff's web pages (data.json "pages", by path).
 */
final class Me {

    /** The details a user may change. */
    private static final String[] DETAILS = {"RealName", "linkTel", "Company", "JieShao", "ResPlace"};

    static void register(Server s) {
        s.on("user/get_my_page_info", c -> {
            JsonObject user = c.user();
            String id = Server.str(user, "Id");
            Map<String, Object> page = new HashMap<>();
            page.put("ProductCount", s.where("products", "userid", id).size());
            page.put("DailiCount", s.where("dailis", "userid", id).size());
            page.put("JobCount", s.where("jobs", "userid", id).size());
            page.put("GuanZhuCount", s.where("follows", "userid", id).size());
            page.put("ShouCangCount", s.where("collects", "userid", id).size());
            page.put("JifenCount", Points.balance(user));
            page.put("LipinCount", s.where("exchanges", "userid", id).size());
            page.put("TjCode", user.get("Id").getAsLong());
            page.put("WalletMoney", wallet(s, user));
            page.put("Notice", s.data("notice"));
            return page;
        });
        s.on("common/get_kefu_tel", c -> s.data("kefu"));
        s.on("common/sys_get_latest_version", c -> s.data("version"));
        s.on("user/user_feedback", c -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userid", Server.str(c.user(), "Id"));
            feedback.addProperty("content", c.str("content"));
            s.table("feedbacks").add(feedback);
            c.msg = "提交成功，感谢您的反馈";
            return "";
        });
        s.on("user/user_update", c -> {
            JsonObject user = c.user();
            for (String key : DETAILS) {
                if (c.json().has(key)) {
                    user.addProperty(key, c.str(key));
                }
            }
            String[] place = Server.str(user, "ResPlace").split(",");
            user.addProperty("province", place[0]);
            user.addProperty("city", place.length > 1 ? place[1] : "");
            c.msg = "修改成功";
            return withoutPassword(user);
        });
        s.on("user/upload_user_headimg", c -> {
            if (!c.files.containsKey("file")) {
                throw new Server.Fail("请选择头像");
            }
            JsonObject user = c.user();
            user.addProperty("HeadImg", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(c.files.get("file").get(0)));
            c.msg = "头像已更新";
            return withoutPassword(user);
        });
        s.on("user/is_bind_weixin", c -> Server.str(c.user(), "openid").isEmpty() ? "0" : "1");
        s.on("user/bind_weixin", c -> {
            JsonObject user = c.user();
            for (JsonObject other : s.where("users", "openid", c.str("openid"))) {
                if (other != user) {
                    throw new Server.Fail("该微信已绑定其他账号");
                }
            }
            user.addProperty("openid", c.str("openid"));
            return "";
        });
        s.on("user/del_bind_weixin", c -> {
            c.user().remove("openid");
            return "";
        });
        // Msg names the state of the user's certificates: none, one rejected, one under review, all approved
        s.on("user/get_zhengshu_shenghe", c -> {
            List<String> states = new ArrayList<>();
            s.where("certificates", "userid", Server.str(c.user(), "Id")).forEach(row -> states.add(Server.str(row, "shenghe")));
            c.msg = states.isEmpty() ? "未认证" : states.contains("2") ? "未通过" : states.contains("0") ? "审核中" : "已认证";
            return states.isEmpty() ? -1 : states.contains("2") ? 2 : states.contains("0") ? 0 : 1;
        });
        s.on("user/get_zhengshu_info", c -> Map.of("cid", Server.str(c.user(), "cid"), "pid", Server.str(c.user(), "pid")));
        s.on("user/user_cancel", c -> {
            s.table("users").remove(c.user());
            c.msg = "账号已删除";
            return "";
        });

        s.on("user/get_child_list", c -> {
            List<JsonObject> children = new ArrayList<>();
            s.where("users", "parentid", Server.str(c.user(), "Id")).forEach(child -> children.add(withoutPassword(child)));
            return children;
        });
        s.on("user/child_add", c -> {
            JsonObject user = c.user();
            if (!user.has("IsPrimary") || !user.get("IsPrimary").getAsBoolean()) {
                throw new Server.Fail("请使用主账号添加子账号");
            }
            if (!s.where("users", "AccountName", c.str("accountname")).isEmpty()) {
                throw new Server.Fail("该手机号已注册");
            }
            JsonObject child = s.addUser(c.str("accountname"), c.str("accountpw"));
            child.addProperty("mobile", c.str("accountname"));
            child.addProperty("parentid", Server.str(user, "Id"));
            child.addProperty("Company", Server.str(user, "Company"));
            child.addProperty("IsPrimary", false);
            child.addProperty("IsDaiLi", 1);
            child.addProperty("area", "");
            c.msg = "添加成功";
            return "";
        });
        s.on("user/child_update_area", c -> {
            for (JsonObject child : s.where("users", "Id", c.str("id"))) {
                if (Server.str(child, "parentid").equals(Server.str(c.user(), "Id"))) {
                    child.addProperty("area", c.str("area"));
                    c.msg = "保存成功";
                    return "";
                }
            }
            throw new Server.Fail("子账号不存在");
        });

        for (String page : s.data("pages").getAsJsonObject().keySet()) {
            s.on(page, c -> new Server.Page(Server.str(s.data("pages").getAsJsonObject(), page)));
        }
        // the wallet: the red packets the user got, each with its product, newest first
        s.on("jifen/mywallet", c -> {
            JsonObject user = c.user();
            List<JsonObject> notes = s.where("redpacket_notes", "userid", Server.str(user, "Id"));
            Collections.reverse(notes);
            StringBuilder format = new StringBuilder("<h3>我的钱包</h3><p>余额：%s元</p>");
            List<Object> values = new ArrayList<>(List.of(wallet(s, user)));
            for (JsonObject note : notes) {
                format.append("<p>%s 红包 %s元 %s</p>");
                List<JsonObject> products = s.where("products", "id", Server.str(note, "proid"));
                values.addAll(List.of(products.isEmpty() ? "" : Server.str(products.get(0), "Subject"), Server.str(note, "money"),
                        Server.day(Server.str(note, "createTime"))));
            }
            return Server.Page.of(format.toString(), values.toArray());
        });
    }

    /** The sum of the red packets the user got, in yuan. */
    private static String wallet(Server s, JsonObject user) {
        double wallet = 0;
        for (JsonObject note : s.where("redpacket_notes", "userid", Server.str(user, "Id"))) {
            wallet += note.get("money").getAsDouble();
        }
        return String.format("%.2f", wallet);
    }

    static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("AccountPw");
        return copy;
    }
}

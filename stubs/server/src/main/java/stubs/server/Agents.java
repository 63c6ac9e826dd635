package stubs.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Agents: agent requests (代理信息) and the agent library. A request row (table dailis, newest
 * first): what the app sends (content, proname, realname, mobile, province, city, channels and
 * yptype comma-joined), with id, userid, addtime and shenhe, the review state (0 under review,
 * 1 approved, 5 rejected; the platform's staff set it). The library lists the users who set up as
 * agents (IsDaiLi 1), by their agent settings (czd "province,city,...", daili_type, qudao).
 */
final class Agents {

    static void register(Server s) {
        s.on("user/send_dailiinfo_yzm", c -> Accounts.sendCode(s, c));
        s.on("caigou/daili_add", c -> {
            JsonObject row = c.json().deepCopy();
            row.addProperty("userid", Server.str(c.user(), "Id"));
            // a contact phone is proved by the code sent to it
            if (row.has("mobile")) {
                Accounts.checkCode(s, c, c.str("mobile"));
                row.remove("yzm");
            }
            row.addProperty("id", s.nextId());
            row.addProperty("shenhe", 0);
            row.addProperty("addtime", Server.date(System.currentTimeMillis()));
            s.table("dailis").add(0, row);
            c.msg = "发布成功，请等待审核";
            return row;
        });
        s.on("caigou/get_daili_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : c.filter(s.where("dailis", "shenhe", 1), "province", "city")) {
                LocalDate day = LocalDate.parse(Server.day(Server.str(row, "addtime")));
                if (has(row, "channels", c.str("channels")) && has(row, "yptype", c.str("yptype"))
                        && (Server.str(row, "content") + Server.str(row, "proname")).contains(c.str("keyword"))
                        && (c.str("stime").isEmpty() || !day.isBefore(LocalDate.parse(c.str("stime"))))
                        && (c.str("etime").isEmpty() || !day.isAfter(LocalDate.parse(c.str("etime"))))) {
                    found.add(row);
                }
            }
            return c.page(found);
        });
        s.on("caigou/get_my_daili_list", c -> c.page(c.filter(s.where("dailis", "userid", Server.str(c.user(), "Id")), "shenhe")));
        s.on("user/get_daili_list_index", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject user : s.where("users", "IsDaiLi", 1)) {
                if (has(user, "czd", c.str("province")) && has(user, "czd", c.str("city"))
                        && has(user, "qudao", c.str("channels")) && has(user, "daili_type", c.str("yptype"))) {
                    JsonObject agent = Messages.copy(user, "RealName", "HeadImg", "Company", "czd", "daili_type", "LastRequestTime");
                    agent.addProperty("UserId", Server.str(user, "Id"));
                    found.add(agent);
                }
            }
            return c.page(found);
        });
    }

    /** Whether the row's comma-joined list under key holds the value; an empty value always matches. */
    private static boolean has(JsonObject row, String key, String value) {
        return value.isEmpty() || Arrays.asList(Server.str(row, key).split(",")).contains(value);
    }
}

package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Points (积分): a sign-in once a day, a user's balance (JifenCount on the user), the history and the
 * points shop. data.json "jifenshop" holds the shop's items with the keys of IntegralBean: id,
 * productName, imageUrl, productPrice, jifen (the points it costs), leixin (1 = phone credit, which
 * needs a mobile number), productNum (the stock before any exchange), exchangeStartTime and
 * exchangeEndTime (yyyy-MM-dd, the days it can be had). A history row ("jifen_notes"): userid,
 * JifenLeixin (1 earned, 2 spent), ms and the keys of IntegralDetailBean; an exchange row
 * ("exchanges"): userid, proid, mobile.
 */
final class Points {

    /** What a day's sign-in earns. */
    private static final int SIGN_POINTS = 10;

    static void register(Server s) {
        s.on("jifen/get_jifen_info", c -> Map.of("IsSigned", signedToday(c.user()) ? 1 : 0, "JifenCount", balance(c.user())));
        s.on("jifen/app_signed", c -> {
            JsonObject user = c.user();
            if (signedToday(user)) {
                throw new Server.Fail("今天已签到");
            }
            user.addProperty("SignDate", LocalDate.now().toString());
            note(s, user, "1", "签到", SIGN_POINTS, "");
            return Map.of("JifenCount", balance(user));
        });
        s.on("jifen/get_jifenshop_list", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement item : s.data("jifenshop").getAsJsonArray()) {
                JsonObject row = item.getAsJsonObject().deepCopy();
                row.addProperty("productNum", stock(s, row));
                row.addProperty("exchangeStartTime", Server.date(ms(day(row, "exchangeStartTime"))));
                row.addProperty("exchangeEndTime", Server.date(ms(day(row, "exchangeEndTime"))));
                items.add(row);
            }
            return c.page(items);
        });
        s.on("jifen/jifen_exchange", c -> {
            JsonObject user = c.user();
            JsonObject item = null;
            for (JsonElement each : s.data("jifenshop").getAsJsonArray()) {
                item = Server.str(each.getAsJsonObject(), "id").equals(c.str("proid")) ? each.getAsJsonObject() : item;
            }
            if (item == null) {
                throw new Server.Fail("商品不存在");
            }
            LocalDate today = LocalDate.now();
            if (today.isBefore(day(item, "exchangeStartTime")) || today.isAfter(day(item, "exchangeEndTime"))) {
                throw new Server.Fail("不在兑换时间内");
            }
            if (stock(s, item) <= 0) {
                throw new Server.Fail("商品已兑完");
            }
            String mobile = c.str("mobile");
            if (Server.str(item, "leixin").equals("1") && mobile.isEmpty()) {
                throw new Server.Fail("请输入手机号码");
            }
            int cost = item.get("jifen").getAsInt();
            if (balance(user) < cost) {
                throw new Server.Fail("积分不足");
            }
            JsonObject exchange = new JsonObject();
            exchange.addProperty("userid", Server.str(user, "Id"));
            exchange.addProperty("proid", Server.str(item, "id"));
            exchange.addProperty("mobile", mobile);
            s.table("exchanges").add(exchange);
            note(s, user, "2", "兑换" + Server.str(item, "productName"), -cost, mobile.isEmpty() ? "" : "充值号码：" + mobile);
            c.msg = "兑换成功";
            return Map.of("JifenCount", balance(user));
        });
        // the user's history, newest first: of a type when sent, within sdate..edate when sent
        s.on("jifen/get_jifen_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject note : s.where("jifen_notes", "userid", Server.str(c.user(), "Id"))) {
                LocalDate day = Instant.ofEpochMilli(note.get("ms").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
                if ((c.str("type").isEmpty() || c.str("type").equals(Server.str(note, "JifenLeixin")))
                        && (c.str("sdate").isEmpty() || !day.isBefore(LocalDate.parse(c.str("sdate"))))
                        && (c.str("edate").isEmpty() || !day.isAfter(LocalDate.parse(c.str("edate"))))) {
                    found.add(note);
                }
            }
            found.sort(Comparator.comparingLong(note -> -note.get("ms").getAsLong()));
            return c.page(found);
        });
    }

    private static boolean signedToday(JsonObject user) {
        return Server.str(user, "SignDate").equals(LocalDate.now().toString());
    }

    static int balance(JsonObject user) {
        return user.has("JifenCount") ? user.get("JifenCount").getAsInt() : 0;
    }

    /** Adds the points to the user's balance and writes them into the history. */
    private static void note(Server s, JsonObject user, String leixin, String shuoming, int points, String remark) {
        user.addProperty("JifenCount", balance(user) + points);
        long now = System.currentTimeMillis();
        JsonObject note = new JsonObject();
        note.addProperty("Id", s.nextId());
        note.addProperty("userid", Server.str(user, "Id"));
        note.addProperty("JifenLeixin", leixin);
        note.addProperty("ms", now);
        note.addProperty("shuoming", shuoming);
        note.addProperty("jifen", (points > 0 ? "+" : "") + points);
        note.addProperty("createTime", Server.date(now));
        note.addProperty("completTime", Server.date(now));
        note.addProperty("remark", remark);
        s.table("jifen_notes").add(note);
    }

    private static int stock(Server s, JsonObject item) {
        return item.get("productNum").getAsInt() - s.where("exchanges", "proid", Server.str(item, "id")).size();
    }

    private static LocalDate day(JsonObject item, String key) {
        return LocalDate.parse(Server.str(item, key));
    }

    static long ms(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}

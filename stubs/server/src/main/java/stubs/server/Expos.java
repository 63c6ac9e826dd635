/*
 * Registers the exhibition and trade-show handlers on the server: halls come from the data
 * "expos", while follows and entries live in the tables "expo_follows" and "expo_products".
 * Listing a hall turns each entry back into its product's row through rows and row, adding the
 * product's agent count and, for entries, an activation of newhit plus that count; entries then
 * sorts these rows in descending order. Adding an entry requires a product that the caller owns,
 * that is approved (shenhe "1") and that is not already in that hall. Trade-show dates are worked
 * out on each call as today plus start, so they move with the clock. Of the trade-show handlers,
 * only get_zhanhui_info changes data, raising the show's hits by one.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Exhibitions. The halls (会场) are staff content, data.json "expos" (Id, ExpoName), with their
 * banners ("expo_banners"; "expo_product_banners" by expoid). A follow
 * row: userid, expoid; an entry (a product taking part) row: Id, ExpoId, ProId, userid, AddTime
 * (ms). An entry's activity is its product's views and agent requests.
 * The trade shows (展会) are data.json "zhanhui": id, mingchen, start (days from today) and days
 * (how long), province, city, hits, tj (1 = recommended), the detail's texts.
 */
final class Expos {

    static void register(Server s) {
        s.on("common/sys_get_expo_banner", c -> s.data("expo_banners"));
        s.on("common/sys_get_expo_product_banner", c -> c.filter(list(s.data("expo_product_banners")), "expoid"));
        s.on("expo/get_expo_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject expo : list(s.data("expos"))) {
                if (!c.str("ismygz").equals("1") || !follows(s, c, Server.str(expo, "Id")).isEmpty()) {
                    List<JsonObject> entries = entries(s, Server.str(expo, "Id"), "act");
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Server.str(expo, "Id"));
                    row.addProperty("expoName", Server.str(expo, "ExpoName"));
                    row.addProperty("allActivation", entries.stream().mapToInt(entry -> entry.get("activation").getAsInt()).sum());
                    row.add("prolist", Server.GSON.toJsonTree(entries.subList(0, Math.min(4, entries.size()))));
                    found.add(row);
                }
            }
            return c.page(found);
        });
        s.on("expo/get_expo_product_list", c -> c.page(entries(s, c.str("expoid"), c.str("px"))));
        s.on("expo/expo_guanzhu_state", c -> follows(s, c, expo(s, c).get("Id").getAsString()).isEmpty() ? "0" : "1");
        s.on("expo/expo_guanzhu", c -> {
            String expoid = expo(s, c).get("Id").getAsString();
            List<JsonObject> follows = follows(s, c, expoid);
            if (!follows.isEmpty()) {
                s.table("expo_follows").removeAll(follows);
                c.msg = "已取消关注";
                return "";
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("userid", Server.str(c.user(), "Id"));
            follow.addProperty("expoid", expoid);
            s.table("expo_follows").add(follow);
            c.msg = "关注成功";
            return "";
        });
        // my products that are not in the exhibition, then my entries in any exhibition
        s.on("expo/get_product_list", c -> {
            String userid = Server.str(c.user(), "Id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : s.where("products", "userid", userid)) {
                if (Server.str(product, "shenhe").equals("1") && entry(s, c.str("expoid"), Server.str(product, "id")).isEmpty()) {
                    found.add(row(s, product, null));
                }
            }
            found.addAll(rows(s, s.where("expo_products", "userid", userid)));
            return found;
        });
        s.on("expo/add_expo", c -> {
            String expoid = expo(s, c).get("Id").getAsString();
            List<JsonObject> products = s.where("products", "id", c.str("proid"));
            if (products.isEmpty() || !Server.str(products.get(0), "userid").equals(Server.str(c.user(), "Id"))
                    || !Server.str(products.get(0), "shenhe").equals("1")) {
                throw new Server.Fail("只能用您审核通过的产品参展");
            }
            if (!entry(s, expoid, c.str("proid")).isEmpty()) {
                throw new Server.Fail("该产品已参展");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("Id", s.nextId());
            entry.addProperty("ExpoId", expoid);
            entry.addProperty("ProId", c.str("proid"));
            entry.addProperty("userid", Server.str(c.user(), "Id"));
            entry.addProperty("AddTime", System.currentTimeMillis());
            s.table("expo_products").add(entry);
            return "参展成功";
        });
        s.on("expo/del_expo", c -> {
            List<JsonObject> entries = s.where("expo_products", "Id", c.str("id"));
            if (entries.isEmpty() || !Server.str(entries.get(0), "userid").equals(Server.str(c.user(), "Id"))) {
                throw new Server.Fail("参展记录不存在");
            }
            s.table("expo_products").remove(entries.get(0));
            return "已退出展会";
        });

        s.on("artcle/get_zhanhui_list", c -> {
            LocalDate today = LocalDate.now();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject show : shows(s, c.str("sortid"))) {
                LocalDate start = today.plusDays(show.get("start").getAsInt());
                LocalDate end = start.plusDays(show.get("days").getAsInt());
                boolean match = Server.str(show, "mingchen").contains(c.str("keyword"))
                        && (c.str("province").isEmpty() || c.str("province").equals(Server.str(show, "province")))
                        && (c.str("city").isEmpty() || c.str("city").equals("全省") || c.str("city").equals(Server.str(show, "city")))
                        && (c.str("year").isEmpty() || c.num("year", 0) == start.getYear())
                        && (c.str("month").isEmpty() || c.num("month", 0) == start.getMonthValue())
                        && (c.str("daynum").isEmpty() || !end.isBefore(today) && !start.isAfter(today.plusDays(c.num("daynum", 0))));
                if (match) {
                    found.add(show);
                }
            }
            return c.page(found);
        });
        s.on("artcle/get_zhanhui_tj_list", c -> {
            List<JsonObject> found = shows(s, c.str("sortid"));
            found.removeIf(show -> show.get("tj").getAsInt() != 1);
            return found;
        });
        s.on("artcle/get_zhanhui_hot_list", c -> {
            List<JsonObject> found = shows(s, "3");
            return found.subList(0, Math.min(10, found.size()));
        });
        s.on("artcle/get_zhanhui_info", c -> {
            for (JsonElement show : s.data("zhanhui").getAsJsonArray()) {
                if (Server.str(show.getAsJsonObject(), "id").equals(c.str("id"))) {
                    show.getAsJsonObject().addProperty("hits", show.getAsJsonObject().get("hits").getAsInt() + 1);
                    JsonObject info = new JsonObject();
                    info.add("zhanhui", dated(show.getAsJsonObject()));
                    return info;
                }
            }
            throw new Server.Fail("展会不存在");
        });
    }

    static List<JsonObject> list(JsonElement rows) {
        List<JsonObject> list = new ArrayList<>();
        rows.getAsJsonArray().forEach(row -> list.add(row.getAsJsonObject()));
        return list;
    }

    private static JsonObject expo(Server s, Call c) {
        for (JsonObject expo : list(s.data("expos"))) {
            if (Server.str(expo, "Id").equals(c.str("expoid"))) {
                return expo;
            }
        }
        throw new Server.Fail("会场不存在");
    }

    private static List<JsonObject> follows(Server s, Call c, String expoid) {
        return Products.mine(s.where("expo_follows", "expoid", expoid), c.user());
    }

    private static List<JsonObject> entry(Server s, String expoid, String proid) {
        List<JsonObject> entries = s.where("expo_products", "ExpoId", expoid);
        entries.removeIf(entry -> !Server.str(entry, "ProId").equals(proid));
        return entries;
    }

    /** The exhibition's products, the most active ("act") or the latest ("time") first. */
    private static List<JsonObject> entries(Server s, String expoid, String px) {
        List<JsonObject> rows = rows(s, s.where("expo_products", "ExpoId", expoid));
        rows.sort(Comparator.comparingLong(row -> -row.get(px.equals("time") ? "AddTime" : "activation").getAsLong()));
        return rows;
    }

    /** The entries as rows, but those whose product is gone. */
    private static List<JsonObject> rows(Server s, List<JsonObject> entries) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject entry : entries) {
            for (JsonObject product : s.where("products", "id", Server.str(entry, "ProId"))) {
                rows.add(row(s, product, entry));
            }
        }
        return rows;
    }

    /** A product as the app's ExhibitionBean, with its entry when it is one. */
    private static JsonObject row(Server s, JsonObject product, JsonObject entry) {
        JsonObject row = Messages.copy(product, "danwei", "time", "maidian", "mode", "x_gg", "newhit");
        row.add("flag", product.get("flag"));
        row.addProperty("image", Server.str(product, "image").split("\\|")[0]);
        row.addProperty("proId", Server.str(product, "id"));
        row.addProperty("subject", Server.str(product, "Subject"));
        row.addProperty("pcUsername", Server.str(product, "PcUsername"));
        int dailis = s.where("dailis", "proid", Server.str(product, "id")).size();
        row.addProperty("daiLiNum", dailis);
        if (entry != null) {
            row.addProperty("Id", Server.str(entry, "Id"));
            row.addProperty("expoId", Server.str(entry, "ExpoId"));
            for (JsonObject expo : list(s.data("expos"))) {
                if (Server.str(expo, "Id").equals(Server.str(entry, "ExpoId"))) {
                    row.addProperty("expoName", Server.str(expo, "ExpoName"));
                }
            }
            row.addProperty("AddTime", entry.get("AddTime").getAsLong());
            row.addProperty("activation", (Server.str(product, "newhit").isEmpty() ? 0 : product.get("newhit").getAsInt()) + dailis);
        }
        return row;
    }

    /** The trade shows with their dates, ordered by sortid: 1 starting soonest, 2 latest published, 3 most viewed, 4 by area. */
    private static List<JsonObject> shows(Server s, String sortid) {
        List<JsonObject> shows = new ArrayList<>();
        for (JsonObject show : list(s.data("zhanhui"))) {
            shows.add(dated(show));
        }
        Comparator<JsonObject> order;
        switch (sortid) {
            case "2":
                order = Comparator.comparingInt(show -> -show.get("id").getAsInt());
                break;
            case "3":
                order = Comparator.comparingInt(show -> -show.get("hits").getAsInt());
                break;
            case "4":
                order = Comparator.comparing((JsonObject show) -> Server.str(show, "province")).thenComparing(show -> Server.str(show, "city"));
                break;
            default:
                order = Comparator.comparingInt(show -> show.get("start").getAsInt());
        }
        shows.sort(order);
        return shows;
    }

    private static JsonObject dated(JsonObject show) {
        JsonObject row = show.deepCopy();
        LocalDate start = LocalDate.now().plusDays(show.get("start").getAsInt());
        row.addProperty("startime", Server.date(Points.ms(start)));
        row.addProperty("endtime", Server.date(Points.ms(start.plusDays(show.get("days").getAsInt()))));
        return row;
    }
}

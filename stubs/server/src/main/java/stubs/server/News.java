package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * News, medical data and bids, all staff content from data.json. "artcle_sorts": sortid, sortname
 * and the news kind (bid, exp) a sort holds; "artcles", newest first: Artcle_id, Assort_id,
 * Artcle_title, Artcle_key, Artcle_hit, istop (not 0 = a headline, listed first), vIndexpic,
 * date (yyyy-MM-dd), Artcle_content (the text of its page, artcle/artcleinfo); "shuju_mulu":
 * RoutePath, Title; "shuju_data": each RoutePath's rows (Title, FieldList of FieldTitle,
 * FieldValue); "zhongbiao" and "yibao": title, company, province, info, time.
 */
final class News {

    static void register(Server s) {
        s.on("artcle/artcle_get_sort", c -> s.data("artcle_sorts"));
        s.on("artcle/artcle_get_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject artcle : artcles(s, c, "")) {
                if (!c.str("sortid").isEmpty() && !c.str("sortid").equals(Server.str(artcle, "Assort_id"))) {
                    continue;
                }
                JsonObject row = artcle.deepCopy();
                row.addProperty("Artcle_date", Server.date(LocalDate.parse(Server.str(artcle, "date")).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()));
                found.add(row);
            }
            return c.page(found);
        });
        // the news tabs: one kind (headline, all, or a sort's kind) as news rows
        s.on("artcle/get_news_list", c -> {
            String kind = c.str("kind");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject artcle : artcles(s, c, kind)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Server.str(artcle, "Artcle_id"));
                row.addProperty("sortId", Server.str(artcle, "Assort_id"));
                row.addProperty("title", Server.str(artcle, "Artcle_title"));
                row.addProperty("looknum", Server.str(artcle, "Artcle_hit"));
                row.addProperty("time", Server.str(artcle, "date"));
                row.addProperty("img", Server.str(artcle, "vIndexpic"));
                found.add(row);
            }
            return kind.equals("headline") ? found : c.page(found);
        });
        s.on("artcle/artcleinfo", c -> {
            for (JsonElement artcle : s.data("artcles").getAsJsonArray()) {
                if (Server.str(artcle.getAsJsonObject(), "Artcle_id").equals(c.param("id"))) {
                    return Server.Page.of("<h3>%s</h3><p>%s · 浏览：%s</p><p>%s</p>",
                            Server.values(artcle.getAsJsonObject(), "Artcle_title", "date", "Artcle_hit", "Artcle_content"));
                }
            }
            throw new Server.Fail("文章不存在");
        });
        s.on("shuju/get_mulu", c -> s.data("shuju_mulu"));
        s.on("shuju/get_datalist", c -> {
            JsonElement rows = s.data("shuju_data").getAsJsonObject().get(c.str("RoutePath"));
            return rows == null ? new JsonArray() : rows;
        });
        for (String list : new String[]{"zhongbiao", "yibao"}) {
            s.on("product/" + list + "_get_list", c -> c.page(c.filter(matching(s.data(list), c.str("keyword"), "title", "company"), "province")));
        }
    }

    /** The articles with the request's keyword, headlines first; of a kind: "" or all is every one. */
    private static List<JsonObject> artcles(Server s, Call c, String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject artcle : matching(s.data("artcles"), c.str("keyword"), "Artcle_title", "Artcle_key")) {
            boolean headline = !Server.str(artcle, "istop").equals("0");
            if (kind.isEmpty() || kind.equals("all") || (kind.equals("headline") ? headline : kind.equals(sortKind(s, artcle)))) {
                found.add(artcle);
            }
        }
        found.sort(Comparator.comparing(artcle -> Server.str(artcle, "istop").equals("0")));
        return found;
    }

    private static String sortKind(Server s, JsonObject artcle) {
        for (JsonElement sort : s.data("artcle_sorts").getAsJsonArray()) {
            if (Server.str(sort.getAsJsonObject(), "sortid").equals(Server.str(artcle, "Assort_id"))) {
                return Server.str(sort.getAsJsonObject(), "kind");
            }
        }
        return "";
    }

    /** The rows in which one of the keys holds the keyword ("" matches all). */
    private static List<JsonObject> matching(JsonElement rows, String keyword, String... keys) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : rows.getAsJsonArray()) {
            JsonObject row = element.getAsJsonObject();
            for (String key : keys) {
                if (Server.str(row, key).contains(keyword)) {
                    found.add(row);
                    break;
                }
            }
        }
        return found;
    }
}

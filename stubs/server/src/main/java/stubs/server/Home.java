package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home page and its search. Staff content from data.json: "home_icons" (id, title, icon, param),
 * "index_banners" and "index_popup" (ImageUrl, LinkText, Type, Information, LinkUrl), "ezine"
 * (IsShow, Title, LinkUrl), "hotkeywords" (id, Keyword), "specials" (Id, SpecialName, SpecialImg,
 * BackColor, ProIds: the ids of the topic's products), "starcom_options" (Id, OptionName) and
 * "starcom" (the star companies: optionid, ImageUrl, LinkText "products|advantage", Information
 * with PcUsername, company, comp_logo). Headlines are News' articles that are headlines; the
 * latest products are Products' approved ones, newest first.
 */
final class Home {

    static void register(Server s) {
        s.on("common/GetIcon", c -> s.data("home_icons"));
        s.on("common/sys_get_indexbanner", c -> s.data("index_banners"));
        s.on("common/get_index_Popup", c -> s.data("index_popup"));
        s.on("common/get_index_ezine", c -> s.data("ezine"));
        s.on("common/get_hotkeywords_list", c -> s.data("hotkeywords"));
        s.on("common/sys_get_headlines", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement artcle : s.data("artcles").getAsJsonArray()) {
                if (!Server.str(artcle.getAsJsonObject(), "istop").equals("0")) {
                    JsonObject headline = new JsonObject();
                    headline.addProperty("Artcle_id", Server.str(artcle.getAsJsonObject(), "Artcle_id"));
                    headline.addProperty("Artcle_title", Server.str(artcle.getAsJsonObject(), "Artcle_title"));
                    found.add(headline);
                }
            }
            return found;
        });
        s.on("product/get_product_list_index", c -> {
            List<JsonObject> latest = s.where("products", "shenhe", 1);
            Collections.reverse(latest);
            return c.page(latest);
        });
        s.on("product/get_special_list_index", c -> s.data("specials"));
        s.on("product/get_special_pro_list", c -> {
            for (JsonElement element : s.data("specials").getAsJsonArray()) {
                JsonObject special = element.getAsJsonObject().deepCopy();
                if (Server.str(special, "Id").equals(c.str("specialid"))) {
                    List<JsonObject> pros = new ArrayList<>();
                    for (JsonElement id : special.remove("ProIds").getAsJsonArray()) {
                        for (JsonObject product : s.where("products", "id", id.getAsString())) {
                            JsonObject pro = Messages.copy(product, "Subject", "image", "danwei", "PcUsername");
                            pro.addProperty("ProId", Server.str(product, "id"));
                            pros.add(pro);
                        }
                    }
                    special.add("ProList", Server.GSON.toJsonTree(pros));
                    return special;
                }
            }
            throw new Server.Fail("专题不存在");
        });
        s.on("common/sys_get_starcom_option", c -> s.data("starcom_options"));
        s.on("common/sys_get_starcom_list", c -> c.page(c.filter(Expos.list(s.data("starcom")), "optionid")));
    }
}

package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Products, collections and a user's company. A product row: id, userid (its owner), PcUsername,
 * Subject, maidian, danwei, image ("|"-joined), shenhe (1 = approved), ...; a collection row:
 * userid, proid. A user's company: the user's Company and comp_logo.
 */
final class Products {

    static void register(Server s) {
        s.on("product/get_product_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : c.filter(s.table("products"), "userid", "shenhe")) {
                if (Server.str(product, "Subject").contains(c.str("subject"))) {
                    found.add(product);
                }
            }
            return c.page(found);
        });
        s.on("product/get_shoucang_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject collect : s.where("collects", "userid", Server.str(c.user(), "Id"))) {
                found.addAll(s.where("products", "id", Server.str(collect, "proid")));
            }
            return c.page(found);
        });
        s.on("user/get_company_info", c -> {
            JsonObject user = c.user();
            JsonObject company = new JsonObject();
            company.addProperty("company", Server.str(user, "Company"));
            company.addProperty("comp_logo", Server.str(user, "comp_logo"));
            company.addProperty("PcUsername", Server.str(user, "PcUsername"));
            JsonArray prolist = new JsonArray();
            for (JsonObject product : s.where("products", "userid", Server.str(user, "Id"))) {
                JsonObject pro = new JsonObject();
                for (String key : new String[]{"Subject", "maidian", "image", "id"}) {
                    pro.addProperty(key, Server.str(product, key));
                }
                prolist.add(pro);
            }
            company.add("prolist", prolist);
            return company;
        });
    }
}

package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * A user's own products: the publish check (an approved certificate, see Certificates), publishing
 * (a new row of Products' "products", under review: shenhe 0), editing, the editor's view of one,
 * photos, deleting, moving one's products to the top, the two-level class pickers (data.json's
 * pro_class) and putting a red packet on a product (Products' "redpackets"). Besides Products'
 * keys a product row keeps the editor's: danwei_sc, x_bz, x_yfyl, x_pzwh, YongTu, jiage_ls,
 * ppai_name, is_zhongbiao, isjbyw, zc (the agency policy) and ProAreaList (province, city, jiage).
 */
final class MyProducts {

    /** Request keys kept under another key. */
    private static final Map<String, String> KEYS = Map.of("subject", "Subject", "yongtu", "YongTu");

    static void register(Server s) {
        s.on("product/havepower_addproduct", c -> {
            if (certified(s, c.user())) {
                return "";
            }
            throw new Server.Fail("发布产品前请先上传资质，审核通过后即可发布");
        });
        s.on("product/product_add", c -> {
            JsonObject user = c.user();
            JsonObject product = new JsonObject();
            product.addProperty("id", s.nextId());
            product.addProperty("userid", Server.str(user, "Id"));
            product.addProperty("PcUsername", Server.str(user, "PcUsername"));
            product.addProperty("danwei", Server.str(user, "Company"));
            product.addProperty("shenhe", 0);
            product.addProperty("newhit", 0);
            product.addProperty("time", Server.date(System.currentTimeMillis()));
            edit(s, product, c.json());
            s.table("products").add(product);
            c.msg = "发布成功，请等待审核";
            return product;
        });
        s.on("product/product_update", c -> {
            edit(s, mine(s, c, "id"), c.json());
            c.msg = "修改成功";
            return "";
        });
        s.on("product/product_get_detail", c -> {
            JsonObject product = mine(s, c, "id").deepCopy();
            product.addProperty("ClassId", Server.str(product, "classid"));
            product.addProperty("Content", Server.str(product, "content"));
            String first = Server.str(product, "classid").split("\\|")[0];
            for (JsonElement top : s.data("pro_class").getAsJsonArray()) {
                for (JsonElement child : top.getAsJsonObject().getAsJsonArray("nextClassList")) {
                    if (Server.str(child.getAsJsonObject(), "id").equals(first)) {
                        product.addProperty("ClassIdPath", Server.str(top.getAsJsonObject(), "id"));
                    }
                }
            }
            return product;
        });
        s.on("product/upload_product_image", c -> {
            JsonObject product = mine(s, c, "id");
            List<String> images = new ArrayList<>();
            if (!c.str("image").isEmpty()) {
                images.add(c.str("image"));
            }
            for (byte[] file : c.files.getOrDefault("file", List.of())) {
                images.add("data:image/jpeg;base64," + Base64.getEncoder().encodeToString(file));
            }
            product.addProperty("image", String.join("|", images));
            c.msg = "保存成功";
            return Server.str(product, "image");
        });
        s.on("product/product_delete", c -> {
            s.table("products").remove(mine(s, c, "id"));
            c.msg = "删除成功";
            return "";
        });
        s.on("user/user_refresh_info", c -> {
            List<JsonObject> products = s.where("products", "userid", Server.str(c.user(), "Id"));
            if (products.isEmpty()) {
                throw new Server.Fail("您还没有发布产品");
            }
            for (JsonObject product : products) {
                product.addProperty("time", Server.date(System.currentTimeMillis()));
            }
            s.table("products").removeAll(products);
            s.table("products").addAll(0, products);
            c.msg = "刷新成功，您的" + products.size() + "个产品已排到最前";
            return "";
        });

        s.on("product/product_get_class", c -> {
            JsonArray classes = new JsonArray();
            for (JsonElement top : s.data("pro_class").getAsJsonArray()) {
                JsonObject type = new JsonObject();
                type.addProperty("type1", Server.str(top.getAsJsonObject(), "className"));
                type.addProperty("id", top.getAsJsonObject().get("id").getAsInt());
                classes.add(type);
            }
            return classes;
        });
        s.on("product/product_class_class2", c -> {
            List<String> names = new ArrayList<>();
            for (JsonElement top : s.data("pro_class").getAsJsonArray()) {
                if (Server.str(top.getAsJsonObject(), "id").equals(c.str("ClassID"))) {
                    top.getAsJsonObject().getAsJsonArray("nextClassList").forEach(child -> names.add(Server.str(child.getAsJsonObject(), "className")));
                }
            }
            return names;
        });

        s.on("jifen/add_redpacket", c -> {
            JsonObject product = mine(s, c, "proid");
            double money;
            int count = c.num("TotalCount", 0);
            try {
                money = Double.parseDouble(c.str("RedPacket"));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money <= 0 || count <= 0 || Math.round(money * 100) < count) {
                throw new Server.Fail("请填写红包金额和个数，每个红包至少0.01元");
            }
            // a new packet takes the place of the product's last one, and of who got that
            s.table("redpackets").removeAll(s.where("redpackets", "proid", c.str("proid")));
            s.table("redpacket_notes").removeAll(s.where("redpacket_notes", "proid", c.str("proid")));
            JsonObject packet = new JsonObject();
            packet.addProperty("proid", Server.str(product, "id"));
            packet.addProperty("RedPacket", Math.round(money * 100) / 100.0);
            packet.addProperty("TotalCount", count);
            packet.addProperty("SurplusCount", count);
            packet.addProperty("Surplus", Math.round(money * 100) / 100.0);
            s.table("redpackets").add(packet);
            product.addProperty("isRedpacket", true);
            product.addProperty("isRedpacketFinish", false);
            c.msg = "红包已发出";
            return "";
        });
    }

    /** Whether the user has an approved certificate, which publishing needs. */
    static boolean certified(Server s, JsonObject user) {
        for (JsonObject certificate : s.where("certificates", "userid", Server.str(user, "Id"))) {
            if (Server.str(certificate, "shenghe").equals("1")) {
                return true;
            }
        }
        return false;
    }

    /** The asking user's product whose id the request sends under key. */
    private static JsonObject mine(Server s, Call c, String key) {
        for (JsonObject product : s.where("products", "id", c.str(key))) {
            if (Server.str(product, "userid").equals(Server.str(c.user(), "Id"))) {
                return product;
            }
        }
        throw new Server.Fail("产品不存在");
    }

    /** Copies the request's product keys onto the row, with its class names (mode) and tag. */
    private static void edit(Server s, JsonObject product, JsonObject request) {
        if (request.has("ProAreaList")) {
            for (JsonElement area : request.getAsJsonArray("ProAreaList")) {
                try {
                    area.getAsJsonObject().addProperty("jiage", Double.parseDouble(Server.str(area.getAsJsonObject(), "jiage")));
                } catch (NumberFormatException e) {
                    throw new Server.Fail("请填写正确的价格");
                }
            }
        }
        for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
            if (!List.of("id", "userid", "pcusername").contains(entry.getKey())) {
                product.add(KEYS.getOrDefault(entry.getKey(), entry.getKey()), entry.getValue());
            }
        }
        if (request.has("classid")) {
            List<String> names = new ArrayList<>();
            List<String> ids = List.of(Server.str(request, "classid").split("\\|"));
            for (JsonElement top : s.data("pro_class").getAsJsonArray()) {
                for (JsonElement child : top.getAsJsonObject().getAsJsonArray("nextClassList")) {
                    if (ids.contains(Server.str(child.getAsJsonObject(), "id"))) {
                        names.add(Server.str(child.getAsJsonObject(), "className"));
                    }
                }
            }
            product.addProperty("mode", String.join(",", names));
        }
        if (request.has("isjbyw")) {
            product.addProperty("jbywTag", Server.str(request, "isjbyw").equals("1") ? "基药" : "");
        }
    }
}

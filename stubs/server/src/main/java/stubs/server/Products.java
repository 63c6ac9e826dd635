/*
 * Registers the product, collection, contact-reminder, visit, red-packet, follow and company
 * endpoints on the given Server. The handlers read and change its in-memory tables (products,
 * collects, follows, redpackets, redpacket_notes, visits, reminds, users) directly, and take the
 * class tree from data.json's pro_class. Shared helpers look up the product named by proid, its
 * owner by PcUsername and its red packet. They also cut a table's rows down to those of the asking
 * user, and the collect and follow endpoints use that cut list to decide between adding a row and
 * removing it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Products, collections, red packets, followed companies and a user's company. A product row has
 * the keys of the app's MyProductBean.JsonData (id, PcUsername, Subject, image "|"-joined,
 * isRedpacket, flag, newhit, ...) and userid (its owner), shenhe (1 = approved), classid ("|"-joined
 * class ids of data.json's pro_class), province, city, time, content. A collection row: userid,
 * proid; a follow row: userid, pcusername. A red packet row: proid, RedPacket (total yuan),
 * TotalCount, SurplusCount, Surplus (yuan left); a note of who got what: proid, userid and the
 * keys of RedPacketNote. A company is its user's Company, comp_logo, flag, zhuyao.
 */
final class Products {

    static void register(Server s) {
        s.on("product/get_product_list", c -> {
            List<JsonObject> found = c.page(products(s, c, c.str("pcusername")));
            // in the asker's own list, showUpload 1 asks for a certificate while the asker may not publish
            JsonObject asker = s.userByToken(c.param("tt"));
            if (asker != null && Server.str(asker, "Id").equals(c.str("userid"))) {
                found.replaceAll(product -> {
                    JsonObject row = product.deepCopy();
                    row.addProperty("showUpload", MyProducts.certified(s, asker) ? 0 : 1);
                    return row;
                });
            }
            return found;
        });
        s.on("product/get_other_pro_list", c -> c.page(products(s, c, c.str("pcusername"))));
        s.on("product/get_sametype_pro_list", c -> {
            List<String> classes = Arrays.asList(Server.str(product(s, c), "classid").split("\\|"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : products(s, c, "")) {
                for (String id : Server.str(product, "classid").split("\\|")) {
                    if (classes.contains(id) && !found.contains(product)) {
                        found.add(product);
                    }
                }
            }
            return c.page(found);
        });
        s.on("product/get_1_2_pro_class", c -> s.data("pro_class"));
        s.on("product/get_product_info", c -> {
            JsonObject product = product(s, c);
            product.addProperty("newhit", product.has("newhit") ? product.get("newhit").getAsInt() + 1 : 1);
            Map<String, Object> head = new HashMap<>();
            head.put("name", Server.str(product, "Subject"));
            head.put("time", Server.day(Server.str(product, "time")));
            head.put("hit", Server.str(product, "newhit"));
            head.put("image", Server.str(product, "image").isEmpty() ? List.of() : Arrays.asList(Server.str(product, "image").split("\\|")));
            JsonObject owner = owner(s, Server.str(product, "PcUsername"));
            List<Map<String, String>> data = List.of(
                    Map.of("title", "产品规格", "desc", Server.str(product, "x_gg")),
                    Map.of("title", "产品卖点", "desc", Server.str(product, "maidian")),
                    Map.of("title", "招商单位", "desc", Server.str(product, "danwei"), "desc2", Server.str(owner, "JieShao")),
                    Map.of("title", "产品简介", "desc", Server.str(product, "content")));
            return Map.of("head", head, "data", data);
        });
        s.on("product/productinfo", c -> {
            List<JsonObject> products = s.where("products", "id", c.param("proid"));
            if (products.isEmpty()) {
                throw new Server.Fail("产品不存在");
            }
            return Server.Page.of("<h3>%s</h3><p>产品规格：%s</p><p>产品卖点：%s</p><p>招商单位：%s</p><p>%s</p>",
                    Server.values(products.get(0), "Subject", "x_gg", "maidian", "danwei", "content"));
        });
        s.on("product/pro_shoucang_state", c -> collect(s, c).isEmpty() ? "0" : "1");
        s.on("product/pro_shoucang", c -> {
            List<JsonObject> collects = collect(s, c);
            if (!collects.isEmpty()) {
                s.table("collects").removeAll(collects);
                c.msg = "取消收藏成功";
                return "0";
            }
            JsonObject collect = new JsonObject();
            collect.addProperty("userid", Server.str(c.user(), "Id"));
            collect.addProperty("proid", Server.str(product(s, c), "id"));
            s.table("collects").add(collect);
            c.msg = "收藏成功";
            return "1";
        });
        s.on("product/get_shoucang_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject collect : s.where("collects", "userid", Server.str(c.user(), "Id"))) {
                found.addAll(s.where("products", "id", Server.str(collect, "proid")));
            }
            return c.page(found);
        });

        s.on("caigou/get_pc_daili_info", c -> {
            JsonObject owner = owner(s, c.str("pcusername"));
            List<String> tel = new ArrayList<>();
            for (String key : new String[]{"linkTel", "mobile"}) {
                if (!Server.str(owner, key).isEmpty() && !tel.contains(Server.str(owner, key))) {
                    tel.add(Server.str(owner, key));
                }
            }
            return Map.of("tel", tel, "nimid", Server.str(owner, "NimID"));
        });
        s.on("caigou/remind_add_tel", c -> remind(s, c, "tel"));
        s.on("caigou/remind_add_chat", c -> remind(s, c, "chat"));
        s.on("msg/hx_add_visit", c -> {
            JsonObject user = c.user();
            JsonObject product = product(s, c);
            JsonObject visit = new JsonObject();
            visit.addProperty("id", s.nextId());
            visit.addProperty("pcusername", Server.str(product, "PcUsername"));
            visit.addProperty("userId", Server.str(user, "Id"));
            visit.addProperty("realName", Server.str(user, "RealName"));
            visit.addProperty("headImg", Server.str(user, "HeadImg"));
            visit.addProperty("linkTel", Server.str(user, "mobile"));
            visit.addProperty("f_proname", Server.str(product, "Subject"));
            visit.addProperty("isRedpacket", product.has("isRedpacket") && product.get("isRedpacket").getAsBoolean());
            visit.addProperty("addTime", Server.date(System.currentTimeMillis()));
            visit.addProperty("IsLook", false);
            s.table("visits").add(visit);
            return "";
        });

        s.on("jifen/get_pro_redpacket_info", c -> {
            JsonObject packet = redPacket(s, c);
            boolean got = packet != null && !notes(s, c, c.user()).isEmpty();
            boolean open = packet != null && !got && packet.get("SurplusCount").getAsInt() > 0;
            Map<String, Object> info = new HashMap<>();
            info.put("show_certify", packet != null);
            info.put("show_button", packet != null);
            info.put("button_isclick", packet != null);
            info.put("show_redpacket", open);
            info.put("show_unableget", packet != null && !open);
            info.put("button_info", "领红包");
            info.put("certify_info", packet == null ? "" : "红包共" + Server.str(packet, "RedPacket") + "元，剩余"
                    + Server.str(packet, "SurplusCount") + "/" + Server.str(packet, "TotalCount") + "个");
            info.put("unableget_info", got ? "您已领取过该红包" : "红包已领完");
            return info;
        });
        s.on("jifen/get_redpacket", c -> {
            JsonObject packet = redPacket(s, c);
            if (packet == null) {
                throw new Server.Fail("该产品没有红包");
            }
            JsonObject owner = owner(s, Server.str(product(s, c), "PcUsername"));
            return Map.of("headImg", Server.str(owner, "HeadImg"), "realName", Server.str(owner, "RealName"),
                    "RedPacket", Server.str(packet, "RedPacket"),
                    "IsShowOpen", notes(s, c, c.user()).isEmpty() && packet.get("SurplusCount").getAsInt() > 0);
        });
        s.on("jifen/open_redpacket", c -> {
            JsonObject user = c.user();
            JsonObject packet = redPacket(s, c);
            if (packet == null) {
                throw new Server.Fail("该产品没有红包");
            }
            if (!notes(s, c, user).isEmpty()) {
                throw new Server.Fail("您已领取过该红包");
            }
            int surplus = packet.get("SurplusCount").getAsInt();
            if (surplus == 0) {
                throw new Server.Fail("红包已领完");
            }
            // the last one gets what is left, the others an even share of it
            long left = Math.round(packet.get("Surplus").getAsDouble() * 100);
            long cents = surplus == 1 ? left : left / surplus;
            packet.addProperty("Surplus", (left - cents) / 100.0);
            packet.addProperty("SurplusCount", surplus - 1);
            product(s, c).addProperty("isRedpacketFinish", surplus == 1);
            String money = String.format("%.2f", cents / 100.0);
            JsonObject note = new JsonObject();
            note.addProperty("proid", Server.str(packet, "proid"));
            note.addProperty("userid", Server.str(user, "Id"));
            note.addProperty("realName", Server.str(user, "RealName"));
            note.addProperty("headImg", Server.str(user, "HeadImg"));
            note.addProperty("money", money);
            note.addProperty("createTime", Server.date(System.currentTimeMillis()));
            s.table("redpacket_notes").add(note);
            JsonObject owner = owner(s, Server.str(product(s, c), "PcUsername"));
            Map<String, Object> open = new HashMap<>();
            open.put("headImg", Server.str(owner, "HeadImg"));
            open.put("realName", Server.str(owner, "RealName"));
            open.put("redPacket", money);
            open.put("totalCount", packet.get("TotalCount").getAsInt());
            open.put("surplusCount", surplus - 1);
            open.put("getNoteList", s.where("redpacket_notes", "proid", Server.str(packet, "proid")));
            return open;
        });

        s.on("user/company_guanzhu_state", c -> {
            c.msg = follows(s, c).isEmpty() ? "未关注" : "已关注";
            return "";
        });
        s.on("user/company_guanzhu", c -> {
            List<JsonObject> follows = follows(s, c);
            if (!follows.isEmpty()) {
                s.table("follows").removeAll(follows);
                c.msg = "已取消关注";
                return "";
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("userid", Server.str(c.user(), "Id"));
            follow.addProperty("pcusername", Server.str(owner(s, c.str("pcusername")), "PcUsername"));
            s.table("follows").add(follow);
            c.msg = "关注成功";
            return "";
        });
        s.on("user/get_guanzhu_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject follow : s.where("follows", "userid", Server.str(c.user(), "Id"))) {
                found.add(company(owner(s, Server.str(follow, "pcusername"))));
            }
            return c.page(found);
        });
        s.on("user/get_company_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject user : s.table("users")) {
                if (!Server.str(user, "Company").isEmpty() && Server.str(user, "Company").contains(c.str("company"))) {
                    found.add(company(user));
                }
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
                prolist.add(Messages.copy(product, "Subject", "maidian", "image", "id"));
            }
            company.add("prolist", prolist);
            return company;
        });
    }

    /**
     * The products the request asks for, but the one it names: by owner (userid, the owner's
     * pcusername when given),
     * approval (shenhe, approved ones when not sent, -1 approved ones with a red packet), subject,
     * class (a top class takes in its classes), province, city and leixin ("1" with a red packet,
     * "2" of a VIP seller).
     */
    private static List<JsonObject> products(Server s, Call c, String owner) {
        List<String> classes = new ArrayList<>(List.of(c.str("classid")));
        for (JsonElement top : s.data("pro_class").getAsJsonArray()) {
            if (Server.str(top.getAsJsonObject(), "id").equals(c.str("classid"))) {
                for (JsonElement child : top.getAsJsonObject().getAsJsonArray("nextClassList")) {
                    classes.add(Server.str(child.getAsJsonObject(), "id"));
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : c.filter(s.table("products"), "userid", "province", "city")) {
            boolean match = Server.str(product, "shenhe").equals(c.str("shenhe").isEmpty() || c.str("shenhe").equals("-1") ? "1" : c.str("shenhe"))
                    && (!c.str("shenhe").equals("-1") || Server.str(product, "isRedpacket").equals("true"))
                    && !Server.str(product, "id").equals(c.str("proid"))
                    && (owner.isEmpty() || owner.equals(Server.str(product, "PcUsername")))
                    && Server.str(product, "Subject").contains(c.str("subject"))
                    && (c.str("classid").isEmpty() || Arrays.stream(Server.str(product, "classid").split("\\|")).anyMatch(classes::contains))
                    && (!c.str("leixin").equals("1") || Server.str(product, "isRedpacket").equals("true"))
                    && (!c.str("leixin").equals("2") || Server.str(product, "flag").equals("1"));
            if (match) {
                found.add(product);
            }
        }
        return found;
    }

    private static JsonObject product(Server s, Call c) {
        List<JsonObject> products = s.where("products", "id", c.str("proid"));
        if (products.isEmpty()) {
            throw new Server.Fail("产品不存在");
        }
        return products.get(0);
    }

    private static JsonObject owner(Server s, String pcusername) {
        return Messages.user(s, "PcUsername", pcusername);
    }

    private static JsonObject company(JsonObject user) {
        JsonObject company = Messages.copy(user, "PcUsername", "comp_logo", "flag", "zhuyao");
        company.addProperty("company", Server.str(user, "Company"));
        return company;
    }

    private static List<JsonObject> collect(Server s, Call c) {
        return mine(s.where("collects", "proid", Server.str(product(s, c), "id")), c.user());
    }

    private static List<JsonObject> follows(Server s, Call c) {
        return mine(s.where("follows", "pcusername", Server.str(owner(s, c.str("pcusername")), "PcUsername")), c.user());
    }

    private static List<JsonObject> notes(Server s, Call c, JsonObject user) {
        return mine(s.where("redpacket_notes", "proid", c.str("proid")), user);
    }

    /** The rows of the user. */
    static List<JsonObject> mine(List<JsonObject> rows, JsonObject user) {
        rows.removeIf(row -> !Server.str(row, "userid").equals(Server.str(user, "Id")));
        return rows;
    }

    private static JsonObject redPacket(Server s, Call c) {
        List<JsonObject> packets = s.where("redpackets", "proid", c.str("proid"));
        return packets.isEmpty() ? null : packets.get(0);
    }

    private static String remind(Server s, Call c, String type) {
        JsonObject remind = new JsonObject();
        remind.addProperty("pcusername", Server.str(owner(s, c.str("pcusername")), "PcUsername"));
        remind.addProperty("userid", Server.str(c.user(), "Id"));
        remind.addProperty("proid", c.str("proid"));
        remind.addProperty("type", type);
        s.table("reminds").add(remind);
        return "";
    }
}

package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Qualification certificates (资质) and the real-name check. data.json "companytype": the company
 * types (cid, typename) and their product types (producttype: pid, typename, certificate = the
 * "|"-joined names of the certificates that type needs). A certificate row ("certificates"):
 * userid and the keys of CertificationInfoBean, one per user and name; shenghe 0 is under review,
 * 1 approved, 2 rejected (shengheinfo the reason). The staff's review of an upload is stood in by
 * an immediate pass, so an uploader may publish (as the Jobs area passes every job). An
 * upload with a type keeps it on the user (cid, pid). A real-name check ("certifies"): certify_id,
 * userid, certname, certno, passed; its certify URL is this server's alipay/certify, which stands
 * in for Alipay's page and passes the check when opened.
 */
final class Certificates {

    static void register(Server s) {
        s.on("common/get_companytype_list", c -> s.data("companytype"));
        s.on("user/get_zhengshu_list", c -> list(s, c.user(), c.str("cid"), c.str("pid")));
        s.on("user/get_my_zhengshu_list", c -> list(s, c.user(), Server.str(c.user(), "cid"), Server.str(c.user(), "pid")));
        s.on("user/upload_zhengshu", c -> {
            JsonObject user = c.user();
            if (c.str("zsstart").isEmpty() || c.str("zsend").isEmpty()) {
                throw new Server.Fail("证书日期不能为空");
            }
            JsonObject row = mine(s, user, "zsname", c.str("zsname"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", s.nextId());
                row.addProperty("userid", Server.str(user, "Id"));
                row.addProperty("zsname", c.str("zsname"));
                s.table("certificates").add(row);
            }
            row.addProperty("zsstart", Server.date(Points.ms(LocalDate.parse(c.str("zsstart")))));
            row.addProperty("zsend", Server.date(Points.ms(LocalDate.parse(c.str("zsend")))));
            row.addProperty("isShow", c.num("isshow", 0));
            row.addProperty("fbtime", Server.date(System.currentTimeMillis()));
            row.addProperty("shenghe", 1);
            row.addProperty("shengheinfo", "");
            if (c.files.containsKey("zhengshu")) {
                row.addProperty("zsimage", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(c.files.get("zhengshu").get(0)));
            }
            if (!c.str("cid").isEmpty()) {
                user.addProperty("cid", c.str("cid"));
                user.addProperty("pid", c.str("pid"));
            }
            c.msg = "上传成功";
            return "";
        });
        s.on("user/del_zhengshu", c -> {
            JsonObject row = mine(s, c.user(), "id", c.str("id"));
            if (row == null) {
                throw new Server.Fail("证书不存在");
            }
            s.table("certificates").remove(row);
            c.msg = "删除成功";
            return "";
        });

        s.on("user/get_alipay_certify_url", c -> {
            JsonObject certify = new JsonObject();
            certify.addProperty("certify_id", String.valueOf(s.nextId()));
            certify.addProperty("userid", Server.str(c.user(), "Id"));
            certify.addProperty("certname", c.str("certname"));
            certify.addProperty("certno", c.str("certno"));
            certify.addProperty("passed", false);
            s.table("certifies").add(certify);
            return s.url() + "alipay/certify?certify_id=" + Server.str(certify, "certify_id");
        });
        s.on("alipay/certify", c -> {
            s.where("certifies", "certify_id", c.param("certify_id")).forEach(certify -> certify.addProperty("passed", true));
            return "";
        });
        // "1" once one of the user's checks has passed, else "0"
        s.on("user/get_alipay_certify_result", c ->
                s.where("certifies", "userid", Server.str(c.user(), "Id")).stream().anyMatch(certify -> certify.get("passed").getAsBoolean()) ? "1" : "0");
    }

    /**
     * The certificates the type needs, each the user's row or, not uploaded yet, one with id 0; then
     * the user's others.
     */
    private static List<JsonObject> list(Server s, JsonObject user, String cid, String pid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement type : s.data("companytype").getAsJsonArray()) {
            for (JsonElement product : type.getAsJsonObject().getAsJsonArray("producttype")) {
                if (Server.str(type.getAsJsonObject(), "cid").equals(cid) && Server.str(product.getAsJsonObject(), "pid").equals(pid)) {
                    for (String name : Server.str(product.getAsJsonObject(), "certificate").split("\\|")) {
                        JsonObject row = mine(s, user, "zsname", name);
                        if (row == null) {
                            row = new JsonObject();
                            row.addProperty("id", 0);
                            row.addProperty("zsname", name);
                        }
                        rows.add(row);
                    }
                }
            }
        }
        for (JsonObject row : s.where("certificates", "userid", Server.str(user, "Id"))) {
            if (!rows.contains(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject mine(Server s, JsonObject user, String key, String value) {
        for (JsonObject row : s.where("certificates", key, value)) {
            if (Server.str(row, "userid").equals(Server.str(user, "Id"))) {
                return row;
            }
        }
        return null;
    }
}

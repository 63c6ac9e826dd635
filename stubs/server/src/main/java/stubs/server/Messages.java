package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages: the chat opener, the messages tab, teams, friends, user cards, visits, intention
 * messages and reports. A visit row (Products adds them): id, pcusername (whose product was
 * visited), the visitor's userId, realName, headImg, linkTel, f_proname, addTime, isRedpacket,
 * IsLook; an
 * intention row: id, pcusername (to whom), realName, linkTel, content, addTime, IsLook; a friend
 * row: userid (whose friend), fuserid and the friend's fields, remark, leixin, isopen; a team
 * member row: tid, userid. The teams, the tab's team groups and the customer types are staff
 * content (data.json).
 */
final class Messages {

    static void register(Server s) {
        s.on("msg/get_first_sentence", c -> {
            c.msg = s.data("first_sentence").getAsString();
            return c.msg;
        });
        s.on("msg/get_visit_nolook_count", c -> unseen(s, "visits", c.user()));
        s.on("msg/get_msg_page_info", c -> {
            JsonObject info = new JsonObject();
            info.addProperty("message_nolook_count", unseen(s, "intentions", c.user()));
            info.addProperty("visit_nolook_count", unseen(s, "visits", c.user()));
            info.add("team_group_info", s.data("team_groups"));
            return info;
        });
        s.on("msg/get_team_list", c -> c.page(teams(s, c.user(), null)));
        s.on("msg/get_team_list20", c -> c.page(teams(s, c.user(), c.str("type"))));
        s.on("msg/team_join", c -> {
            List<JsonObject> team = teams(s, c.user(), null);
            team.removeIf(row -> !Server.str(row, "tId").equals(c.str("tid")));
            if (team.isEmpty()) {
                throw new Server.Fail("群不存在");
            } else if (Server.str(team.get(0), "isExist").equals("0")) {
                if (Server.str(team.get(0), "isFull").equals("1")) {
                    throw new Server.Fail("群已满");
                }
                JsonObject member = new JsonObject();
                member.addProperty("tid", c.str("tid"));
                member.addProperty("userid", Server.str(c.user(), "Id"));
                s.table("team_members").add(member);
            }
            c.msg = "加入成功";
            return c.msg;
        });
        s.on("msg/get_friend_list", c -> c.page(s.where("friends", "userid", Server.str(c.user(), "Id"))));
        s.on("msg/friend_update", c -> {
            JsonObject friend = user(s, "Id", c.str("fuserid"));
            JsonObject row = friend(s, c.user(), c.str("fuserid"));
            if (c.num("isdel", 0) == 1) {
                s.table("friends").remove(row);
                c.msg = "删除成功";
                return c.msg;
            }
            if (row == null) {
                row = copy(friend, "RealName", "HeadImg", "AccountName");
                row.addProperty("userid", Server.str(c.user(), "Id"));
                row.addProperty("fuserid", c.str("fuserid"));
                row.addProperty("isopen", 1);
                s.table("friends").add(row);
            }
            for (String key : new String[]{"remark", "leixin", "isopen"}) {
                if (c.json().has(key)) {
                    row.add(key, c.json().get(key));
                }
            }
            c.msg = "操作成功";
            return c.msg;
        });
        s.on("user/user_get_userinfo", c -> {
            JsonObject user = c.str("userid").isEmpty() ? user(s, "AccountName", c.str("accountname")) : user(s, "Id", c.str("userid"));
            JsonObject info = copy(user, "Id", "RealName", "HeadImg", "ResPlace", "Company", "JieShao", "NimID", "PcUsername", "AccountName");
            info.addProperty("linkTel", Server.str(user, user.has("linkTel") ? "linkTel" : "mobile"));
            JsonObject row = friend(s, c.user(), Server.str(user, "Id"));
            if (row != null) {
                info.addProperty("isfriend", 1);
                info.add("remark", row.get("remark"));
                info.add("leixin", row.get("leixin"));
                info.add("isopen", row.get("isopen"));
            }
            return info;
        });
        s.on("user/get_client_leixin", c -> s.data("client_leixin"));
        s.on("msg/hx_get_visit", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject visit : s.where("visits", "pcusername", c.str("pcusername"))) {
                if ((c.str("leixin").isEmpty() || Server.str(visit, "isRedpacket").equals("true"))
                        && Server.str(visit, "f_proname").contains(c.str("proname"))) {
                    found.add(0, visit);
                }
            }
            return c.page(found);
        });
        s.on("msg/look_visit", c -> look(s, "visits", c.user(), c.str("id")));
        s.on("msg/look_all_visit", c -> look(s, "visits", c.user(), null));
        s.on("msg/get_intention_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject intention : s.where("intentions", "pcusername", Server.str(c.user(), "PcUsername"))) {
                if (Server.str(intention, "IsLook").equals(String.valueOf(c.num("islook", 0) == 1))) {
                    found.add(0, intention);
                }
            }
            return c.page(found);
        });
        s.on("msg/get_intention_info", c -> {
            look(s, "intentions", c.user(), c.str("id"));
            return s.where("intentions", "id", c.str("id")).get(0);
        });
        s.on("msg/user_report", c -> {
            JsonObject report = c.json().deepCopy();
            report.addProperty("userid", Server.str(c.user(), "Id"));
            s.table("reports").add(report);
            c.msg = "举报成功";
            return c.msg;
        });
    }

    /** How many of the user's rows in the table are not seen yet. */
    private static int unseen(Server s, String table, JsonObject user) {
        int count = 0;
        for (JsonObject row : s.where(table, "pcusername", Server.str(user, "PcUsername"))) {
            count += Server.str(row, "IsLook").equals("true") ? 0 : 1;
        }
        return count;
    }

    /** Marks the user's row with the id seen, or all of them when id is null. */
    private static String look(Server s, String table, JsonObject user, String id) {
        for (JsonObject row : s.where(table, "pcusername", Server.str(user, "PcUsername"))) {
            if (id == null || Server.str(row, "id").equals(id)) {
                row.addProperty("IsLook", true);
            }
        }
        return "";
    }

    /** The teams (of the type, unless null) as the user sees them: isJoin 0 open, 1 joined, 2 full. */
    private static List<JsonObject> teams(Server s, JsonObject user, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.data("teams").getAsJsonArray()) {
            JsonObject team = element.getAsJsonObject();
            if (type == null || Server.str(team, "type").equals(type)) {
                List<JsonObject> members = s.where("team_members", "tid", Server.str(team, "tId"));
                boolean joined = false;
                for (JsonObject member : members) {
                    joined |= Server.str(member, "userid").equals(Server.str(user, "Id"));
                }
                boolean full = members.size() >= team.get("max").getAsInt();
                JsonObject row = copy(team, "tId", "tName");
                row.addProperty("isJoin", joined ? 1 : full ? 2 : 0);
                row.addProperty("isExist", joined ? 1 : 0);
                row.addProperty("isFull", full ? 1 : 0);
                rows.add(row);
            }
        }
        return rows;
    }

    static JsonObject user(Server s, String key, String value) {
        List<JsonObject> users = s.where("users", key, value);
        if (users.isEmpty()) {
            throw new Server.Fail("用户不存在");
        }
        return users.get(0);
    }

    /** The user's friend row for the other user, null when they are not friends. */
    private static JsonObject friend(Server s, JsonObject user, String fuserid) {
        for (JsonObject row : s.where("friends", "userid", Server.str(user, "Id"))) {
            if (Server.str(row, "fuserid").equals(fuserid)) {
                return row;
            }
        }
        return null;
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.addProperty(key, Server.str(from, key));
        }
        return to;
    }
}

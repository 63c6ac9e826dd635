package stubs.server;

import com.google.gson.JsonObject;

/**
 * Messages: the chat opener, unseen visits and friends. A visit row: pcusername (whose product was
 * visited), IsLook; a friend row: userid (whose friend), the friend's fields.
 */
final class Messages {

    static void register(Server s) {
        s.on("msg/get_first_sentence", c -> {
            c.msg = s.data("first_sentence").getAsString();
            return c.msg;
        });
        s.on("msg/get_visit_nolook_count", c -> {
            int count = 0;
            for (JsonObject visit : s.where("visits", "pcusername", Server.str(c.user(), "PcUsername"))) {
                count += Server.str(visit, "IsLook").equals("true") ? 0 : 1;
            }
            return count;
        });
        s.on("msg/get_friend_list", c -> c.page(s.where("friends", "userid", Server.str(c.user(), "Id"))));
    }
}

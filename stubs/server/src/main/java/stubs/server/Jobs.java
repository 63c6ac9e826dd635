package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Recruitment. A job row: id, userid and NimID (who posted it, and their IM account), company,
 * province, city, jobName, email, jobDes, the keys picked from the four lists (jobType, workYear,
 * salary, education) with their labels (newJobType, ...), and shenhe, the review (1 passed, 0
 * waiting, 5 failed). The lists (type "1" job types, "2" experience, "3" salaries, "4" education)
 * are in data.json; an entry's key is its position from 1. The review is the platform staff's
 * work: here a job passes it when it is posted or changed.
 */
final class Jobs {

    /** Each list's key: as the form sends it, as the row keeps it, and its label's. */
    private static final String[][] PICKED = {{"jobtype", "jobType", "newJobType"}, {"workYear", "workYear", "newWorkYear"},
            {"salary", "salary", "newSalary"}, {"education", "education", "newEducation"}};

    static void register(Server s) {
        s.on("zhaopin/get_job_list", c -> {
            List<JsonObject> jobs = c.filter(s.table("jobs"), "userid", "shenhe", "jobType", "province", "city", "salary");
            // others see the jobs that passed the review
            jobs.removeIf(job -> c.str("userid").isEmpty() && !Server.str(job, "shenhe").equals("1"));
            String keyword = c.str("keyword");
            jobs.removeIf(job -> !Server.str(job, "jobName").contains(keyword) && !Server.str(job, "company").contains(keyword));
            Collections.reverse(jobs);
            return c.page(jobs);
        });
        s.on("zhaopin/get_job_type", c -> {
            List<Map<String, String>> entries = new ArrayList<>();
            for (JsonElement label : list(s, c.str("type"))) {
                entries.add(Map.of("key", String.valueOf(entries.size() + 1), "value", label.getAsString()));
            }
            return entries;
        });
        s.on("zhaopin/add_job", c -> {
            s.table("jobs").add(form(s, c, c.user(), s.nextId()));
            c.msg = "发布成功";
            return null;
        });
        s.on("zhaopin/update_job", c -> {
            List<JsonObject> jobs = s.where("jobs", "id", c.str("id"));
            JsonObject user = c.user();
            if (jobs.isEmpty() || !Server.str(jobs.get(0), "userid").equals(Server.str(user, "Id"))) {
                throw new Server.Fail("招聘信息不存在");
            }
            s.table("jobs").set(s.table("jobs").indexOf(jobs.get(0)), form(s, c, user, jobs.get(0).get("id").getAsInt()));
            c.msg = "修改成功";
            return null;
        });
        s.on("zhaopin/job_detail", c -> {
            List<JsonObject> jobs = s.where("jobs", "id", c.param("id"));
            if (jobs.isEmpty()) {
                throw new Server.Fail("招聘信息不存在");
            }
            return Server.Page.of("<h3>%s</h3><p>%s</p><p>%s</p><p>%s %s · %s · %s</p><p>邮箱：%s</p><p>%s</p>", Server.values(jobs.get(0),
                    "jobName", "newSalary", "company", "province", "city", "newWorkYear", "newEducation", "email", "jobDes"));
        });
    }

    private static JsonArray list(Server s, String type) {
        JsonElement list = s.data("job_types").getAsJsonObject().get(type);
        if (list == null) {
            throw new Server.Fail("参数错误");
        }
        return list.getAsJsonArray();
    }

    /** The job the form sends, as user's job number id. */
    private static JsonObject form(Server s, Call c, JsonObject user, int id) {
        JsonObject job = new JsonObject();
        job.addProperty("id", id);
        job.addProperty("userid", Server.str(user, "Id"));
        job.addProperty("NimID", Server.str(user, "NimID"));
        for (String key : new String[]{"company", "province", "city", "jobName", "email"}) {
            job.addProperty(key, c.str(key));
        }
        job.addProperty("jobDes", c.str("jobdes"));
        for (int i = 0; i < PICKED.length; i++) {
            String key = c.str(PICKED[i][0]);
            JsonArray labels = list(s, String.valueOf(i + 1));
            if (!key.matches("\\d+") || Integer.parseInt(key) < 1 || Integer.parseInt(key) > labels.size()) {
                throw new Server.Fail("参数错误");
            }
            job.addProperty(PICKED[i][1], key);
            job.addProperty(PICKED[i][2], labels.get(Integer.parseInt(key) - 1).getAsString());
        }
        job.addProperty("shenhe", 1);
        return job;
    }
}

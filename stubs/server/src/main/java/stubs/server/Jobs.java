package stubs.server;

/**
 * Recruitment. A job row: id, userid (who posted it), company, jobName, ...
 */
final class Jobs {

    static void register(Server s) {
        s.on("zhaopin/get_job_list", c -> c.page(c.filter(s.table("jobs"), "userid")));
    }
}

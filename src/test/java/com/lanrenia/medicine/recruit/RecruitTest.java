/*
 * Drives the recruitment screens under Robolectric against the ServerRule jobs table: the public
 * job list with paging, search and filters, My Jobs tabs by review state, posting and editing a
 * job, and a job's page. job writes rows straight into the table. choose, placeTangshan, page and
 * rows drive the pickers and read the lists. Lists fill asynchronously, so reads follow
 * ServerRule.await or idle, and assertions compare screen text and stored rows. Each stored row
 * keeps codes beside display texts, so the tests check both the code a picker position saves and
 * the text shown for it.
 */
package com.lanrenia.medicine.recruit;

import static com.lanrenia.medicine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.JobDescribActivity;
import com.lanrenia.medicine.activity.JobDetailActivity;
import com.lanrenia.medicine.activity.JobUpdateActivity;
import com.lanrenia.medicine.activity.JobpostActivity;
import com.lanrenia.medicine.activity.MyRecruitActivity;
import com.lanrenia.medicine.activity.ProvinceActivity;
import com.lanrenia.medicine.activity.RecruitActivity;
import com.lanrenia.medicine.activity.SearchActivity;
import com.lanrenia.medicine.activity.SelectJobtypeActivity;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.bean.RecruitBean;
import com.lanrenia.medicine.dbHelper.SearchHistoryUtil;
import com.lanrenia.medicine.uikit.business.session.activity.SessionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.Server;

@RunWith(RobolectricTestRunner.class)
public class RecruitTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** A job row as the server keeps it: posted by poster, in Beijing, 1-3 years, 5000-8000, college. */
    private JsonObject job(JsonObject poster, String name, int shenhe) {
        // Gson's lenient parser accepts the single quotes and bare keys. The id comes from the
        // server's next id, and userid and NimID come from the poster, so pages can tell the owner
        // and reach them by chat.
        JsonObject job = new JsonParser().parse(String.format("{id:%d,userid:'%s',NimID:'%s',company:'康泰医药',jobType:'1',newJobType:'医药代表',"
                + "province:'北京市',city:'北京市',jobName:'%s',workYear:'3',newWorkYear:'1-3年',salary:'4',newSalary:'5000-8000',education:'3',"
                + "newEducation:'大专',email:'hr@kt.cn',jobDes:'负责医院开发',shenhe:%d}", server.get().nextId(), Server.str(poster, "Id"),
                Server.str(poster, "NimID"), name, shenhe)).getAsJsonObject();
        // Added straight to the table, so no posting screen or review step is involved.
        server.get().table("jobs").add(job);
        return job;
    }

    private List<JsonObject> jobs() {
        return server.get().table("jobs");
    }

    /** Picks the entry at position of the list that the view row opens. */
    private static void choose(Activity form, int row, int position) {
        click(form, row);
        pick(form, SelectJobtypeActivity.class, picker -> {
            ListView list = picker.findViewById(R.id.mListView);
            // The picker loads its entries first. performItemClick needs a real row view for that
            // position, so the adapter must exist.
            ServerRule.await(() -> list.getAdapter() != null);
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        });
    }

    /** Picks 河北省 唐山市 on the place screen the form opens, and comes back to the form. */
    private static void placeTangshan(ActivityController<? extends Activity> form) {
        click(form.get(), R.id.place_rl);
        ProvinceActivity places = open(form.get(), ProvinceActivity.class).get();
        // Row 4 of the provinces, then row 1 of the cities.
        clickRow(places, R.id.recyclerView, 4);
        clickRow(places, R.id.recyclerView, 1);
        // The form shows the picked place only after a pause and resume.
        form.pause().resume();
    }

    /** The job names a page of my jobs lists: the pages of the first two tabs are the pager's children. */
    private static String page(MyRecruitActivity mine, int tab) {
        // Reads only rows already laid out, so a page that is empty or not yet loaded gives an
        // empty string.
        RecyclerView list = (RecyclerView) ((ViewPager) mine.findViewById(R.id.mPublishViewPager)).getChildAt(tab);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.job_name_tv)).getText()).append(';');
        }
        return names.toString();
    }

    /** A job of boss of the second type (招商经理) in the area given. */
    private void job(JsonObject boss, String name, String province, String city) {
        // Starts from an approved job and overrides its type and place.
        JsonObject job = job(boss, name, 1);
        job.addProperty("jobType", "2");
        job.addProperty("newJobType", "招商经理");
        job.addProperty("province", province);
        job.addProperty("city", city);
    }

    /** The number of jobs the list holds, and the names of those on screen. */
    private static String rows(RecruitActivity list) {
        // Runs pending work first, so the adapter count and the visible rows agree.
        idle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Result looks like "10:招商主任;招商经理;…", the count before the colon and the visible names
        // after it.
        StringBuilder names = new StringBuilder(rows.getAdapter().getItemCount() + ":");
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.append(((TextView) rows.getChildAt(i).findViewById(R.id.job_name_tv)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void theJobListPagesSearchesAndFiltersThenOpensAJob() {
        JsonObject boss = server.get().addUser("boss", "123456");
        for (int i = 0; i < 10; i++) {
            job(boss, "医药代表", 1);
        }
        job(boss, "招商代表", 0);
        job(boss, "招商专员", "北京市", "北京市");
        job(boss, "招商经理", "河北省", "唐山市");
        job(boss, "招商主任", 1);
        RecruitActivity list = Robolectric.buildActivity(RecruitActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Thirteen of the fourteen jobs are approved (招商代表 is in review). The first page holds 10
        // and lists the newest first.
        ServerRule.await(() -> rows(list).startsWith("10:招商主任;招商经理;招商专员;"));
        pullUp(list.findViewById(R.id.refreshLayout), rows);
        // Pulling up loads the remaining three, so the adapter holds all 13.
        ServerRule.await(() -> rows.getAdapter().getItemCount() == 13);

        click(list, R.id.LinearSearch);
        pick(list, SearchActivity.class, search -> {
            type(search, R.id.search_edit, "招商");
            click(search, R.id.cancel_tv);
        });
        // The search term is saved to the job search history.
        assertEquals(List.of("招商"), SearchHistoryUtil.queryValues(list, "search_history_job"));
        // Three approved jobs match "招商"; 招商代表 is left out because it is still in review.
        ServerRule.await(() -> rows(list).equals("3:招商主任;招商经理;招商专员;"));
        // Type row 1 is jobType 2. Of the three, only 招商经理 and 招商专员 were given that type; 招商主任
        // kept type 1.
        choose(list, R.id.LinearType, 1);
        ServerRule.await(() -> rows(list).equals("2:招商经理;招商专员;"));
        click(list, R.id.LinearProvince);
        ViewGroup areas = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < 2; i++) {
            ListView column = (ListView) areas.getChildAt(i);
            // The popup's first column lists provinces and the second lists cities. Row 5 and then
            // row 2 leave only the Tangshan job.
            column.performItemClick(column.getAdapter().getView(i == 0 ? 5 : 2, null, column), i == 0 ? 5 : 2, 0);
        }
        ServerRule.await(() -> rows(list).equals("1:招商经理;"));
        rows.getChildAt(0).performClick();
        // The detail page receives the tapped job as its bean.
        JobDetailActivity page = open(list, JobDetailActivity.class).get();
        assertEquals("招商经理", ((RecruitBean.JsonData) page.getIntent().getSerializableExtra("bean")).getJobName());
        choose(list, R.id.LinearFilter, 5);
        assertEquals("招商经理 唐山市 12000以上", String.join(" ", text(list, R.id.type1_tv), text(list, R.id.province_tv), text(list, R.id.type5_tv)));
        // Salary row 5 (12000以上) matches none of the 5000-8000 jobs, so the list empties and shows
        // its empty view.
        ServerRule.await(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myJobsAreInATabForEachReviewState() {
        JsonObject me = server.logIn("hr");
        job(me, "医药代表", 1);
        job(me, "招商经理", 0);
        job(server.get().addUser("other", "123456"), "区域经理", 1);
        MyRecruitActivity mine = Robolectric.buildActivity(MyRecruitActivity.class).setup().get();
        TabLayout tabs = mine.findViewById(R.id.mTabLayout);
        assertEquals("已审核", tabs.getTabAt(0).getText());
        assertEquals("审核中", tabs.getTabAt(1).getText());
        assertEquals("不合格", tabs.getTabAt(2).getText());
        // Only my jobs appear: the approved one in tab 0 and the one in review in tab 1; the other
        // user's job is absent.
        ServerRule.await(() -> page(mine, 0).equals("医药代表;"));
        assertEquals("招商经理;", page(mine, 1));
    }

    @Test
    public void postingAJobChecksTheFormInOrderThenMyJobsListIt() {
        server.logIn("hr");
        MyRecruitActivity mine = Robolectric.buildActivity(MyRecruitActivity.class).setup().get();
        click(mine, R.id.mRightTv);
        ActivityController<JobpostActivity> controller = open(mine, JobpostActivity.class);
        JobpostActivity form = controller.get();
        String[] toasts = {"公司名称不能为空", "岗位类型不能为空", "省市不能为空", "岗位名称不能为空", "工作经验不能为空", "薪资范围不能为空",
                "学历不能为空", "邮箱不能为空", "岗位描述不能为空"};
        Runnable[] fills = {() -> type(form, R.id.company_name_edit, "康泰医药"), () -> choose(form, R.id.type_rl, 0),
                () -> placeTangshan(controller), () -> type(form, R.id.gangwei_edit, "医药代表"), () -> choose(form, R.id.jingyan_rl, 2),
                () -> choose(form, R.id.xinzi_rl, 3), () -> choose(form, R.id.xueli_rl, 2), () -> type(form, R.id.email_edit, "hr@kt.cn"),
                () -> {
                    click(form, R.id.describ_rl);
                    pick(form, JobDescribActivity.class, describ -> {
                        type(describ, R.id.zhengce_edit, "负责医院开发");
                        click(describ, R.id.toolbar_right);
                    });
                }};
        // Each press of post reports the first empty field, and filling that field lets the next
        // press reach the following check. The toast order is therefore the form's order of
        // checks.
        for (int i = 0; i < toasts.length; i++) {
            click(form, R.id.jobpost_btn);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fills[i].run();
        }
        assertEquals("医药代表 河北省 唐山市 1-3年 5000-8000 大专 负责医院开发", String.join(" ", text(form, R.id.type_tv), text(form, R.id.place_tv),
                text(form, R.id.jingyan_tv), text(form, R.id.xinzi_tv), text(form, R.id.xueli_tv), text(form, R.id.describ_tv)));
        // Nothing is saved until every check passes.
        assertTrue(jobs().isEmpty());
        click(form, R.id.jobpost_btn);
        ServerRule.await(form::isFinishing);
        toast("发布成功");
        JsonObject job = jobs().get(0);
        // The row stores codes: type position 0 gives jobType 1, experience 2 gives workYear 3,
        // salary 3 gives salary 4, education 2 gives education 3.
        assertEquals("康泰医药 1 河北省 唐山市 医药代表 3 4 3 hr@kt.cn 负责医院开发", String.join(" ", Server.str(job, "company"),
                Server.str(job, "jobType"), Server.str(job, "province"), Server.str(job, "city"), Server.str(job, "jobName"),
                Server.str(job, "workYear"), Server.str(job, "salary"), Server.str(job, "education"), Server.str(job, "email"),
                Server.str(job, "jobDes")));
        ServerRule.await(() -> page(mine, 0).equals("医药代表;"));
    }

    @Test
    public void aJobOpenedFromMyJobsIsEditedInPlace() {
        JsonObject job = job(server.logIn("hr"), "医药代表", 1);
        // A stored home place of 河北省 唐山市, yet the form shows, and keeps, the job's own 北京市.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("sprovince", "河北省").putString("scity", "唐山市").commit();
        MyRecruitActivity mine = Robolectric.buildActivity(MyRecruitActivity.class).setup().get();
        ServerRule.await(() -> page(mine, 0).equals("医药代表;"));
        ((ViewGroup) ((ViewPager) mine.findViewById(R.id.mPublishViewPager)).getChildAt(0)).getChildAt(0).performClick();
        JobUpdateActivity form = open(mine, JobUpdateActivity.class).get();
        assertEquals("康泰医药 北京市 医药代表 5000-8000", String.join(" ", text(form, R.id.company_name_edit),
                text(form, R.id.place_tv), text(form, R.id.gangwei_edit), text(form, R.id.xinzi_tv)));
        // Salary row 5 saves as code 6 with the text 12000以上.
        choose(form, R.id.xinzi_rl, 5);
        click(form, R.id.jobpost_btn);
        ServerRule.await(form::isFinishing);
        toast("修改成功");
        job = jobs().get(0);
        assertEquals("6 12000以上 北京市 医药代表", String.join(" ", Server.str(job, "salary"), Server.str(job, "newSalary"),
                Server.str(job, "city"), Server.str(job, "jobName")));
        // Edited in place: the table still has one row.
        assertEquals(1, jobs().size());
    }

    @Test
    public void aJobsPageShowsItAndWritesToThePoster() throws Exception {
        JsonObject poster = server.get().addUser("boss", "123456");
        RecruitBean.JsonData bean = new Gson().fromJson(job(poster, "医药代表", 1), RecruitBean.JsonData.class);
        server.logIn("seeker");
        JobDetailActivity page = Robolectric.buildActivity(JobDetailActivity.class, new Intent().putExtra("bean", bean)).setup().get();
        // The web view's last URL is fetched, and the rendered page must show the name, the place,
        // the experience and the education.
        String url = shadowOf((WebView) page.findViewById(R.id.job_webview)).getLastLoadedUrl();
        String html = fetch(url);
        assertTrue(html, html.contains("<h3>医药代表</h3>") && html.contains("北京市 北京市 · 1-3年 · 大专"));
        click(page, R.id.send_msg_tv);
        // Messaging opens a chat with the poster's account.
        assertEquals("boss", open(page, SessionActivity.class).get().getIntent().getStringExtra("account"));
        click(page, R.id.right_tv);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixinghaoyou).performClick();
        toast("分享成功");

        // Viewed as the poster, the page hides its bottom view.
        App.userId = Server.str(poster, "Id");
        page = Robolectric.buildActivity(JobDetailActivity.class, new Intent().putExtra("bean", bean)).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.bottom).getVisibility());
    }
}

/*
 * Tests the app's HTTP layer against the local server that the rule runs: Retrofit interfaces made
 * by HQYYRest, the RxSchedulers composition, the download manager and two presenters. Each test
 * seeds the server by logging a user in or adding rows with Ui.row. It then starts a request and
 * blocks in ServerRule.await until a result shows up. Direct calls record into the shared got
 * list, where values and errors both land, and presenter calls record into a View instance. The
 * assertions then check whichever outcome arrived.
 */
package com.lanrenia.medicine.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lanrenia.common.downupload.DownLoadManager;
import com.lanrenia.common.downupload.OnDownloadListener;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.http.HttpResponse;
import com.lanrenia.common.http.RxSchedulers;
import com.lanrenia.common.http.exception.WXUnBindException;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.Ui;
import com.lanrenia.medicine.bean.MSGCompanyInfo;
import com.lanrenia.medicine.mvp.iface.CompanyInfoView;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.mvp.ipresenter.MsgCountPresenter;
import com.lanrenia.medicine.mvp.ipresenter.MyCompanyPresenter;
import com.lanrenia.medicine.utils.AesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    /**
     * JUnit makes a new test object for each test method, so each test gets its own rule instance
     * and starts with only the state it seeds itself.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** Declared as HQYYApi declares its calls. */
    interface CountApi {
        /**
         * Both methods post to the same path; this one declares only the payload type, and the
         * first test expects the unread-visit count itself (2) to come back.
         */
        @FormUrlEncoded
        @POST("msg/get_visit_nolook_count")
        Flowable<Integer> count(@Field("jsonstr") String jsonstr);

        /**
         * Same endpoint typed as the whole envelope; the first test expects code "1" on it for a
         * logged-in user.
         */
        @FormUrlEncoded
        @POST("msg/get_visit_nolook_count")
        Flowable<HttpResponse<String>> countReply(@Field("jsonstr") String jsonstr);
    }

    /**
     * Records what the presenters report. The done flag is set only by the two result callbacks,
     * so a wait on it ends only once one of them runs; a toast alone does not end the wait.
     */
    static class View implements StringView, CompanyInfoView {
        String toast, string;
        MSGCompanyInfo company;
        boolean done;

        public void showLoading() {}
        public void closeLoading() {}
        public void showToast(String msg) { toast = msg; }
        /**
         * Every presenter request that asks the view for its JSON parameters gets an empty object.
         */
        public String getJsonString() { return "{}"; }
        public void showStringResult(String str) { string = str; done = true; }
        public void showCompanyResult(MSGCompanyInfo bean) { company = bean; done = true; }
    }

    /**
     * Synchronized because subscriber callbacks may add entries on scheduler threads while the
     * test thread polls and reads the list.
     */
    private final List<Object> got = Collections.synchronizedList(new ArrayList<>());

    private void call(Flowable<?> request) {
        // got::add serves as both onNext and onError, so a success value or the Throwable lands in
        // the same list and the wait ends either way.
        request.compose(RxSchedulers.compose()).subscribe(got::add, got::add);
        ServerRule.await(() -> !got.isEmpty());
    }

    private void visit(String owner, boolean seen) {
        // Adds one visits row for the given owner, with IsLook set to the seen flag.
        Ui.row(server.get(), "visits", "pcusername", owner, "IsLook", seen);
    }

    @Test
    public void newStackGivesTheDataOrTheWholeReplyOfTheAskingUser() {
        server.logIn("u1");
        // u1 gets two unseen visits and one seen one, and u2 gets one unseen visit that must not
        // be counted. The expected count for u1 is therefore 2.
        visit("u1", false);
        visit("u1", true);
        visit("u1", false);
        visit("u2", false);
        CountApi api = HQYYRest.getInstance().create(CountApi.class);
        // The jsonstr field carries the AES-encrypted form of "{}", the way the app's own calls
        // send their parameters.
        call(api.count(AesUtils.AesString("{}")));
        // Removing the answer empties got again; otherwise the next call's wait would pass at once
        // on this old entry.
        assertEquals(2, got.remove(0));
        call(api.countReply(AesUtils.AesString("{}")));
        assertEquals("1", ((HttpResponse<?>) got.get(0)).getCode());
    }

    @Test
    public void newStackFailureIsWXUnBindExceptionWithTheServersMessage() {
        // Nobody is logged in here, so the request fails. The error arrives through onError as a
        // WXUnBindException carrying code -1 and the server's text "请先登录" ("please log in first").
        call(HQYYRest.getInstance().create(CountApi.class).count(AesUtils.AesString("{}")));
        WXUnBindException e = (WXUnBindException) got.get(0);
        assertEquals(-1, e.getCode());
        assertEquals("请先登录", e.getMessage());
    }

    @Test
    public void downloadSavesThePageAndFailsOnAMissingOne() throws IOException {
        // A temporary file that the download writes into; the second download reuses the same
        // path.
        File file = File.createTempFile("download", ".html");
        OnDownloadListener listener = new OnDownloadListener() {
            public void onDownloadSuccess(File saved) { got.add(saved); }
            public void onDownloadFailed(Exception e) { got.add(e); }
        };
        DownLoadManager manager = new DownLoadManager();
        // The listener only appends to got: the saved File on success, the Exception on failure.
        manager.download(server.get().url() + "jifen/JifenShuoming", file.getPath(), listener);
        ServerRule.await(() -> !got.isEmpty());
        // File.equals compares paths, so success must report the same path that was passed in.
        assertEquals(file, got.remove(0));
        assertTrue(Files.readString(file.toPath()).contains("积分说明"));
        // A path the server does not serve must end in onDownloadFailed with an IOException.
        manager.download(server.get().url() + "no/such.apk", file.getPath(), listener);
        ServerRule.await(() -> !got.isEmpty());
        assertTrue(got.get(0) instanceof IOException);
    }

    @Test
    public void presenterGetsTheUsersCompanyWithItsProducts() {
        // The property added to the returned login row is what the presenter's request must return
        // as the company name.
        JsonObject user = server.logIn("u1");
        user.addProperty("Company", "康安药业");
        // The image field holds two URLs joined by '|', and the product's integer id 12 is
        // expected back as the string "12".
        Ui.row(server.get(), "products", "id", 12, "userid", user.get("Id").getAsInt(), "Subject", "阿莫西林胶囊",
                "image", "http://127.0.0.1/a.jpg|http://127.0.0.1/b.jpg");
        View view = new View();
        new MyCompanyPresenter(view, null).getCompany();
        ServerRule.await(() -> view.done);
        assertEquals("康安药业", view.company.getCompany());
        assertEquals("u1", view.company.getPcUsername());
        assertEquals("12", view.company.getProlist().get(0).getId());
        assertEquals("阿莫西林胶囊", view.company.getProlist().get(0).getSubject());
    }

    @Test
    public void presenterFailureIsApiExceptionWithTheServersMessage() {
        View view = new View();
        // Without a login the server rejects the request. The view must get the server's message
        // as a toast and no string result.
        new MsgCountPresenter(view, null).getMsgCount();
        ServerRule.await(() -> view.done);
        assertNull(view.string);
        assertEquals("请先登录", view.toast);
    }

    @Test
    public void unreachableServerIsTheConnectError() {
        // With the server stopped the connection itself fails, and the presenter must show
        // "网络连接失败" ("network connection failed") instead of a server message.
        server.get().stop();
        View view = new View();
        new MsgCountPresenter(view, null).getMsgCount();
        ServerRule.await(() -> view.done);
        assertNull(view.string);
        assertEquals("网络连接失败", view.toast);
    }
}

package com.lanrenia.medicine.certification;

import static com.lanrenia.medicine.product.ProductTest.open;
import static com.lanrenia.medicine.product.ProductTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.Ui;
import com.lanrenia.medicine.activity.ALiRealAuthenticationActivity;
import com.lanrenia.medicine.activity.CertificationAddActivity;
import com.lanrenia.medicine.activity.CertificationListActivity;
import com.lanrenia.medicine.activity.CertificationUploadActivity;
import com.lanrenia.medicine.activity.CompanyTypeActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;

import stubs.server.Server;

/** Qualification certificates and the real-name check, from the screens the me tab and the publish check open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CertificationTest {

    /**
     * Every test reaches the server through this rule, and logs in on it before opening a screen
     * that needs a user.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aTypeChosenListsItsCertificatesToUploadAndDelete() throws Exception {
        // The returned user object is read again at the end, after the upload, to check the type
        // ids it then holds.
        JsonObject user = server.logIn("u1");
        CertificationAddActivity add = open(CertificationAddActivity.class, new Intent());
        add.findViewById(R.id.ll_type).performClick();
        Ui.pick(add, CompanyTypeActivity.class, types -> {
            RecyclerView typeList = types.findViewById(R.id.recycler_view);
            // Waits for both groups and for the two entries of the first group's nested list; a
            // tap before they load would find no child to click.
            ServerRule.await(() -> typeList.getChildCount() == 2 && ((RecyclerView) Ui.child(typeList, 0, R.id.recycler_view)).getChildCount() == 2);
            // Taps the first entry of the first group and confirms with tv_right; the add screen
            // then shows "生产企业/药品" as the chosen type.
            Ui.child(Ui.child(typeList, 0, R.id.recycler_view), 0, 0).performClick();
            Ui.click(types, R.id.tv_right);
        });
        assertEquals("生产企业/药品", Ui.text(add, R.id.tv_type));

        add.findViewById(R.id.ll_certification).performClick();
        CertificationListActivity list = Ui.next(add);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Each of the three certificates this type needs is listed, and none is uploaded yet.
        assertEquals("营业执照;药品生产许可证;GMP证书;", rows(rows, 3, R.id.tv_name));
        assertEquals("上传;上传;上传;", rows(rows, 3, R.id.tv_status));

        rows.getChildAt(0).performClick();
        CertificationUploadActivity upload = Ui.next(list);
        assertEquals("营业执照", Ui.text(upload, R.id.company));
        // Submit checks the start date before the end date, so each missing field gets its own
        // toast in turn.
        Ui.click(upload, R.id.submit_btn);
        Ui.toast("证书开始日期不能为空");
        Ui.click(upload, R.id.mTvStart);
        // Confirming the picker without changing it sets the start date to today, which the saved
        // row shows below.
        confirm();
        Ui.click(upload, R.id.submit_btn);
        Ui.toast("证书结束日期不能为空");
        ((CheckBox) upload.findViewById(R.id.cb_long)).setChecked(true);
        ((CheckBox) upload.findViewById(R.id.checkbox)).setChecked(true);
        // One picture is placed in the public pictures folder so the image grid has an item at
        // position 0; the relative path is resolved from the test's working directory.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(Paths.get("../src/main/res/mipmap/icon_sign.png"), new File(pictures, "license.png").toPath());
        // Read permission is granted before the grid opens, so it can list that folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        upload.findViewById(R.id.rlPost).performClick();
        Ui.pick(upload, ImageGridActivity.class, grid -> grid.getListView().performItemClick(null, 0, 0));
        upload.findViewById(R.id.submit_btn).performClick();
        // Once the upload screen finishes, the first list row turns to "已审核" and the others stay
        // "上传".
        ServerRule.await(upload::isFinishing);
        ServerRule.await(() -> rows(rows, 3, R.id.tv_status).equals("已审核;上传;上传;"));
        JsonObject row = server.get().table("certificates").get(0);
        // The start is today, set through the untouched picker; the end is 9999-12-31 because
        // cb_long was checked; isShow is sent as 1.
        assertEquals(LocalDate.now() + " 9999-12-31 1", day(row, "zsstart") + " " + day(row, "zsend") + " " + row.get("isShow"));
        // The PNG copied above reaches the server as a JPEG data URI.
        assertTrue(row.get("zsimage").getAsString().startsWith("data:image/jpeg;base64,"));
        // Choosing the type set the user's cid to 1 and pid to 11.
        assertEquals("1/11", user.get("cid").getAsString() + "/" + user.get("pid").getAsString());

        // Deleting the only uploaded row empties the table and sets its status back to "上传".
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ServerRule.await(() -> rows(rows, 3, R.id.tv_status).equals("上传;上传;上传;"));
        assertTrue(server.get().table("certificates").isEmpty());
    }

    @Test
    public void thePublishCheckShowsMyCertificatesWithTheirReviewAndOneOpensToEdit() {
        JsonObject user = server.logIn("u1");
        // Sets cid and pid before the list opens, so the list is built for that company type.
        user.addProperty("cid", "2");
        user.addProperty("pid", "21");
        // Review state 2 is listed as "不合格" with its reason, and review state 1 is listed as
        // "已审核".
        certificate(user, "营业执照", 2, "图片不清晰");
        certificate(user, "药品经营许可证", 1, "");
        CertificationListActivity list = open(CertificationListActivity.class,
                new Intent().putExtra("remake", "-1").putExtra("message", "请先上传资质证书"));
        assertEquals("请先上传资质证书", Ui.text(list, R.id.tv_message));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals("不合格;已审核;", rows(rows, 2, R.id.tv_status));

        rows.getChildAt(0).performClick();
        CertificationUploadActivity upload = Ui.next(list);
        // The upload screen is filled from the saved row; mTvRemake holds the state and the reason
        // joined by two spaces.
        assertEquals("2020-01-01 2030-12-31 不合格  图片不清晰", Ui.text(upload, R.id.mTvStart) + " " + Ui.text(upload, R.id.mTvEnd) + " " + Ui.text(upload, R.id.mTvRemake));
        // The seeded row has isShow 1, and the checkbox comes up checked.
        assertTrue(((CheckBox) upload.findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void realNameNeedsBothFieldsThenOpensAlipayWithTheCertifyUrl() throws Exception {
        server.logIn("u1");
        ALiRealAuthenticationActivity auth = open(ALiRealAuthenticationActivity.class, new Intent());
        // With both fields empty the name is checked first, then the ID number.
        Ui.click(auth, R.id.btn_confirm);
        Ui.toast("请输入姓名");
        Ui.type(auth, R.id.et_name, "张三");
        Ui.click(auth, R.id.btn_confirm);
        Ui.toast("请输入身份证号");

        Ui.type(auth, R.id.et_code, "110101199001011234");
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        shadowOf(auth.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
        auth.findViewById(R.id.btn_confirm).performClick();
        // The form posts first and only then shows its dialog, so the test waits for it before
        // confirming.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirm();
        JsonObject certify = server.get().table("certifies").get(0);
        assertEquals("张三 110101199001011234", certify.get("certname").getAsString() + " " + certify.get("certno").getAsString());
        // The expected link wraps the server's certify page, with the certify id from the saved
        // row, URL-encoded as UTF-8.
        String url = server.get().url() + "alipay/certify?certify_id=" + certify.get("certify_id").getAsString();
        assertEquals("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url, "UTF-8"),
                shadowOf(auth).getNextStartedActivity().getDataString());
        assertTrue(auth.isFinishing());
    }

    /** Taps the latest dialog's confirm button. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before the caller checks its effects.
        Ui.idle();
    }

    /**
     * Seeds a certificate for the user valid from 2020-01-01 to 2030-12-31 with isShow 1; shenghe
     * is the review state and shengheinfo its reason.
     */
    private void certificate(JsonObject user, String name, int shenghe, String reason) {
        Ui.row(server.get(), "certificates", "id", server.get().nextId(), "userid", user.get("Id").getAsString(), "zsname", name,
                "zsstart", Server.date(ms("2020-01-01")), "zsend", Server.date(ms("2030-12-31")), "isShow", 1, "shenghe", shenghe, "shengheinfo", reason);
    }

    private static long ms(String day) {
        // Uses midnight in the system default zone, the same zone day() reads back in, so a seeded
        // "2020-01-01" shows as "2020-01-01" on screen.
        return LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A "/Date(ms)/" field as its day. */
    private static String day(JsonObject row, String key) {
        String date = row.get(key).getAsString();
        // Cuts the 6 characters of "/Date(" and the 2 of ")/", so "/Date(123)/" yields "123", then
        // takes the date of those milliseconds in the default zone.
        return java.time.Instant.ofEpochMilli(Long.parseLong(date.substring(6, date.length() - 2))).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }
}

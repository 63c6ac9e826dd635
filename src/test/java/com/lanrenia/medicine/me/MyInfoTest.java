/*
 * Tests the profile screen, reached from the me tab, against the server's user row. The row is
 * returned by MeTabTest.logIn and read again after each action. The tests cover the avatar upload,
 * name and place edits, the password change with its rule and code checks, and WeChat binding and
 * unbinding. They also cover how the real-name and certificate states change labels and
 * navigation. profile() returns the activity controller, so a test can pause and resume the screen
 * to make it reload.
 */
package com.lanrenia.medicine.me;

import static com.lanrenia.medicine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.ALiRealAuthenticationActivity;
import com.lanrenia.medicine.activity.CertificationAddActivity;
import com.lanrenia.medicine.activity.CertificationListActivity;
import com.lanrenia.medicine.activity.MyInfoActivity;
import com.lanrenia.medicine.activity.ProvinceSelectActivity;
import com.lanrenia.medicine.activity.UpdatePwdActivity;
import com.lanrenia.medicine.activity.UpdateUserActivity;
import com.lanrenia.medicine.application.App;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import stubs.server.Server;

/** My profile, opened from the me tab: details, avatar, place, password, WeChat, real name and certificates. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MyInfoActivity> profile() {
        // Starts from the me tab and opens the profile through its header row.
        MainActivity main = MeTabTest.tab(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(main, R.id.perfect_ll);
        // Returns the controller rather than the activity so that tests can later call
        // pause().resume().
        return open(main, MyInfoActivity.class);
    }

    @Test
    public void theAvatarDetailsAndPlaceAreChanged() throws Exception {
        JsonObject user = MeTabTest.logIn(server, "13800000001");
        ActivityController<MyInfoActivity> controller = profile();
        MyInfoActivity info = controller.get();
        assertEquals("13800000001", text(info, R.id.mTvAccountName));

        // Writes a three-byte file into the public Pictures directory, which gives the image
        // picker one image to list.
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.jpg");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // The read permission lets the picker scan the storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.my_photo_rl);
        pick(info, ImageGridActivity.class, picker -> picker.getListView().performItemClick(null, 0, 0));
        // "AQID" is the Base64 form of the bytes 1, 2, 3 written above. The uploaded avatar must
        // end up both in the app's preferences and in the server row.
        ServerRule.await(() -> "data:image/jpeg;base64,AQID".equals(App.mSharedPreferences.getString("HeadImg", "")));
        assertEquals("data:image/jpeg;base64,AQID", Server.str(user, "HeadImg"));

        click(info, R.id.my_realname_rl);
        UpdateUserActivity edit = next(info);
        assertEquals("修改姓名", text(edit, R.id.tv_title));
        // The counter shows typed characters out of 30, so it starts at "0/30" and reads "2/30"
        // after the two-character name.
        assertEquals("0/30", text(edit, R.id.num_tv));
        click(edit, R.id.ok_btn);
        toast("请输入姓名");
        type(edit, R.id.info_edit, "张三");
        assertEquals("2/30", text(edit, R.id.num_tv));
        click(edit, R.id.ok_btn);
        ServerRule.await(edit::isFinishing);
        assertEquals("张三", Server.str(user, "RealName"));
        // Pausing and resuming makes the profile show the new name from the server.
        controller.pause().resume();
        assertEquals("张三", text(info, R.id.my_realname_tv));

        click(info, R.id.my_place_rl);
        pick(info, ProvinceSelectActivity.class, places -> {
            // Two clicks on the same list choose a province and then a place in it. They are saved
            // as "河北省,石家庄市" in ResPlace, with the province also kept apart.
            clickRow(places, R.id.recyclerView, 4);
            clickRow(places, R.id.recyclerView, 0);
        });
        ServerRule.await(() -> "河北省,石家庄市".equals(Server.str(user, "ResPlace")));
        assertEquals("河北省", Server.str(user, "province"));
    }

    @Test
    public void thePasswordChangesOnlyWithTheRightCodeAndRule() {
        JsonObject user = MeTabTest.logIn(server, "13800000002");
        MyInfoActivity info = profile().get();
        click(info, R.id.update_pwd);
        UpdatePwdActivity pwd = next(info);
        assertEquals("验证码将发送至 13800000002", text(pwd, R.id.textView6));
        // Asks the server for a code, which it keeps in the codes table; the last step reads the
        // code from there.
        click(pwd, R.id.getcode_text);
        toast("验证码已发送");
        type(pwd, R.id.oldpwd_edit, "123456");
        type(pwd, R.id.code_edit, "x");
        // The digit-only "12345678" breaks the rule of 8 to 16 characters mixing letters and
        // digits. It is rejected before the wrong code "x" is checked.
        type(pwd, R.id.newpwd_edit, "12345678");
        type(pwd, R.id.new2pwd_edit, "12345678");
        click(pwd, R.id.ok_btn);
        toast("密码必须是8到16位且为数字字母组合");
        type(pwd, R.id.newpwd_edit, "abc12345");
        type(pwd, R.id.new2pwd_edit, "abc12345");
        click(pwd, R.id.ok_btn);
        // "abc12345" passes the rule, but the code "x" is refused and the stored password stays
        // "123456".
        toast("验证码错误");
        assertEquals("123456", Server.str(user, "AccountPw"));
        type(pwd, R.id.code_edit, Server.str(server.get().table("codes").get(0), "code"));
        click(pwd, R.id.ok_btn);
        ServerRule.await(pwd::isFinishing);
        assertEquals("abc12345", Server.str(user, "AccountPw"));
    }

    @Test
    public void weChatIsBoundAfterItsSignInAndUnbound() {
        JsonObject user = MeTabTest.logIn(server, "13800000003");
        // Installing a package with this name lets the app see WeChat as present, so the bind row
        // is offered.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        MyInfoActivity info = profile().get();
        ServerRule.await(() -> text(info, R.id.mTvBind).equals("微信（未绑定）"));
        click(info, R.id.tv_wx);
        ServerRule.await(() -> text(info, R.id.mTvBind).equals("微信（已绑定）"));
        // Binding stores a 28-character openid on the user row, and unbinding removes the property
        // entirely.
        assertEquals(28, Server.str(user, "openid").length());
        click(info, R.id.mTvCancelBind);
        ServerRule.await(() -> text(info, R.id.mTvBind).equals("微信（未绑定）"));
        assertFalse(user.has("openid"));
    }

    @Test
    public void theRealNameCheckAndCertificatesShowTheirStateAndOpenTheirScreens() {
        JsonObject user = MeTabTest.logIn(server, "13800000004");
        ActivityController<MyInfoActivity> controller = profile();
        MyInfoActivity info = controller.get();
        // A fresh user has no certificates and no real-name check, so the screen shows "未认证" (not
        // certified) and "去认证" (go certify).
        ServerRule.await(() -> text(info, R.id.mTvzizhi_state).equals("未认证") && text(info, R.id.tv_ali).equals("实名认证（去认证）"));
        click(info, R.id.tv_ali);
        started(info, ALiRealAuthenticationActivity.class);
        click(info, R.id.my_zizhi_rl);
        // This click starts its screen only after a request, so the test waits for the started
        // intent.
        ServerRule.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        started(info, CertificationAddActivity.class);

        String id = Server.str(user, "Id");
        // Setting cid and pid and adding a certificate with shenghe 0 and a passed real-name row
        // must change the labels. They become "审核中" (under review) and "已认证" (certified).
        user.addProperty("cid", "1");
        user.addProperty("pid", "11");
        row(server.get(), "certificates", "userid", id, "shenghe", 0);
        row(server.get(), "certifies", "userid", id, "passed", true);
        controller.pause().resume();
        ServerRule.await(() -> text(info, R.id.mTvzizhi_state).equals("审核中") && text(info, R.id.tv_ali).equals("实名认证（已认证）"));
        click(info, R.id.tv_ali);
        // Once the real-name check has passed, its row starts nothing.
        assertNull(shadowOf(info).getNextStartedActivity());
        click(info, R.id.my_zizhi_rl);
        ServerRule.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        // With a certificate on file, the certificates row opens the list screen and passes cid
        // "1" along.
        assertEquals("1", started(info, CertificationListActivity.class).getStringExtra("cid"));
    }
}

/*
 * Robolectric tests that drive the account screens (password and WeChat login, the kicked-out
 * notice, registration, agent settings and password reset) against the stub server held by the
 * ServerRule. Each test seeds users in the stub, then taps and types through the Ui helpers.
 * Because server replies arrive asynchronously, each test waits with ServerRule.await until the
 * screen finishes or shows the change. It then checks the stub's rows, the "user_info" and
 * "DATA_SET" preferences, App's static token and id, and which screen was started next. Tests that
 * pick from the category or channel grids call start() first.
 */
package com.lanrenia.medicine.account;

import static com.lanrenia.medicine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.common.hash.Hashing;
import com.google.gson.JsonObject;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.CityMultActivity;
import com.lanrenia.medicine.activity.ForgetPwdActivity;
import com.lanrenia.medicine.activity.KeshiSelectActivity;
import com.lanrenia.medicine.activity.LoginActivity;
import com.lanrenia.medicine.activity.ProvinceSelectActivity;
import com.lanrenia.medicine.activity.ProxySettingActivity;
import com.lanrenia.medicine.activity.RegisterActivity;
import com.lanrenia.medicine.activity.RegisterSettingActivity;
import com.lanrenia.medicine.activity.WebBaseActivity;
import com.lanrenia.medicine.application.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import stubs.server.Server;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own rule and stub server
     * through server.get().
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Robolectric's application for the current test; its shadow supplies started intents, the
     * package manager and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The tests read two files here: "user_info" (token, isdaili) and "DATA_SET" (channel,
     * accountname).
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The app's start, which loads the drug categories and channels. */
    private void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Setup returns before the app's load replies, so the test waits until the channel key
        // lands in DATA_SET.
        ServerRule.await(() -> prefs("DATA_SET").contains("channel"));
    }

    /**
     * Every seeded user has the password abc12345, which logIn types. With IsDaiLi 1 a login opens
     * MainActivity; with 0 it opens ProxySettingActivity, as the tests below show.
     */
    private JsonObject user(String account, int isDaiLi) {
        JsonObject user = server.get().addUser(account, "abc12345");
        user.addProperty("IsDaiLi", isDaiLi);
        return user;
    }

    /** Logs in on the login screen as a user would; it has finished when this returns. */
    private static LoginActivity logIn(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone_edit, account);
        type(login, R.id.login_pwd_edit, "abc12345");
        // Without the ticked agreement box the login is refused with a toast before any request,
        // as the first test shows.
        click(login, R.id.my_checkbox);
        click(login, R.id.login_btn);
        // The login reply is asynchronous, so returning only once the screen is finishing means
        // the next started activity is already recorded.
        ServerRule.await(login::isFinishing);
        return login;
    }

    @Test
    public void passwordLoginChecksItsFieldsThenKeepsTheSessionAndOpensMainForAnAgent() {
        JsonObject agent = user("13800000001", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[] toasts = {"账号不能为空", "请输入密码", "请勾选同意协议和隐私政策", "账号或密码错误"};
        // Each fill fixes what the toast of the same index complained of: the account for
        // "账号不能为空", a wrong password for "请输入密码", the box for the agreement toast, and the right
        // password for "账号或密码错误". This proves the checks run in the order account, password,
        // agreement, server.
        Runnable[] fills = {() -> type(login, R.id.login_phone_edit, "13800000001"), () -> type(login, R.id.login_pwd_edit, "wrong123"),
                () -> click(login, R.id.my_checkbox), () -> type(login, R.id.login_pwd_edit, "abc12345")};
        for (int i = 0; i < toasts.length; i++) {
            click(login, R.id.login_btn);
            toast(toasts[i]);
            fills[i].run();
        }
        click(login, R.id.login_btn);
        ServerRule.await(login::isFinishing);
        // A successful login keeps the token in two places, the preferences and App.TOKEN, and the
        // account name in DATA_SET.
        assertEquals(Server.str(agent, "Token"), prefs("user_info").getString("token", ""));
        assertEquals(Server.str(agent, "Token"), App.TOKEN);
        assertEquals(Server.str(agent, "Id"), App.userId);
        assertEquals("13800000001", prefs("DATA_SET").getString("accountname", ""));
        // open() asserts that the next started activity is MainActivity before building it.
        open(login, MainActivity.class);
    }

    @Test
    public void kickedOutStartShowsWhichClientTookOver() {
        // The true flag starts the login screen in its kicked-out form. The call gets the
        // application rather than an activity, so the intent is read from the application's
        // shadow.
        LoginActivity.start(app, true);
        Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("下线通知", dialog.getTitle());
        assertEquals("您的帐号已在移动端登录，如非本人操作，请及时修改密码", dialog.getMessage());
    }

    @Test
    public void weChatLoginNeedsWeChatThenLogsInTheBoundUserOrOpensRegister() {
        JsonObject user = user("13800000001", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.my_checkbox);
        click(login, R.id.iv_wx);
        toast("未检测到微信客户端");
        // Registering a package named com.tencent.mm with the shadow package manager is what makes
        // the second tap see WeChat as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        click(login, R.id.iv_wx);
        // No stub user has this device's openid yet, so the tap toasts and sends the user to
        // registration.
        toast("该微信未绑定账号，请先注册");
        started(login, RegisterActivity.class);

        String device = app.getPackageName() + ":" + Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // This openid is SHA-256 hex of package name plus ANDROID_ID, cut to 28 characters. Giving
        // it to the user binds this device, so the third tap logs that user in.
        user.addProperty("openid", Hashing.sha256().hashString(device, StandardCharsets.UTF_8).toString().substring(0, 28));
        click(login, R.id.iv_wx);
        ServerRule.await(login::isFinishing);
        assertEquals(Server.str(user, "Token"), App.TOKEN);
        open(login, MainActivity.class);
    }

    @Test
    public void loginScreenLinksOpenRegisterForgottenPasswordHelpCallAndAgreements() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_text);
        // started() consumes each start, so the next check sees the following one.
        started(login, RegisterActivity.class);
        click(login, R.id.forget_text);
        started(login, ForgetPwdActivity.class);
        // The call permission is granted first so that confirming the help dialog can start the
        // dial intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(login, R.id.help_text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("tel:0000-0000000", shadowOf(login).getNextStartedActivity().getDataString());
        TextView link = login.findViewById(R.id.tv_link);
        // The spans are in text order: the agreement, whose url is the stub's base url plus
        // home/Agreement, then the privacy policy.
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
        spans[0].onClick(link);
        assertEquals(server.get().url() + "home/Agreement", started(login, WebBaseActivity.class).getStringExtra("url"));
        spans[1].onClick(link);
        assertEquals("隐私政策", started(login, WebBaseActivity.class).getStringExtra("title"));
    }

    @Test
    public void registerWithTheSmsCodeLogsInThenTheNewAgentsSettingsLeadOnToMain() {
        // The settings screen reached after registering picks cells from the category and channel
        // grids, so the loaded data must be in DATA_SET.
        start();
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = controller.get();
        type(register, R.id.phone_edit, "13800000002");
        click(register, R.id.getcode_text);
        // The stub records each sent code in its "codes" table, which is where the code is read
        // back from later.
        toast("验证码发送成功");
        type(register, R.id.realname_edit, "张三");
        type(register, R.id.company_edit, "康安药业");
        type(register, R.id.pwd_edit, "abc12345");
        // The passwords differ on purpose, so the register click stops at "两次密码不一致". After they
        // match, it stops next at the missing place.
        type(register, R.id.pwd2_edit, "abc12346");
        click(register, R.id.my_checkbox);
        click(register, R.id.daili_checkbox);
        click(register, R.id.register_btn);
        toast("两次密码不一致");
        type(register, R.id.pwd2_edit, "abc12345");
        click(register, R.id.register_btn);
        toast("请选择常住地");

        click(register, R.id.my_place_rl);
        ProvinceSelectActivity places = open(register, ProvinceSelectActivity.class).get();
        // Province row 4 and then city row 0 give "河北省,石家庄市", as the assertion below shows.
        clickRow(places, R.id.recyclerView, 4);
        clickRow(places, R.id.recyclerView, 0);
        // Pausing and resuming the register screen makes it show the place picked on the other
        // screen before the check.
        controller.pause().resume();
        assertEquals("河北省,石家庄市", text(register, R.id.my_place_tv));
        // "1" is a wrong code, so the server answers "验证码错误" while every other field already
        // passes.
        type(register, R.id.code_edit, "1");
        click(register, R.id.register_btn);
        toast("验证码错误");
        type(register, R.id.code_edit, Server.str(server.get().table("codes").get(0), "code"));
        click(register, R.id.register_btn);
        ServerRule.await(register::isFinishing);
        JsonObject user = server.get().where("users", "AccountName", "13800000002").get(0);
        assertEquals("张三", Server.str(user, "RealName"));
        // The saved token shows that registration also logs the new user in.
        assertEquals(Server.str(user, "Token"), prefs("user_info").getString("token", ""));

        RegisterSettingActivity settings = open(register, RegisterSettingActivity.class).get();
        // The settings screen loads the user's settings asynchronously. The agent box ticked at
        // registration appears checked only after that reply.
        ServerRule.await(() -> ((CheckBox) settings.findViewById(R.id.daili_checkbox)).isChecked());
        assertEquals("河北省,石家庄市", text(settings, R.id.my_place_tv));
        clickCell(settings, R.id.proxy_type_gridview, 0);
        clickCell(settings, R.id.channel_gridview, 0);
        click(settings, R.id.keep_tv);
        ServerRule.await(settings::isFinishing);
        // Grid cell 0 of the category grid is 中成药.
        assertEquals("中成药", Server.str(user, "daili_type"));
        open(settings, MainActivity.class);
    }

    @Test
    public void agentSettingsAfterTheFirstLoginLoadThenSaveWithPlaceAndDepartment() {
        JsonObject user = user("13800000001", 0);
        user.addProperty("daili_sort", "代理商");
        user.addProperty("daili_type", "化学药");
        user.addProperty("qudao", "医院");
        user.addProperty("keshi", "内科");
        // The place is the literal text "null", which the screen treats as no place (see below).
        user.addProperty("czd", "null");
        start();
        ActivityController<ProxySettingActivity> controller = open(logIn("13800000001"), ProxySettingActivity.class);
        ProxySettingActivity settings = controller.get();
        // Waiting for the department text means the stored settings have been loaded into every
        // field before the checks.
        ServerRule.await(() -> text(settings, R.id.depart_tv).equals("内科"));
        assertTrue(((CheckBox) settings.findViewById(R.id.daili_checkbox)).isChecked());
        assertEquals("未设置", text(settings, R.id.my_place_tv));
        // the place the server keeps as the text null is no place
        click(settings, R.id.keep_tv);
        assertEquals("常驻地不能为空", ShadowToast.getTextOfLatestToast());

        click(settings, R.id.my_place_rl);
        ProvinceSelectActivity places = open(settings, ProvinceSelectActivity.class).get();
        clickRow(places, R.id.recyclerView, 4);
        // The city screen is started for a result. Rows 0 and 1 select 石家庄市 and 唐山市, and pick()
        // returns the result to the province screen, which then finishes.
        pick(places, CityMultActivity.class, cities -> {
            clickRow(cities, R.id.rv_content, 0);
            clickRow(cities, R.id.rv_content, 1);
            click(cities, R.id.tv_right);
        });
        assertTrue(places.isFinishing());
        // The pause and resume make the settings screen show the returned place.
        controller.pause().resume();
        click(settings, R.id.depart_rl);
        pick(settings, KeshiSelectActivity.class, departments -> {
            // Department row 1 (外科) is added to the stored 内科, giving "内科,外科".
            clickRow(departments, R.id.recycler_view, 1);
            click(departments, R.id.tv_right);
        });
        // Channel cell 1 (药店) is added to the stored 医院.
        clickCell(settings, R.id.channel_gridview, 1);
        click(settings, R.id.keep_tv);

        ServerRule.await(settings::isFinishing);
        assertEquals("河北省,石家庄市,唐山市", Server.str(user, "czd"));
        assertEquals("内科,外科", Server.str(user, "keshi"));
        assertEquals("化学药", Server.str(user, "daili_type"));
        assertEquals("医院,药店", Server.str(user, "qudao"));
        // Saving turns the user into an agent on the server and in the "isdaili" preference.
        assertEquals("1", Server.str(user, "IsDaiLi"));
        assertEquals(1, prefs("user_info").getInt("isdaili", 0));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        open(settings, MainActivity.class);
    }

    @Test
    public void agentSettingsCheckIdentityCategoryChannelPlaceInThatOrder() {
        // A user with no settings at all, so every check on the settings screen fails in turn.
        user("13800000001", 0);
        start();
        ProxySettingActivity settings = open(logIn("13800000001"), ProxySettingActivity.class).get();
        String[] toasts = {"身份类型不能为空", "药品类别不能为空", "渠道不能为空", "常驻地不能为空"};
        // Each fill satisfies the check that just failed. The last is empty because the place
        // check ends the run.
        Runnable[] fills = {() -> click(settings, R.id.daili_checkbox), () -> clickCell(settings, R.id.proxy_type_gridview, 0),
                () -> clickCell(settings, R.id.channel_gridview, 0), () -> { }};
        for (int i = 0; i < toasts.length; i++) {
            click(settings, R.id.keep_tv);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fills[i].run();
        }
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        JsonObject user = user("13800000001", 1);
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(reset, R.id.phone_edit, "13800000001");
        click(reset, R.id.getcode_text);
        // The get-code button is disabled once the send has gone through, so the code row exists
        // by the time it is read.
        ServerRule.await(() -> !reset.findViewById(R.id.getcode_text).isEnabled());
        type(reset, R.id.code_edit, Server.str(server.get().table("codes").get(0), "code"));
        type(reset, R.id.pwd_edit, "new12345");
        type(reset, R.id.pwd2_edit, "new12346");
        click(reset, R.id.resetpwd_btn);
        // The mismatch check runs before any request, so the toast is there without waiting.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.pwd2_edit, "new12345");
        click(reset, R.id.resetpwd_btn);
        ServerRule.await(reset::isFinishing);
        assertEquals("new12345", Server.str(user, "AccountPw"));
    }
}

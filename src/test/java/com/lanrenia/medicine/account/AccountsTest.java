package com.lanrenia.medicine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.activity.CityMultActivity;
import com.lanrenia.medicine.activity.ForgetPwdActivity;
import com.lanrenia.medicine.activity.KeshiSelectActivity;
import com.lanrenia.medicine.activity.ProvinceActivity;
import com.lanrenia.medicine.activity.ProvinceSelectActivity;
import com.lanrenia.medicine.activity.ProxySettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import stubs.server.Server;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The app's start, which loads the drug categories and channels. */
    private static void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ServerRule.await(() -> prefs("DATA_SET").contains("channel"));
    }

    /** The screen that from started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that from started for a result, lets use work it, and hands its result back. */
    private static <T extends Activity> void pick(Activity from, Class<T> type, Consumer<T> use) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        T picker = Robolectric.buildActivity(type, request.intent).setup().get();
        use.accept(picker);
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void clickRow(Activity activity, int list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickCell(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agentSettingsLoadThenSaveWithPlaceAndDepartmentAndOpenMain() {
        JsonObject user = server.logIn("13800000001");
        user.addProperty("daili_sort", "代理商");
        user.addProperty("daili_type", "化学药");
        user.addProperty("qudao", "医院");
        user.addProperty("keshi", "内科");
        start();
        ActivityController<ProxySettingActivity> controller = Robolectric.buildActivity(ProxySettingActivity.class,
                new Intent().putExtra("type", 1)).setup();
        ProxySettingActivity settings = controller.get();
        ServerRule.await(() -> text(settings, R.id.depart_tv).equals("内科"));
        assertTrue(((CheckBox) settings.findViewById(R.id.daili_checkbox)).isChecked());
        assertEquals("未设置", text(settings, R.id.my_place_tv));

        click(settings, R.id.my_place_rl);
        ProvinceSelectActivity places = next(settings, ProvinceSelectActivity.class);
        clickRow(places, R.id.recyclerView, 4);
        pick(places, CityMultActivity.class, cities -> {
            clickRow(cities, R.id.rv_content, 0);
            clickRow(cities, R.id.rv_content, 1);
            click(cities, R.id.tv_right);
        });
        assertTrue(places.isFinishing());
        controller.pause().resume();
        click(settings, R.id.depart_rl);
        pick(settings, KeshiSelectActivity.class, departments -> {
            clickRow(departments, R.id.recycler_view, 1);
            click(departments, R.id.tv_right);
        });
        clickCell(settings.findViewById(R.id.channel_gridview), 1);
        click(settings, R.id.keep_tv);

        ServerRule.await(settings::isFinishing);
        assertEquals("河北省,石家庄市,唐山市", Server.str(user, "czd"));
        assertEquals("内科,外科", Server.str(user, "keshi"));
        assertEquals("化学药", Server.str(user, "daili_type"));
        assertEquals("医院,药店", Server.str(user, "qudao"));
        assertEquals("1", Server.str(user, "IsDaiLi"));
        assertEquals(1, prefs("user_info").getInt("isdaili", 0));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        next(settings, MainActivity.class);
    }

    @Test
    public void agentSettingsCheckIdentityCategoryChannelPlaceInThatOrder() {
        server.logIn("13800000001");
        start();
        ProxySettingActivity settings = Robolectric.buildActivity(ProxySettingActivity.class).setup().get();
        String[] toasts = {"身份类型不能为空", "药品类别不能为空", "渠道不能为空", "常驻地不能为空"};
        Runnable[] fills = {() -> click(settings, R.id.daili_checkbox), () -> clickCell(settings.findViewById(R.id.proxy_type_gridview), 0),
                () -> clickCell(settings.findViewById(R.id.channel_gridview), 0), () -> { }};
        for (int i = 0; i < toasts.length; i++) {
            click(settings, R.id.keep_tv);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fills[i].run();
        }
    }

    @Test
    public void placePickerKeepsProvinceAndCityForTheJobForm() {
        ProvinceActivity places = Robolectric.buildActivity(ProvinceActivity.class, new Intent().putExtra("type", "shengcityupdate")).setup().get();
        clickRow(places, R.id.recyclerView, 4);
        clickRow(places, R.id.recyclerView, 1);
        assertTrue(places.isFinishing());
        assertEquals("河北省", prefs("user_info").getString("sprovince", ""));
        assertEquals("唐山市", prefs("user_info").getString("scity", ""));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        JsonObject user = server.get().addUser("13800000002", "old12345");
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.phone_edit)).setText("13800000002");
        click(reset, R.id.getcode_text);
        ServerRule.await(() -> !reset.findViewById(R.id.getcode_text).isEnabled());
        String code = Server.str(server.get().table("codes").get(0), "code");
        ((EditText) reset.findViewById(R.id.code_edit)).setText(code);
        ((EditText) reset.findViewById(R.id.pwd_edit)).setText("new12345");
        ((EditText) reset.findViewById(R.id.pwd2_edit)).setText("new12346");
        click(reset, R.id.resetpwd_btn);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.pwd2_edit)).setText("new12345");
        click(reset, R.id.resetpwd_btn);
        ServerRule.await(reset::isFinishing);
        assertEquals("new12345", Server.str(user, "AccountPw"));
    }
}

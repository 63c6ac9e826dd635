/*
 * Login screen that checks the account, password and agreement box, then signs in one of two ways:
 * with a password through LoginPresenter, or through a WeChat chain of UMShareAPI, getWXUserInfo
 * and loginWx. Both paths end in showUserResult. That method stores the profile in the user_info
 * preferences, copies key values into App's static fields, registers JPush tags and an alias, and
 * opens the next screen. initView must run before initData, because it opens the preferences,
 * creates the wait dialog and reads the remembered account name that initData puts into the phone
 * field.
 */
package com.lanrenia.medicine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanrenia.common.GlobalApplication;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.http.RxSchedulers;
import com.lanrenia.common.http.exception.WXUnBindException;
import com.lanrenia.common.utils.AppUtils;
import com.lanrenia.common.utils.PermissionActivity;
import com.lanrenia.common.utils.PermissionCallback;
import com.lanrenia.common.utils.UIUtils;
import com.lanrenia.medicine.HQYYApi;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.UserDetialBean;
import com.lanrenia.medicine.bean.WXResponseBean;
import com.lanrenia.medicine.customview.ClearEditText;
import com.lanrenia.medicine.customview.WaitDialog;
import com.lanrenia.medicine.mvp.iface.UserDetialView;
import com.lanrenia.medicine.mvp.ipresenter.LoginPresenter;
import com.lanrenia.medicine.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the UserDetialView given to LoginPresenter; the interface methods below are how the
 * presenter gets the credentials body and reports loading and results.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, UserDetialView {

    /**
     * This field has no BindView annotation, yet LoginActivity_ViewBinding still fills it with the
     * toolbar view, and initListener depends on that.
     */
    Toolbar toolbar;
    @BindView(R.id.login_phone_edit)
    ClearEditText mPhoneEditText;
    @BindView(R.id.login_pwd_edit)
    ClearEditText mPwdEditText;
    @BindView(R.id.register_text)
    TextView mRegisterTextView;
    @BindView(R.id.forget_text)
    TextView mForgetTextView;
    @BindView(R.id.help_text)
    TextView mHelpTextView;
    @BindView(R.id.login_btn)
    Button mLoginButton;
    @BindView(R.id.tv_link)
    TextView tv_link;
    @BindView(R.id.my_checkbox)
    CheckBox my_checkbox;
    @BindView(R.id.iv_wx)
    ImageView ivWx;

    /**
     * Points at the most recently initialised login screen. Set in initView, cleared when that
     * screen is destroyed.
     */
    public static LoginActivity instance = null;

    /**
     * Created when the instance is built, with this screen as both arguments, so it exists before
     * any lifecycle callback; the WeChat path also reports through it via succesLogin.
     */
    private LoginPresenter loginPresenter = new LoginPresenter(this,this);
    private WaitDialog mWaitDialog;
    private static final String KICK_OUT = "KICK_OUT";
    /**
     * user_info holds the signed-in profile, while DATA_SET only keeps the last account name so it
     * lasts between logins; initView opens both files and creates their editors.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences mSharedPreferences1;
    private SharedPreferences.Editor mEditor;
    private SharedPreferences.Editor mEditor1;
    private String username;
    private IWXAPI mIWXAPI;

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * CLEAR_TASK with NEW_TASK empties the current task so this screen becomes its only activity,
     * and NEW_TASK also lets a non-activity context start it; kickOut=true makes onParseIntent
     * show the kicked-out dialog.
     */
    public static void start(Context context, boolean kickOut) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KICK_OUT, kickOut);
        context.startActivity(intent);
    }

    /**
     * Both dialog hooks cope with being called before initView creates the dialog, and skip a show
     * or dismiss that would change nothing.
     */
    @Override
    public void showLoading() {
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void closeLoading() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }


    /**
     * Builds the credentials body with keys accountname and accountpw from the field text; a
     * JSONException is only printed, and the keys added before it are returned.
     */
    @Override
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accountname", mPhoneEditText.getText().toString());
            jsonObject.put("accountpw", mPwdEditText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void showUserResult(UserDetialBean userDetialBean) {
        // A null result returns here without navigating, so the login screen stays open.
        if (userDetialBean == null) return;
        // commit writes synchronously, so the whole profile is stored before the navigation below
        // starts.
        mEditor.putString("userid", userDetialBean.getJsonData().getId() + "");
        mEditor.putString("username", userDetialBean.getJsonData().getPcUsername());
        mEditor.putString("accountname", userDetialBean.getJsonData().getAccountName());
        mEditor.putString("HeadImg", userDetialBean.getJsonData().getHeadImg());
        mEditor.putString("RealName", userDetialBean.getJsonData().getRealName());
        mEditor.putString("linkTel", userDetialBean.getJsonData().getLinkTel());
        mEditor.putString("mobile", userDetialBean.getJsonData().getMobile());
        mEditor.putBoolean("IsOpen", userDetialBean.getJsonData().getIsOpen());
        mEditor.putString("ResPlace", userDetialBean.getJsonData().getResPlace());
        mEditor.putString("Company", userDetialBean.getJsonData().getCompany());
        mEditor.putString("JieShao", userDetialBean.getJsonData().getJieShao());
        mEditor.putString("nimid", userDetialBean.getJsonData().getNimID());
        mEditor.putString("token", userDetialBean.getJsonData().getToken());
        mEditor.putBoolean("islogin", true);
        mEditor.putBoolean("IsPrimary", userDetialBean.getJsonData().getIsPrimary());
        mEditor.putInt("isdaili", userDetialBean.getJsonData().getIsDaiLi());
        mEditor.putInt("flag", userDetialBean.getJsonData().getFlag());
        mEditor.putString("daili_sort", userDetialBean.getJsonData().getDaili_sort());
        mEditor.putInt("ShenFen", userDetialBean.getJsonData().getShenFen());
        mEditor.commit();


        // The account name is also kept in DATA_SET, which initView reads to fill in the phone
        // field on the next visit.
        mEditor1.putString("accountname", userDetialBean.getJsonData().getAccountName());
        mEditor1.commit();

        // App's static fields keep in-memory copies of the stored token, login flag, id and user
        // name.
        App.TOKEN = userDetialBean.getJsonData().getToken();
        App.islogin = true;
        App.userId = userDetialBean.getJsonData().getId() + "";
        App.username = userDetialBean.getJsonData().getPcUsername();

        // Push is resumed only when it had been stopped, so repeated logins make no extra resume
        // calls.
        if (JPushInterface.isPushStopped(GlobalApplication.getContext())) {
            JPushInterface.resumePush(GlobalApplication.getContext());
        }


        // isDaiLi equal to 1 goes to MainActivity with the mobile number; any other value, 0
        // included, goes to ProxySettingActivity marked as first login with type 1.
        if (userDetialBean.getJsonData().getIsDaiLi() == 1) {
            Intent intent1 = new Intent(LoginActivity.this, MainActivity.class);
            intent1.putExtra("bindphone", "bindphone");
            intent1.putExtra("mobile", userDetialBean.getJsonData().getMobile());
            startActivity(intent1);
        } else {
            Intent intent_set = new Intent(LoginActivity.this, ProxySettingActivity.class);
            intent_set.putExtra("login", "firstlogin");
            intent_set.putExtra("mobile", userDetialBean.getJsonData().getMobile());
            intent_set.putExtra("type", 1);
            startActivity(intent_set);
        }
        // finish only schedules teardown, so the toast and tag registration below still run.
        finish();
        ToastUtils.showToast(LoginActivity.this, "登陆成功", false);

        // Tags keep insertion order and duplicates collapse: daili_sort "A", province "P", an
        // empty city and flag 2 give {"A", "P", "Flag2", "Android"}, and a city equal to the
        // province adds nothing.
        Set tagSet = new LinkedHashSet();
        String tag_s_daili = userDetialBean.getJsonData().getDaili_sort();

        if(!TextUtils.isEmpty(tag_s_daili)) {
            tagSet.add(tag_s_daili);
        }
        String province = userDetialBean.getJsonData().getProvince();
        if(!TextUtils.isEmpty(province)) {
            tagSet.add(province);
        }
        String city = userDetialBean.getJsonData().getCity();
        if(!TextUtils.isEmpty(city)) {
            tagSet.add(city);
        }
        tagSet.add("Flag" + userDetialBean.getJsonData().getFlag());
        tagSet.add("Android");

        // Both calls use sequence 1, the same number initView uses when it passes null for tags
        // and alias.
        String alias = "qgyyzs_" + userDetialBean.getJsonData().getAccountName();
        JPushInterface.setTags(App.getContextObject(), 1, tagSet);
        JPushInterface.setAlias(App.getContextObject(), 1, alias);
    }

    /**
     * Acts only when start passed kickOut=true; the kicked client type from the NIM auth service
     * chooses the label put into the kickout_content format string.
     */
    private void onParseIntent() {
        if (getIntent().getBooleanExtra(KICK_OUT, false)) {
            int type = NIMClient.getService(AuthService.class).getKickedClientType();
            String client;
            // 4 maps to the desktop label, 16 to web and 32 to server; every other value, an
            // unknown one included, gets the mobile label.
            switch (type) {
                case 4:
                    client = "电脑端";
                    break;
                case 16:
                    client = "网页端";
                    break;
                case 32:
                    client = "服务端";
                    break;
                default:
                    client = "移动端";
                    break;
            }

            EasyAlertDialogHelper.showOneButtonDiolag(LoginActivity.this, getString(R.string.kickout_notify),
                    String.format(getString(R.string.kickout_content), client), getString(R.string.ok), true, null);
        }
    }

    @Override
    public void initData() {
        onParseIntent();

        // username is set by initView; an empty value leaves the field blank.
        mPhoneEditText.setText(username);
        if(!TextUtils.isEmpty(username)) {
            // Puts the cursor after the filled-in account, e.g. offset 11 for an 11-character
            // number.
            mPhoneEditText.setSelection(username.length());
        }

    }

    @Override
    public void initView() {
        // onDestroy clears this reference only while it still points at this screen.
        instance = this;

        mWaitDialog = new WaitDialog(this);
        mSharedPreferences = getSharedPreferences("user_info", Activity.MODE_PRIVATE);
        mSharedPreferences1 = getSharedPreferences("DATA_SET", Activity.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor1 = mSharedPreferences1.edit();
        username = mSharedPreferences1.getString("accountname","");

        // Called with null here on every initView, and with real values in showUserResult, both
        // under sequence 1.
        JPushInterface.setTags(this, 1, null);
        JPushInterface.setAlias(this, 1, null);

        setTextLinkClick(tv_link);

    }

    private void setTextLinkClick(TextView text) {
        text.setMovementMethod(LinkMovementMethod.getInstance());//必须代码控制TextView可以点击

        // In this 13-character text, 《用户协议》 covers 0 to 6 and 《隐私政策》 covers 7 to 13, with
        // exclusive ends, so 和 at index 6 is not linked; changing the wording means recomputing
        // both ranges.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("《用户协议》和《隐私政策》");

        //设置点击部分文字
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                jumpToH5("用户协议", HQYYRest.BASE_URL + "home/Agreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super sets the underline and link colour first, then this line replaces the
                // colour.
                ds.setColor(UIUtils.getColor(R.color.color_2f5cb2));
            }
        };
        spanBuilder.setSpan(clickSpan1, 0, 6, 0);

        //设置点击部分文字
        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                jumpToH5("隐私政策", HQYYRest.BASE_URL + "home/PrivateAgreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(UIUtils.getColor(R.color.color_2f5cb2));
            }
        };
        spanBuilder.setSpan(clickSpan2, 7, 13, 0);

        text.setText(spanBuilder, TextView.BufferType.SPANNABLE);
        text.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the agreement page in WebBaseActivity, passing title and url extras.
     */
    private void jumpToH5(String title, String url) {
        Intent intent = new Intent(LoginActivity.this, WebBaseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        mLoginButton.setOnClickListener(this);
        mForgetTextView.setOnClickListener(this);
        mRegisterTextView.setOnClickListener(this);
        mHelpTextView.setOnClickListener(this);
        ivWx.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login_btn:

                // The checks run left to right and stop at the first failure, so only one toast
                // appears; with an empty account and an unticked box, only the account error is
                // shown.
                if (judgePhone() && judgePwd() && judgeCheck()) {

                    loginPresenter.Login();
                }

                break;

            case R.id.register_text:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);//注册
                startActivity(intent);

                break;

            case R.id.forget_text:
                Intent intent1 = new Intent(LoginActivity.this, ForgetPwdActivity.class);//忘记密码
                startActivity(intent1);
                break;

            case R.id.help_text://需要帮助
                new AlertDialog.Builder(this).setMessage("需要帮助：0000-0000000").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result is set to RESULT_OK before the call permission is requested.
                        setResult(RESULT_OK);
                        // The call intent is sent only after CALL_PHONE is granted, and
                        // ACTION_CALL dials directly; a denial does nothing.
                        PermissionActivity.request(LoginActivity.this, new String[]{Manifest
                                .permission.CALL_PHONE}, "permission_call_phone", new PermissionCallback() {
                            @Override
                            public void hasPermission() {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                Uri date = Uri.parse("tel:0000-0000000");
                                intent.setData(date);
                                startActivity(intent);
                            }

                            @Override
                            public void noPermission() {

                            }
                        });

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
                break;
            case R.id.iv_wx://微信登录
                // WeChat sign-in also needs the agreement box and an installed WeChat client; the
                // result arrives in authListener.
                if (judgeCheck()) {
                    if (AppUtils.isWeixinAvilible(mContext)) {
                        //这个是登录的方法
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                    } else {
                        ToastUtils.showToast(GlobalApplication.getContext(), "未检测到微信客户端",false);
                    }
                }

                break;

        }

    }


    /***
     * 用户名
     *
     * @return
     */
    private boolean judgePhone() {
        // Trimmed, so an account made only of spaces counts as empty.
        String phone = mPhoneEditText.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(LoginActivity.this, "账号不能为空", false);

            return false;
        }
        return true;
    }

    /**
     * 检测密码
     *
     * @return
     */
    private boolean judgePwd() {
        // Not trimmed, so a password made of spaces passes.
        String pwd = mPwdEditText.getText().toString();

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(LoginActivity.this, "请输入密码", false);
            return false;
        }


        return true;
    }


    /**
     * Returns false with a toast when the box is unticked; both sign-in paths share it.
     */
    private boolean judgeCheck() {
        boolean isChecked = my_checkbox.isChecked();
        if (!isChecked) {
            ToastUtils.showToast(LoginActivity.this, "请勾选同意协议和隐私政策", false);
            return false;
        }
        return isChecked;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer LoginActivity may already have replaced instance, and this check keeps that
        // newer reference.
        if (instance == this) {
            instance = null;
        }
    }


    //微信登录返回
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Logs only the key names, not the token values.
            Log.d("onComplete", new Gson().toJson(data.keySet()));
            // A missing key gives null here, and getWXInfo passes that null on in its map.
            getWXInfo(data.get("access_token"), data.get("openid"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.d("onComplete", String.valueOf(t.getMessage()));
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * Second step of WeChat sign-in: sends the access token and openid to getWXUserInfo and hands
     * the returned profile to loginWx; on failure it toasts the throwable's text.
     */
    private void getWXInfo(String access_token, String openid) {

        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("openid", openid);

        HQYYRest.getInstance().create(HQYYApi.class).getWXUserInfo(map)
                .compose(RxSchedulers.compose())
                .subscribe(response -> {
                            Log.d("wxUseinfo", new Gson().toJson(response));
                            loginWx(response);
                        },

                        throwable -> {
                            ToastUtils.showToast(mContext, throwable.toString(), false);
                        }
                );
    }

    private void loginWx(Object response) {
        // The response is typed as Object, so it is serialised and parsed again to read its fields
        // as a WXResponseBean.
        WXResponseBean responseBean = new Gson().fromJson(new Gson().toJson(response), WXResponseBean.class);
        // An empty openid ends the chain with a retry toast.
        if (!TextUtils.isEmpty(responseBean.getOpenid())) {
            HashMap<String, String> stringMap = new HashMap<>();
            stringMap.put("country", responseBean.getCountry());
            stringMap.put("headimgurl", responseBean.getHeadimgurl());
            stringMap.put("province", responseBean.getProvince());
            stringMap.put("nickname", responseBean.getNickname());
            stringMap.put("u_nionid", responseBean.getUnionid());
            stringMap.put("openid", responseBean.getOpenid());
            stringMap.put("city", responseBean.getCity());

            // The profile map is turned into JSON and passed through AesUtils.AesString before the
            // loginWx call; the returned user data is wrapped in a UserDetialBean and handed to
            // the presenter's succesLogin.
            HQYYRest.getInstance().create(HQYYApi.class).loginWx(AesUtils.AesString(new Gson().toJson(stringMap)))
                    .compose(RxSchedulers.compose()).subscribe(data -> {
                UserDetialBean dataBean = new UserDetialBean();
                dataBean.setJsonData(data);
                loginPresenter.succesLogin(dataBean);
            }, e -> {
                // An unbound WeChat account opens RegisterActivity, and the error toast below is
                // still shown in that case.
                if (e instanceof WXUnBindException) {
                    startActivity(new Intent(this, RegisterActivity.class));
                }
                Log.d("wxlogin", String.valueOf(e.getMessage()));
                ToastUtils.showToast(GlobalApplication.getContext(), e.getMessage(), false);
            });
        } else {
            ToastUtils.showToast(GlobalApplication.getContext(), "获取微信失败，请重试", false);
        }
    }
}

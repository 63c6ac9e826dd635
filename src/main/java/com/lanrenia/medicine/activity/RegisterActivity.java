/*
 * Runs a sign-up screen. It checks the phone, name, password, company, agreement and identity-type
 * inputs, then posts a registration JSON through RegisterPresenter and, on a non-null result, logs
 * in at once through LoginPresenter. Two anonymous StringView objects serve the code request and
 * the registration request. The activity itself is the UserDetialView for login: it builds the
 * login body and stores the returned profile in two SharedPreferences files and static App fields
 * before moving on. The invite code comes either from the clipboard, checked after every resume,
 * or from a text field whose watcher copies it into inviteCode.
 */
package com.lanrenia.medicine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.lanrenia.common.GlobalApplication;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.utils.UIUtils;
import com.lanrenia.medicine.MainActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.UserDetialBean;
import com.lanrenia.medicine.customview.ClearEditText;
import com.lanrenia.medicine.customview.MyCountTimer;
import com.lanrenia.medicine.customview.WaitDialog;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.mvp.iface.UserDetialView;
import com.lanrenia.medicine.mvp.ipresenter.LoginPresenter;
import com.lanrenia.medicine.mvp.ipresenter.RegisterCodePresenter;
import com.lanrenia.medicine.mvp.ipresenter.RegisterPresenter;
import com.lanrenia.medicine.utils.LogUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener , UserDetialView {

    @BindView(R.id.account)
    ClearEditText mPhoneEditText;
    @BindView(R.id.pwd)
    ClearEditText mPwdEditText;
    @BindView(R.id.RealName)
    ClearEditText mRealNameEditText;
    @BindView(R.id.company)
    ClearEditText mCompanyEditText;
    /**
     * The label texts of this checkbox and the next one are joined by getDaili_sort into the
     * daili_sort value. This one being checked also routes a new account to
     * RegisterSettingActivity.
     */
    @BindView(R.id.select_daili)
    CheckBox mCbDaili;
    @BindView(R.id.select_changshang)
    CheckBox mCbChangshang;
    @BindView(R.id.code)
    EditText mCodeEditText;
    @BindView(R.id.getcode_text)
    TextView mgetCodeTextView;
    @BindView(R.id.register_btn)
    Button mRegisterButton;
    @BindView(R.id.tv_place)
    TextView mTvPlace;
    @BindView(R.id.my_place_rl)
    RelativeLayout rlPlace;
    @BindView(R.id.pwd2)
    ClearEditText mPwd2EditText;
    /**
     * This is the agreement checkbox. initView unchecks it, and judgeCheckBox blocks registration
     * until the user ticks it.
     */
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    /**
     * This is the manual invite-code input. Its watcher writes the trimmed text into inviteCode on
     * every edit.
     */
    @BindView(R.id.et_code)
    ClearEditText et_code;
    @BindView(R.id.textView)
    TextView mTextView;
    /**
     * This view is visible only when the clipboard supplied a code. Clicking it switches back to
     * manual entry and clears inviteCode.
     */
    @BindView(R.id.tv_havecode)
    TextView tv_havecode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_code)
    TextView tv_code;

    private RegisterPresenter mRegisterPresenter;
    private RegisterCodePresenter codePresenter;

    /**
     * Holds the string returned by a successful code request; judgeCode compares the typed code
     * against it.
     */
    private String codeString = "";
    private String sendPhone;
    /**
     * Sent as tjcode in the registration body. The field watcher, the clipboard check and the
     * tv_havecode click all overwrite it. Its empty default keeps the key present even when no
     * code was given.
     */
    private String inviteCode = "";

    private WaitDialog mWaitDialog;
    /**
     * The user_info file receives the full profile after login and holds the ResPlace value read
     * in onResume.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * The DATA_SET file stores only the account name after login.
     */
    private SharedPreferences mSharedPreferences1;
    private SharedPreferences.Editor mEditor1;

    /**
     * Built during field initialization with this activity as both view and context. Login
     * therefore reads its credentials from the activity's getJsonString and reports back to
     * showUserResult.
     */
    private LoginPresenter mLoginPresenter = new LoginPresenter(this, this);

    /**
     * This StringView serves the registration request and shows the shared wait dialog while the
     * request runs.
     */
    private StringView registerView = new StringView() {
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

        // Builds the registration body straight from the form. The phone and password are sent
        // untrimmed, while the verification code is trimmed. If a put throws, the keys already
        // added are still returned.
        @Override
        public String getJsonString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("accountname", mPhoneEditText.getText().toString());
                jsonObject.put("accountpw", mPwdEditText.getText().toString());
                jsonObject.put("realname", mRealNameEditText.getText().toString());
                jsonObject.put("loginmobileguid", "");
                jsonObject.put("daili_sort", getDaili_sort());
                jsonObject.put("ResPlace", mTvPlace.getText().toString());
                jsonObject.put("Company", mCompanyEditText.getText().toString());
                jsonObject.put("yzm", mCodeEditText.getText().toString().trim());
                jsonObject.put("tjcode",inviteCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @Override
        public void showStringResult(String stringBaseBean) {
            // A null result ends the flow silently. Any non-null string counts as success and
            // chains into login, which reuses the same phone and password fields.
            if (stringBaseBean == null) {
                return;
            }
            ToastUtils.showToast(RegisterActivity.this, "注册成功，正在自动登录", true);
            mLoginPresenter.Login();
        }

        @Override
        public void showToast(String string) {

        }
    };

    /**
     * This StringView serves the verification-code request and shows no loading dialog.
     */
    private StringView codeView = new StringView() {
        @Override
        public void showLoading() {
        }

        @Override
        public void closeLoading() {
        }

        @Override
        public String getJsonString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mobile", mPhoneEditText.getText().toString().trim());
                LogUtils.e(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        // Keeps the returned string as the expected code and starts a new countdown on the
        // get-code text view. Each successful request creates its own timer.
        @Override
        public void showStringResult(String stringBaseBean) {
            if (stringBaseBean==null){
                return;
            }
            codeString = stringBaseBean;
            MyCountTimer mMyCountTimer = new MyCountTimer(mgetCodeTextView);
            mMyCountTimer.start();
            ToastUtils.showToast(RegisterActivity.this, "验证码发送成功", true);
        }

        @Override
        public void showToast(String string) {

        }
    };

    /**
     * Creates the wait dialog and both preference editors that the login callback later writes
     * through.
     */
    @Override
    public void initView() {
        mCheckBox.setChecked(false);
        mWaitDialog = new WaitDialog(this);

        mSharedPreferences = getSharedPreferences("user_info", android.content.Context.MODE_PRIVATE);
        mSharedPreferences1 = getSharedPreferences("DATA_SET", android.content.Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor1 = mSharedPreferences1.edit();


        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inviteCode = s.toString().trim();
            }
        });

        setTextLinkClick(mTextView);
    }

    /**
     * setMovementMethod is required for the ClickableSpan regions to receive taps. The
     * 13-character text splits into the first bracketed title at indexes 0 to 5 and a joining
     * character at 6. The second bracketed title sits at 7 to 12, matching the end-exclusive
     * ranges 0–6 and 7–13.
     */
    private void setTextLinkClick(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder ssb = new SpannableStringBuilder("《用户协议》和《隐私政策》");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                jumpToH5("用户协议",HQYYRest.BASE_URL + "home/Agreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call applies the default link styling, such as the underline. The
                // color set next overrides the default link color.
                super.updateDrawState(ds);
                ds.setColor(UIUtils.getColor(R.color.color_2f5cb2));

            }
        }, 0, 6, 0);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                jumpToH5("隐私政策",HQYYRest.BASE_URL + "home/PrivateAgreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(UIUtils.getColor(R.color.color_2f5cb2));

            }
        }, 7, 13, 0);
        textView.setText(ssb, TextView.BufferType.SPANNABLE);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens WebBaseActivity with the page title and absolute URL as extras.
     */
    private void jumpToH5(String title,String url) {
        Intent intent = new Intent(this, WebBaseActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    // Takes an invite code from the clipboard if one is there, otherwise shows the input for it
    private void dealClipData() {
        // Only the first clip item is examined. coerceToText turns non-text items, such as URIs,
        // into text. If there is no clipboard or clip, the visibility of the invite views and
        // inviteCode stay as they were.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                ClipData.Item item = clip.getItemAt(0);
                if (item != null) {
                    CharSequence content = item.coerceToText(GlobalApplication.getContext());
                    if (isInviteCode(content)){
                        inviteCode = content.toString().trim();
                        tv_havecode.setVisibility(View.VISIBLE);
                        tv_code.setVisibility(View.GONE);
                        et_code.setVisibility(View.GONE);
                    }else {
                        // The shown input's text is the code again, not an earlier clipboard code
                        inviteCode = et_code.getText().toString().trim();
                        tv_havecode.setVisibility(View.GONE);
                        tv_code.setVisibility(View.VISIBLE);
                        et_code.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    // An invite code is an 8-digit number
    private boolean isInviteCode(CharSequence content) {
        // parseInt throws on non-digits or on values beyond int range, and the catch turns that
        // into false. For example, "12345678" passes, and " 12345678 " passes after trimming.
        // "00012345" parses to 12345 and fails the lower bound, and "10000000" fails because the
        // test is strictly greater.
        boolean res = false;
        try {
            if (content!=null){
                String temp = content.toString().trim();
                int resN = Integer.parseInt(temp);
                if (resN>10000000&&temp.length()==8){
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return res;

    }

    /**
     * Re-reads ResPlace from user_info on every resume, so a place stored there while another
     * screen was open appears on return. An empty value or the literal "null" falls back to the
     * placeholder.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences mSharedPreferences = getSharedPreferences("user_info", android.content.Context.MODE_PRIVATE);
        String ResPlace = mSharedPreferences.getString("ResPlace", "请选择");
        if (!TextUtils.isEmpty(ResPlace) && !ResPlace.equals("null")) {
            mTvPlace.setText(ResPlace);
        } else {
            mTvPlace.setText("请选择");
        }

        // Posting to the decor view delays the clipboard read until the current message finishes,
        // so it runs after the resume work completes.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                dealClipData();
            }
        });
    }

    /**
     * These three methods make the activity the loading view for the login presenter, using the
     * same wait dialog as registration.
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

    /**
     * This is the login body: the same untrimmed phone and password that were just registered,
     * plus an empty loginmobileguid.
     */
    @Override
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accountname", mPhoneEditText.getText().toString());
            jsonObject.put("accountpw", mPwdEditText.getText().toString());
            jsonObject.put("loginmobileguid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Runs when login answers after an automatic post-registration login. A null bean stops
     * everything, including navigation, so the user stays on this screen.
     */
    @Override
    public void showUserResult(UserDetialBean userDetialBean) {
        if (userDetialBean == null) {
            return;
        }
        // commit writes synchronously, so the profile is on disk before the next screen starts.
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
        mEditor.putString("nimid", userDetialBean.getJsonData().getNimID());
        mEditor.putString("JieShao", userDetialBean.getJsonData().getJieShao());

        mEditor.putString("token", userDetialBean.getJsonData().getToken());
        mEditor.putBoolean("islogin", true);
        mEditor.putBoolean("IsPrimary", userDetialBean.getJsonData().getIsPrimary());
        mEditor.putInt("isdaili", userDetialBean.getJsonData().getIsDaiLi());
        mEditor.putInt("flag", userDetialBean.getJsonData().getFlag());
        mEditor.putString("daili_sort", userDetialBean.getJsonData().getDaili_sort());
        mEditor.commit();

        mEditor1.putString("accountname", userDetialBean.getJsonData().getAccountName());
        mEditor1.commit();


        // The static App fields mirror the token, login flag, id and user name for code that reads
        // them without preferences.
        App.TOKEN = userDetialBean.getJsonData().getToken();
        App.islogin = true;
        App.userId = userDetialBean.getJsonData().getId() + "";
        App.username = userDetialBean.getJsonData().getPcUsername();

        if (mCbDaili.isChecked()) {
            Intent intent = new Intent(this, RegisterSettingActivity.class);
            intent.putExtra("type", 1);

            // A new editor is taken because the earlier one has already been committed. It adds
            // the chosen place as dailiArea and repeats the mobile number.
            mEditor = mSharedPreferences.edit();
            mEditor.putString("dailiArea", mTvPlace.getText().toString());
            mEditor.putString("mobile", userDetialBean.getJsonData().getMobile());
            mEditor.commit();

            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        // Closes the login screen if it is still alive, so going back does not return to it.
        if (LoginActivity.instance != null) {
            LoginActivity.instance.finish();
        }

        // The activity is finished before the toast and the push tags are sent. Those steps still
        // use this instance as context until it is destroyed.
        finish();

        ToastUtils.showToast(this, "登陆成功", true);
        // The LinkedHashSet drops duplicates and keeps insertion order, so empty profile values
        // are skipped. For example, daili_sort "A", province "P" and flag 2 give the tags A, P,
        // Flag2 and Android.
        Set<String> tagSet = new LinkedHashSet<String>();
        if (!TextUtils.isEmpty(userDetialBean.getJsonData().getDaili_sort())){
            tagSet.add(userDetialBean.getJsonData().getDaili_sort());
        }
        if (!TextUtils.isEmpty(userDetialBean.getJsonData().getProvince())){
            tagSet.add(userDetialBean.getJsonData().getProvince());
        }
        if (!TextUtils.isEmpty(userDetialBean.getJsonData().getCity())){
            tagSet.add(userDetialBean.getJsonData().getCity());
        }
        tagSet.add("Flag"+userDetialBean.getJsonData().getFlag());
        tagSet.add("Android");
        String accountname = "qgyyzs_"+userDetialBean.getJsonData().getAccountName();

        // Both push calls use sequence number 1. The alias is the account name behind a fixed
        // prefix.
        JPushInterface.setTags(App.getContextObject(), 1, tagSet);
        JPushInterface.setAlias(App.getContextObject(), 1, accountname);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void showToast(String string) {

    }

    @Override
    public void initData() {
        // Each presenter gets its own StringView, so code and registration results reach separate
        // callbacks.
        mRegisterPresenter = new RegisterPresenter(registerView, this);
        codePresenter = new RegisterCodePresenter(codeView, this);
    }

    /**
     * The toolbar arrow closes the screen. The other four clickable views are routed to onClick.
     */
    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mgetCodeTextView.setOnClickListener(this);
        mRegisterButton.setOnClickListener(this);
        rlPlace.setOnClickListener(this);
        tv_havecode.setOnClickListener(this);
    }

    /**
     * Returns the checked labels in a fixed order. Both checked gives "label1,label2", one checked
     * gives its label alone, and none gives the empty string that isCbCheck rejects.
     */
    private String getDaili_sort() {
        if (mCbDaili.isChecked() && mCbChangshang.isChecked()) {
            return mCbDaili.getText().toString() + "," + mCbChangshang.getText().toString();
        } else if (mCbDaili.isChecked() && !mCbChangshang.isChecked()) {
            return mCbDaili.getText().toString();
        } else if (mCbChangshang.isChecked() && !mCbDaili.isChecked()) {
            return mCbChangshang.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getcode_text:
                // A code is requested only for a phone number that passes judgePhone. The trimmed
                // number is remembered in sendPhone.
                if (judgePhone()) {
                    sendPhone = mPhoneEditText.getText().toString().trim();
                    codePresenter.getCode();
                }
                break;
            case R.id.my_place_rl:
                intent = new Intent(this, ProvinceSelectActivity.class);
                intent.putExtra("proxy", "5");
                // The text "未设置" means no place is set and sends empty values. Any other text is
                // split at commas: "A,B" gives province A and city B, while "A" gives province A
                // and an empty city.
                if (mTvPlace.getText().toString().equals("未设置")) {
                    intent.putExtra("province", "");
                    intent.putExtra("city", "");
                } else {
                    String[] split = mTvPlace.getText().toString().split(",");
                    if (split.length == 2) {
                        intent.putExtra("province", split[0]);
                        intent.putExtra("city", split[1]);
                    } else {
                        intent.putExtra("province", split[0]);
                        intent.putExtra("city", "");
                    }
                }
                startActivity(intent);
                break;
            case R.id.register_btn:
                LogUtils.e("sort" + getDaili_sort());
                // The && chain stops at the first failed check, so only that check's toast
                // appears, in this order: phone, name, password, company, agreement, identity
                // type.
                if (judgePhone() && judgeNickName() && judgePwd() && judgeCompany() && judgeCheckBox() && isCbCheck()) {
                    // The place must differ from the placeholder that onResume shows when nothing
                    // is stored.
                    if (!mTvPlace.getText().toString().equals("请选择")) {
                        mRegisterPresenter.Register();
                    } else {
                        ToastUtils.showToast(this, "请选择常住地", true);
                    }
                }
                break;
            case R.id.tv_havecode:
                // Clears inviteCode without touching the text in et_code. The watcher only fires
                // on edits, so any old text in the field is not sent unless it is changed.
                tv_havecode.setVisibility(View.GONE);
                tv_code.setVisibility(View.VISIBLE);
                et_code.setVisibility(View.VISIBLE);
                inviteCode = "";
                break;

        }
    }

    private boolean isCbCheck() {
        if (TextUtils.isEmpty(getDaili_sort())) {
            ToastUtils.showToast(this, "请选择一个身份类型", true);
            return false;
        } else {
            return true;
        }

    }

    /**
     * The pattern needs exactly 11 digits: a 1, then a digit from 1 to 9, then nine more digits.
     * For example, 13812345678 matches and 10812345678 does not. The text is not trimmed, so
     * surrounding spaces fail.
     */
    public boolean judgePhone() {
        if (TextUtils.isEmpty(mPhoneEditText.getText())) {
            ToastUtils.showToast(this, "手机号不能为空", true);
            return false;
        } else if (mPhoneEditText.getText().toString().matches("[1][123456789]\\d{9}")) {
            return mPhoneEditText.getText().toString().matches("[1][123456789]\\d{9}");
        } else {
            ToastUtils.showToast(this, "手机号输入有误，请重新输入", true);
            return mPhoneEditText.getText().toString().matches("[1][123456789]\\d{9}");
        }
    }

    /**
     * Checks run in this order: empty password, empty confirmation, mismatch, then format. The
     * match uses trimmed text, but the format test uses the raw password. The format needs 8 to 16
     * letters and digits with at least one of each, so "abc12345" passes while "12345678" and
     * "abcdefgh" fail.
     */
    private boolean judgePwd() {
        if (TextUtils.isEmpty(mPwdEditText.getText().toString().trim())) {
            ToastUtils.showToast(this, "密码不能为空", true);
            return false;
        } else {
            if (TextUtils.isEmpty(mPwd2EditText.getText().toString().trim())) {
                ToastUtils.showToast(this, "确认密码不能为空", true);
                return false;
            } else {
                if (mPwd2EditText.getText().toString().trim().equals(mPwdEditText.getText().toString().trim())) {
                    if (mPwdEditText.getText().toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")) {
                        return true;
                    } else {
                        ToastUtils.showToast(this, "密码必须是8到16位且为数字字母组合", true);
                        return false;
                    }
                } else {
                    ToastUtils.showToast(this, "两次密码不一致", true);
                    return false;
                }
            }
        }
    }

    /**
     * Compares the trimmed input with the code stored by the last successful request. Before any
     * request that stored value is the empty string.
     */
    private boolean judgeCode() {
        if (TextUtils.isEmpty(mCodeEditText.getText())) {
            ToastUtils.showToast(this, "验证码不能为空", true);
            return false;
        } else {
            if (mCodeEditText.getText().toString().trim().equals(codeString)) {
                return true;
            } else {
                ToastUtils.showToast(this, "验证码输入有误", true);
                return false;
            }
        }
    }

    /**
     * This check only rejects an empty field; whitespace alone passes.
     */
    private boolean judgeNickName() {
        if (TextUtils.isEmpty(mRealNameEditText.getText())) {
            ToastUtils.showToast(this, "姓名不能为空", true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * As with the name, only a completely empty company field is rejected.
     */
    private boolean judgeCompany() {
        if (TextUtils.isEmpty(mCompanyEditText.getText())) {
            ToastUtils.showToast(this, "所在公司不能为空", true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Registration requires the agreement box, which initView always starts unchecked.
     */
    private boolean judgeCheckBox() {
        if (!mCheckBox.isChecked()) {
            ToastUtils.showToast(this, "请同意协议", true);
            return false;
        } else {
            return true;
        }
    }



}

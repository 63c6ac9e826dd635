/*
 * Settings screen whose state comes from stored strings and one version reply. initView reads the
 * push flag and the cache size. initData fetches the newest version into the version field, which
 * both the red mark and checkVersion read. The push switch and its row both go through the
 * switch's change listener, and logging off and signing out both end in signOut.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.http.RxSchedulers;
import com.lanrenia.common.utils.SpUtils;
import com.lanrenia.medicine.BuildConfig;
import com.lanrenia.medicine.HQYYApi;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.base.UrlConstants;
import com.lanrenia.medicine.customview.LogOffDialog;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.io.File;

import kotlin.Unit;

/**
 * 设置: push on or off (kept as UrlConstants.KEY_STOP_PUSH), the cache, the newest version (a red
 * mark until its update was looked at, UrlConstants.KEY_VERSION_CODE), the agreement, privacy
 * and about pages, deleting the account and signing out.
 */
public class SettingActivity extends BaseActivity {

    Toolbar toolbar;
    TextView mSignOutTextView;
    RelativeLayout rl_logout;
    TextView tvCache;
    ImageView imgRed;
    TextView mTvVersion;
    RelativeLayout rlVersion;
    RelativeLayout mPushRelativeLayout;
    RelativeLayout mSceretRelativeLayout;
    RelativeLayout rl_privacy;
    RelativeLayout mAboutRelativeLayout;
    RelativeLayout mClearCache;
    Switch audio_switch;

    /** The newest version: versionCode, versionName, content; null until it came. */
    private JSONObject version;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Only a stored "1" means push is stopped; an unset value or any other value shows the
        // switch on.
        audio_switch.setChecked(!"1".equals(SpUtils.getString(this, UrlConstants.KEY_STOP_PUSH)));
        // size walks the whole cache directory tree.
        tvCache.setText(Formatter.formatFileSize(this, size(getCacheDir())));
        mTvVersion.setText("v" + BuildConfig.VERSION_NAME);
    }

    @Override
    protected void initData() {
        // The request body is the fixed JSON {"type":"android"} passed through AesUtils.AesString.
        send(ApiUtils.getVersionApi().getVersion(AesUtils.AesString("{\"type\":\"android\"}")), reply -> {
            // The whole reply is parsed again from its string form, and only its jsonData object
            // is kept.
            version = JSONObject.parseObject(reply.toString()).getJSONObject("jsonData");
            String code = version.getString("versionCode");
            // Compared as integers, so a server versionCode of 12 against a build with versionCode
            // 11 counts as newer.
            boolean newer = version.getIntValue("versionCode") > BuildConfig.VERSION_CODE;
            // The mark appears only for a newer version whose code differs from the one stored by
            // checkVersion; once 12 is stored, a server code of 12 keeps the mark hidden.
            imgRed.setVisibility(newer && !code.equals(SpUtils.getString(this, UrlConstants.KEY_VERSION_CODE)) ? View.VISIBLE : View.GONE);
            if (newer) {
                mTvVersion.setText("发现新版本 v" + version.getString("versionName"));
            }
        });
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        // Toggling the switch runs its change listener, so tapping the row and tapping the switch
        // do the same thing.
        mPushRelativeLayout.setOnClickListener(v -> audio_switch.toggle());
        audio_switch.setOnCheckedChangeListener((button, on) -> {
            if (on) {
                JPushInterface.resumePush(this);
            } else {
                JPushInterface.stopPush(this);
            }
            // Stores "0" for on and "1" for off, the values initView reads back.
            SpUtils.saveString(this, UrlConstants.KEY_STOP_PUSH, on ? "0" : "1");
        });
        mClearCache.setOnClickListener(v -> {
            // Deletes everything under the cache directory but keeps the directory itself, then
            // measures it again for the label.
            clear(getCacheDir());
            tvCache.setText(Formatter.formatFileSize(this, size(getCacheDir())));
            ToastUtils.showToast(this, "缓存已清除", false);
        });
        rlVersion.setOnClickListener(v -> checkVersion());
        mSceretRelativeLayout.setOnClickListener(v -> web("用户协议", "home/Agreement"));
        rl_privacy.setOnClickListener(v -> web("隐私政策", "home/PrivateAgreement"));
        mAboutRelativeLayout.setOnClickListener(v -> web("关于我们", "home/About"));
        // LogOffDialog takes a Kotlin function, hence the Unit return; only a successful logOff
        // signs out, and a failure shows its message and keeps the session.
        rl_logout.setOnClickListener(v -> new LogOffDialog(this).showDialog(() -> {
            HQYYRest.getInstance().create(HQYYApi.class).logOff().compose(RxSchedulers.compose()).subscribe(reply -> {
                ToastUtils.showToast(this, reply.getMessage(), false);
                signOut();
            }, e -> ToastUtils.showToast(this, e.getMessage(), false));
            return Unit.INSTANCE;
        }));
        mSignOutTextView.setOnClickListener(v -> signOut());
    }

    private void web(String title, String page) {
        // The page address is HQYYRest.BASE_URL followed by the page path.
        startActivity(new Intent(this, WebBaseActivity.class).putExtra("title", title).putExtra("url", HQYYRest.BASE_URL + page));
    }

    /** A newer version is offered in the app store, and its mark is taken off. */
    private void checkVersion() {
        // A null version, meaning no reply yet or a failed one, also gives the up-to-date message.
        if (version == null || version.getIntValue("versionCode") <= BuildConfig.VERSION_CODE) {
            ToastUtils.showToast(this, "已是最新版本", false);
            return;
        }
        // Storing this code keeps the red mark hidden for this version in later initData checks.
        SpUtils.saveString(this, UrlConstants.KEY_VERSION_CODE, version.getString("versionCode"));
        imgRed.setVisibility(View.GONE);
        new AlertDialog.Builder(this).setTitle("发现新版本 v" + version.getString("versionName")).setMessage(version.getString("content"))
                .setPositiveButton("去更新", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName()))))
                .setNegativeButton("以后再说", null).show();
    }

    /** Ends the session, the IM login and push, and goes back to the login. */
    private void signOut() {
        // commit writes synchronously, so the cleared preferences are on disk before the login
        // screen starts.
        App.mSharedPreferences.edit().clear().commit();
        App.islogin = false;
        App.TOKEN = "";
        App.userId = "";
        App.username = "";
        NIMClient.getService(AuthService.class).logout();
        JPushInterface.stopPush(this);
        LoginActivity.start(this);
        finish();
    }

    private static long size(File file) {
        // A file counts its own length and a directory counts 0; listFiles returns null for a file
        // or an unreadable directory, which ends the recursion there, so a directory with files of
        // 3 and 5 bytes totals 8.
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    private static void clear(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before their own delete, because a directory that still has
                // contents cannot be deleted; a failed delete is not reported.
                clear(child);
                child.delete();
            }
        }
    }
}

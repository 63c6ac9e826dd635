/*
 * The constructor shows a SharePopwindow at once, with this object as its click listener. A tap in
 * it is mapped to a platform, the panel is closed, and a ShareAction sends the web page with this
 * object as callback, so the share's outcome comes back to the toasting methods.
 */
package com.lanrenia.medicine.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.customview.SharePopwindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Opens the share panel for a web page at the bottom of the screen; the chosen target gets the
 * page and the outcome is toasted.
 */
public class ShareUtils implements View.OnClickListener, UMShareListener {

    private final Activity activity;
    private final UMWeb web;
    private final SharePopwindow popwindow;

    public ShareUtils(Activity activity, UMWeb web, View anchor) {
        this.activity = activity;
        this.web = web;
        popwindow = new SharePopwindow(activity, this);
        popwindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        SHARE_MEDIA platform;
        // Only the two WeChat buttons and the QQ button are matched by id; any other view id
        // shares to QZone.
        switch (view.getId()) {
            case R.id.weixinghaoyou:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.pengyouquan:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.qqhaoyou:
                platform = SHARE_MEDIA.QQ;
                break;
            default:
                platform = SHARE_MEDIA.QZONE;
                break;
        }
        // The panel closes before the share starts, whatever the platform.
        popwindow.dismiss();
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(this).share();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showToast(activity, "分享成功", false);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.showToast(activity, "分享失败", false);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showToast(activity, "分享取消", false);
    }
}

/*
 * Looks up the views of a medicine detail screen, stores them in eleven fields of the activity,
 * and clears those fields again in unbind. Each lookup goes through findRequiredViewAsType, which
 * throws if the id is absent under the root view or the view found has a different type, so the
 * layout must contain all eleven. The stored target doubles as a flag: unbind sets it to null, and
 * a second call then finds null and throws.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

import ezy.ui.layout.LoadingLayout;

public class MedicineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null once unbind has run.
   */
  private MedicineDetailActivity target;

  public MedicineDetailActivity_ViewBinding(MedicineDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MedicineDetailActivity_ViewBinding(MedicineDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.right_text, "field 'mRightTextView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.medicine_detail_webview, "field 'mWebView'", WebView.class);
    // This id and the one for tv_title come from the common module's resources, the rest from the
    // medicine module's.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.bottom, "field 'mLinearLayout'", LinearLayout.class);
    target.mRlPhone = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    target.mPhoneImage = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.iv_phone, "field 'mPhoneImage'", ImageView.class);
    target.mCollectImage = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.iv_collect, "field 'mCollectImage'", ImageView.class);
    target.mSendMsgTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.text_sendmemeage, "field 'mSendMsgTextView'", TextView.class);
    target.mSendDailiTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.text_senddaili, "field 'mSendDailiTextView'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicineDetailActivity target = this.target;
    // A second unbind stops here, because this.target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRightTextView = null;
    target.mWebView = null;
    target.mLinearLayout = null;
    target.mRlPhone = null;
    target.mPhoneImage = null;
    target.mCollectImage = null;
    target.mSendMsgTextView = null;
    target.mSendDailiTextView = null;
    target.loadingLayout = null;
    target.tv_title = null;
  }
}

/*
 * Binds an IntentionMsgDetialActivity's toolbar, content text, two action text views and title.
 * Each view is looked up by id and type, and the lookup throws if the view is missing. unbind
 * nulls all five fields once.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class IntentionMsgDetialActivity_ViewBinding implements Unbinder {
  private IntentionMsgDetialActivity target;

  public IntentionMsgDetialActivity_ViewBinding(IntentionMsgDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntentionMsgDetialActivity_ViewBinding(IntentionMsgDetialActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.mTvContent, "field 'mTvContent'", TextView.class);
    // The field mTvsendMsg is bound to the tv_copy id and mTvsendPhone to send_phone_tv, so
    // changing either layout id must be matched here.
    target.mTvsendMsg = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_copy, "field 'mTvsendMsg'", TextView.class);
    target.mTvsendPhone = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.send_phone_tv, "field 'mTvsendPhone'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    IntentionMsgDetialActivity target = this.target;
    // Binding state lives in target; once it is nulled, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTvContent = null;
    target.mTvsendMsg = null;
    target.mTvsendPhone = null;
    target.tv_title = null;
  }
}

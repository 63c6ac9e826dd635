/*
 * Binds a JobDescribActivity's toolbar, right-hand toolbar text and edit field. Each is a required
 * lookup. Unlike the other bindings, no title view is bound here.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class JobDescribActivity_ViewBinding implements Unbinder {
  private JobDescribActivity target;

  public JobDescribActivity_ViewBinding(JobDescribActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobDescribActivity_ViewBinding(JobDescribActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.toolbar_right, "field 'mRightTv'", TextView.class);
    // mRightTv uses the toolbar_right id and mJobEdit uses zhengce_edit; both are required to
    // exist with the given types.
    target.mJobEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.zhengce_edit, "field 'mJobEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    JobDescribActivity target = this.target;
    // Only one unbind per instance succeeds; the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRightTv = null;
    target.mJobEdit = null;
  }
}

/*
 * Binds the views of a job-editing screen to fields of a JobUpdateActivity and wires their click
 * handling, using Butter Knife helpers. The constructor finds each view by id inside a root view,
 * checks its widget type and stores it on the activity. Six row layouts and the post button also
 * get a debouncing click listener that forwards to the activity's onViewClicked. Those seven views
 * are also kept in this object so that unbind can detach their listeners. The binding is made once
 * and unbound once; a second unbind throws.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class JobUpdateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private JobUpdateActivity target;

  /**
   * Each clickable view is held here, apart from the activity's field, so unbind can still clear
   * its listener after it has nulled the activity's references.
   */
  private View typeRlView;

  private View placeRlView;

  private View jingyanRlView;

  private View xinziRlView;

  private View xueliRlView;

  private View describRlView;

  private View jobpostBtnView;

  /**
   * Searches the whole window through its decor view, so the activity's content must already be
   * set when this runs, or the required lookups below fail.
   */
  public JobUpdateActivity_ViewBinding(JobUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an error that quotes the description string, naming the field,
   * if the id is absent or the view has the wrong type. One missing view therefore stops the whole
   * binding.
   */
  public JobUpdateActivity_ViewBinding(final JobUpdateActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the Play Services R class; all other ids from the app's own R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTv01 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_01, "field 'mTv01'", TextView.class);
    target.mCompanyNameEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.company_name_edit, "field 'mCompanyNameEdit'", EditText.class);
    target.mTv02 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_02, "field 'mTv02'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.type_tv, "field 'mTypeTv'", TextView.class);
    // Finds the untyped view first and casts it in a separate step, because the plain view is also
    // needed to attach the listener and to store in typeRlView.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.type_rl, "field 'mTypeRl' and method 'onViewClicked'");
    target.mTypeRl = Utils.castView(view, com.lanrenia.medicine.R.id.type_rl, "field 'mTypeRl'", RelativeLayout.class);
    typeRlView = view;
    // The debouncing listener drops taps that come while a click is still being handled, so a
    // quick double tap yields one onViewClicked call instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views call the same onViewClicked with the tapped view, so the
        // activity has to tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.mTv03 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_03, "field 'mTv03'", TextView.class);
    target.mPlaceTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.place_tv, "field 'mPlaceTv'", TextView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.place_rl, "field 'mPlaceRl' and method 'onViewClicked'");
    target.mPlaceRl = Utils.castView(view, com.lanrenia.medicine.R.id.place_rl, "field 'mPlaceRl'", RelativeLayout.class);
    placeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv04 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_04, "field 'mTv04'", TextView.class);
    target.mGangweiEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.gangwei_edit, "field 'mGangweiEdit'", EditText.class);
    target.mTv05 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_05, "field 'mTv05'", TextView.class);
    target.mJingyanTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.jingyan_tv, "field 'mJingyanTv'", TextView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.jingyan_rl, "field 'mJingyanRl' and method 'onViewClicked'");
    target.mJingyanRl = Utils.castView(view, com.lanrenia.medicine.R.id.jingyan_rl, "field 'mJingyanRl'", RelativeLayout.class);
    jingyanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv06 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_06, "field 'mTv06'", TextView.class);
    target.mXinziTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.xinzi_tv, "field 'mXinziTv'", TextView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.xinzi_rl, "field 'mXinziRl' and method 'onViewClicked'");
    target.mXinziRl = Utils.castView(view, com.lanrenia.medicine.R.id.xinzi_rl, "field 'mXinziRl'", RelativeLayout.class);
    xinziRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv07 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_07, "field 'mTv07'", TextView.class);
    target.mXueliTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.xueli_tv, "field 'mXueliTv'", TextView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.xueli_rl, "field 'mXueliRl' and method 'onViewClicked'");
    target.mXueliRl = Utils.castView(view, com.lanrenia.medicine.R.id.xueli_rl, "field 'mXueliRl'", RelativeLayout.class);
    xueliRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv08 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_08, "field 'mTv08'", TextView.class);
    target.mEmailEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.email_edit, "field 'mEmailEdit'", EditText.class);
    target.mTv09 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_09, "field 'mTv09'", TextView.class);
    target.mDescribTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.describ_tv, "field 'mDescribTv'", TextView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.describ_rl, "field 'mDescribRl' and method 'onViewClicked'");
    target.mDescribRl = Utils.castView(view, com.lanrenia.medicine.R.id.describ_rl, "field 'mDescribRl'", RelativeLayout.class);
    describRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The post button follows the same pattern as the rows, but it is cast to Button instead of
    // RelativeLayout. Its description names both the field and the method, for the error message.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.jobpost_btn, "field 'mJobpostBtn' and method 'onViewClicked'");
    target.mJobpostBtn = Utils.castView(view, com.lanrenia.medicine.R.id.jobpost_btn, "field 'mJobpostBtn'", Button.class);
    jobpostBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root LinearLayout has no click handler, so a single typed lookup is enough.
    target.mActivityJobpost = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.activity_jobpost, "field 'mActivityJobpost'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before the field is cleared, so the activity's fields can still be
    // nulled below.
    JobUpdateActivity target = this.target;
    // Guards against a second call: after the first unbind the field is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated call is refused even though the
    // statements below have not run yet.
    this.target = null;

    // Drops every view reference held by the activity. Any activity code that reads these fields
    // after unbind will see null.
    target.toolbar = null;
    target.mTv01 = null;
    target.mCompanyNameEdit = null;
    target.mTv02 = null;
    target.mTypeTv = null;
    target.mTypeRl = null;
    target.mTv03 = null;
    target.mPlaceTv = null;
    target.mPlaceRl = null;
    target.mTv04 = null;
    target.mGangweiEdit = null;
    target.mTv05 = null;
    target.mJingyanTv = null;
    target.mJingyanRl = null;
    target.mTv06 = null;
    target.mXinziTv = null;
    target.mXinziRl = null;
    target.mTv07 = null;
    target.mXueliTv = null;
    target.mXueliRl = null;
    target.mTv08 = null;
    target.mEmailEdit = null;
    target.mTv09 = null;
    target.mDescribTv = null;
    target.mDescribRl = null;
    target.mJobpostBtn = null;
    target.mActivityJobpost = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer hold the activity. The stored view references are then cleared as well.
    typeRlView.setOnClickListener(null);
    typeRlView = null;
    placeRlView.setOnClickListener(null);
    placeRlView = null;
    jingyanRlView.setOnClickListener(null);
    jingyanRlView = null;
    xinziRlView.setOnClickListener(null);
    xinziRlView = null;
    xueliRlView.setOnClickListener(null);
    xueliRlView = null;
    describRlView.setOnClickListener(null);
    describRlView = null;
    jobpostBtnView.setOnClickListener(null);
    jobpostBtnView = null;
  }
}

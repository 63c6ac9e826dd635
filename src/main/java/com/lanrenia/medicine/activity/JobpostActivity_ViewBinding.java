/*
 * Looks up the views of a job-posting form under a root view and stores them into fields of
 * JobpostActivity. Six clickable rows and one button all forward their clicks to the activity's
 * single onViewClicked method. The constructor does every lookup and attaches every listener. It
 * also keeps its own untyped references to the seven clickable views so that unbind can detach
 * their listeners later. unbind is one-shot: it clears the activity's fields and listeners, and a
 * second call throws.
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

public class JobpostActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It becomes null in unbind, and that null is how a
     * repeated unbind is detected.
     */
    private JobpostActivity target;
    /**
     * These seven references are kept apart from the activity's typed fields. unbind nulls the
     * activity fields first, and still needs these views afterwards to remove their click
     * listeners.
     */
    private View mTypeRlView;
    private View mPlaceRlView;
    private View mJingyanRlView;
    private View mXinziRlView;
    private View mXueliRlView;
    private View mDescribRlView;
    private View mJobpostBtnView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set. Otherwise the required lookups below fail.
     */
    public JobpostActivity_ViewBinding(JobpostActivity jobpostActivity) {
        this(jobpostActivity, jobpostActivity.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException when its id is missing under source. The
     * quoted "field ..." string goes into that error message to name the field that failed.
     */
    public JobpostActivity_ViewBinding(final JobpostActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTv01 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_01, "field 'mTv01'", TextView.class);
        target.mCompanyNameEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.company_name_edit, "field 'mCompanyNameEdit'", EditText.class);
        target.mTv02 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_02, "field 'mTv02'", TextView.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.type_tv, "field 'mTypeTv'", TextView.class);
        // Clickable views are found in two steps. findRequiredView returns a plain View, kept in
        // the binding's own field for listener removal. castView then checks and converts it to
        // RelativeLayout for the activity's field, and throws if the view is of another type.
        View mTypeRlView2 = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.type_rl, "field 'mTypeRl' and method 'onViewClicked'");
        target.mTypeRl = Utils.castView(mTypeRlView2, com.lanrenia.medicine.R.id.type_rl, "field 'mTypeRl'", RelativeLayout.class);
        this.mTypeRlView = mTypeRlView2;
        // The listener passes the clicked view itself to the shared onViewClicked.
        // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables
        // itself, so a fast double tap reaches doClick once.
        mTypeRlView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTv03 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_03, "field 'mTv03'", TextView.class);
        target.mPlaceTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.place_tv, "field 'mPlaceTv'", TextView.class);
        // Same two-step pattern as the type row: the untyped view is kept for unbind, and the
        // typed one is stored on the activity.
        View mPlaceRlView2 = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.place_rl, "field 'mPlaceRl' and method 'onViewClicked'");
        target.mPlaceRl = Utils.castView(mPlaceRlView2, com.lanrenia.medicine.R.id.place_rl, "field 'mPlaceRl'", RelativeLayout.class);
        this.mPlaceRlView = mPlaceRlView2;
        mPlaceRlView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTv04 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_04, "field 'mTv04'", TextView.class);
        target.mGangweiEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.gangwei_edit, "field 'mGangweiEdit'", EditText.class);
        target.mTv05 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_05, "field 'mTv05'", TextView.class);
        target.mJingyanTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.jingyan_tv, "field 'mJingyanTv'", TextView.class);
        View mJingyanRlView2 = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.jingyan_rl, "field 'mJingyanRl' and method 'onViewClicked'");
        target.mJingyanRl = Utils.castView(mJingyanRlView2, com.lanrenia.medicine.R.id.jingyan_rl, "field 'mJingyanRl'", RelativeLayout.class);
        this.mJingyanRlView = mJingyanRlView2;
        // Each row gets its own listener instance, but all of them call the same activity method.
        mJingyanRlView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTv06 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_06, "field 'mTv06'", TextView.class);
        target.mXinziTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.xinzi_tv, "field 'mXinziTv'", TextView.class);
        View mXinziRlView2 = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.xinzi_rl, "field 'mXinziRl' and method 'onViewClicked'");
        target.mXinziRl = Utils.castView(mXinziRlView2, com.lanrenia.medicine.R.id.xinzi_rl, "field 'mXinziRl'", RelativeLayout.class);
        this.mXinziRlView = mXinziRlView2;
        mXinziRlView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTv07 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_07, "field 'mTv07'", TextView.class);
        target.mXueliTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.xueli_tv, "field 'mXueliTv'", TextView.class);
        View mXueliRlView2 = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.xueli_rl, "field 'mXueliRl' and method 'onViewClicked'");
        target.mXueliRl = Utils.castView(mXueliRlView2, com.lanrenia.medicine.R.id.xueli_rl, "field 'mXueliRl'", RelativeLayout.class);
        this.mXueliRlView = mXueliRlView2;
        mXueliRlView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTv08 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_08, "field 'mTv08'", TextView.class);
        target.mEmailEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.email_edit, "field 'mEmailEdit'", EditText.class);
        target.mTv09 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_09, "field 'mTv09'", TextView.class);
        target.mDescribTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.describ_tv, "field 'mDescribTv'", TextView.class);
        View mDescribRlView2 = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.describ_rl, "field 'mDescribRl' and method 'onViewClicked'");
        target.mDescribRl = Utils.castView(mDescribRlView2, com.lanrenia.medicine.R.id.describ_rl, "field 'mDescribRl'", RelativeLayout.class);
        this.mDescribRlView = mDescribRlView2;
        mDescribRlView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The submit button is bound like the rows but cast to Button. Its clicks also go to
        // onViewClicked, so debouncing guards it against double submission from a quick double
        // tap.
        View mJobpostBtnView2 = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.jobpost_btn, "field 'mJobpostBtn' and method 'onViewClicked'");
        target.mJobpostBtn = Utils.castView(mJobpostBtnView2, com.lanrenia.medicine.R.id.jobpost_btn, "field 'mJobpostBtn'", Button.class);
        this.mJobpostBtnView = mJobpostBtnView2;
        mJobpostBtnView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The root layout is only stored; it has no click listener, so it has no binding-side
        // reference to clear in unbind.
        target.mActivityJobpost = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.activity_jobpost, "field 'mActivityJobpost'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the activity's fields are cleared
        // through the local.
        JobpostActivity target = this.target;
        // Makes unbind one-shot. Calling it again throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Releases every view the activity holds. Activity code that reads these fields after
        // unbind gets null.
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
        // Listeners are detached through the binding's own view references, which is why those are
        // nulled only after setOnClickListener(null). Dropping the anonymous listeners also drops
        // their captured reference to the activity.
        this.mTypeRlView.setOnClickListener(null);
        this.mTypeRlView = null;
        this.mPlaceRlView.setOnClickListener(null);
        this.mPlaceRlView = null;
        this.mJingyanRlView.setOnClickListener(null);
        this.mJingyanRlView = null;
        this.mXinziRlView.setOnClickListener(null);
        this.mXinziRlView = null;
        this.mXueliRlView.setOnClickListener(null);
        this.mXueliRlView = null;
        this.mDescribRlView.setOnClickListener(null);
        this.mDescribRlView = null;
        this.mJobpostBtnView.setOnClickListener(null);
        this.mJobpostBtnView = null;
    }
}

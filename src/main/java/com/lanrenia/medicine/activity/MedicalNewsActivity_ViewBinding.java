/*
 * Fills MedicalNewsActivity's toolbar, tab layout, pager and title view from a root view, by
 * default the activity window's decor view, and unbind nulls those four fields and throws if
 * called a second time.
 */
package com.lanrenia.medicine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class MedicalNewsActivity_ViewBinding implements Unbinder {
    private MedicalNewsActivity target;

    @UiThread
    public MedicalNewsActivity_ViewBinding(MedicalNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalNewsActivity_ViewBinding(MedicalNewsActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the shared
        // layout must supply all four ids.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mNewsViewPager = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.mViewPager, "field 'mNewsViewPager'", ViewPager.class);
        // tv_title is looked up by an id from com.lanrenia.common.R, so that library's layout must
        // contain it.
        target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // initView and initListener dereference these fields, so they must run after binding and
        // before unbind.
        MedicalNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mTabLayout = null;
        target.mNewsViewPager = null;
        target.tv_title = null;
    }
}

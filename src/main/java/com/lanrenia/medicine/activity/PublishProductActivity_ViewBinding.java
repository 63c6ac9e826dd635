/*
 * Connects the layout's views to PublishProductActivity's widget fields and sends clicks on the
 * product type row and the next button to its onViewClicked, which switches on the view id. The
 * constructor has to run before the activity touches any widget field. unbind reverses it once,
 * nulling every field and detaching both listeners.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class PublishProductActivity_ViewBinding implements Unbinder {
    private PublishProductActivity target;

    /**
     * Kept only so that unbind can remove the product type row's click listener; view2131297213
     * does the same for the next button.
     */
    private View view2131297321;
    private View view2131297213;

    public PublishProductActivity_ViewBinding(PublishProductActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PublishProductActivity_ViewBinding(final PublishProductActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the view is missing or has the wrong
        // type, so a layout change shows up at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mProductTypeTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.product_type_tv, "field 'mProductTypeTv'", TextView.class);
        view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.product_type_rl, "field 'mProductTypeRl' and method 'onViewClicked'");
        target.mProductTypeRl = Utils.castView(view, com.lanrenia.medicine.R.id.product_type_rl, "field 'mProductTypeRl'", RelativeLayout.class);
        view2131297321 = view;
        // DebouncingOnClickListener ignores clicks until the main thread re-enables it after the
        // previous one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mNameEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.name_edit, "field 'mNameEdit'", EditText.class);
        target.mSpecEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.spec_edit, "field 'mSpecEdit'", EditText.class);
        target.mVenderEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.vender_edit, "field 'mVenderEdit'", EditText.class);
        target.mAgentEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.agent_edit, "field 'mAgentEdit'", EditText.class);
        target.mAdvantageEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.advantage_edit, "field 'mAdvantageEdit'", EditText.class);
        target.mApproveEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.approve_edit, "field 'mApproveEdit'", EditText.class);
        target.mYongfaEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.yongfa_edit, "field 'mYongfaEdit'", EditText.class);
        target.mYongtuEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.yongtu_edit, "field 'mYongtuEdit'", EditText.class);
        target.mSaleEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.sale_edit, "field 'mSaleEdit'", EditText.class);
        target.mShuomingEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.shuoming_edit, "field 'mShuomingEdit'", EditText.class);
        target.mPPnameEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.ppname_edit, "field 'mPPnameEdit'", EditText.class);
        target.mCbbid = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.bid_cb, "field 'mCbbid'", CheckBox.class);
        target.mCbjiben = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.istype_cb, "field 'mCbjiben'", CheckBox.class);
        view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.next_btn, "field 'mNextBtn' and method 'onViewClicked'");
        target.mNextBtn = Utils.castView(view, com.lanrenia.medicine.R.id.next_btn, "field 'mNextBtn'", Button.class);
        view2131297213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_title is looked up with the common module's id, unlike the other fields.
        target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        PublishProductActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mProductTypeTv = null;
        target.mProductTypeRl = null;
        target.mNameEdit = null;
        target.mSpecEdit = null;
        target.mVenderEdit = null;
        target.mAgentEdit = null;
        target.mAdvantageEdit = null;
        target.mApproveEdit = null;
        target.mYongfaEdit = null;
        target.mYongtuEdit = null;
        target.mSaleEdit = null;
        target.mShuomingEdit = null;
        target.mPPnameEdit = null;
        target.mCbbid = null;
        target.mCbjiben = null;
        target.mNextBtn = null;
        target.tv_title = null;

        // Removing the listeners drops the references from these views to the anonymous listeners,
        // which hold the activity.
        view2131297321.setOnClickListener(null);
        view2131297321 = null;
        view2131297213.setOnClickListener(null);
        view2131297213 = null;
    }
}

/*
 * Binds a ProductPolicyActivity's toolbar, a right-side TextView and an EditText from its layout,
 * and sends clicks on the TextView to the activity's onViewClicked through a debounced listener.
 * unbind nulls the three fields and removes that listener through rightTvView, which is kept at
 * bind time. Calling unbind a second time throws.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class ProductPolicyActivity_ViewBinding implements Unbinder {
  private ProductPolicyActivity target;

  private View rightTvView;

  public ProductPolicyActivity_ViewBinding(ProductPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductPolicyActivity_ViewBinding(final ProductPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup message names both the field and the click method, so a missing id points to both
    // bindings.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, com.lanrenia.medicine.R.id.right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mZhengceEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.zhengce_edit, "field 'mZhengceEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    ProductPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRightTv = null;
    target.mZhengceEdit = null;

    // Done through the kept view because mRightTv is already null. This detaches the listener that
    // holds the activity.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}

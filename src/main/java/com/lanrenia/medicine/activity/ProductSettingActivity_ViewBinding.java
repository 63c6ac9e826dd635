/*
 * Binds a ProductSettingActivity's views to its fields and sends clicks on five of them to its
 * onViewClicked method. The constructor looks each view up by id under a root view and assigns it
 * to the activity. The views that get a click listener are also kept in private fields, so that
 * unbind can detach those listeners later. unbind clears every binding and works only once: a
 * second call throws.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class ProductSettingActivity_ViewBinding implements Unbinder {
  private ProductSettingActivity target;

  /**
   * Kept so unbind can remove this view's click listener; the four View fields below serve the
   * same purpose for the other clickable views.
   */
  private View view2131297323;

  private View view2131297316;

  private View view2131297310;

  private View view2131297314;

  private View view2131297319;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's window can be
   * found.
   */
  public ProductSettingActivity_ViewBinding(ProductSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSettingActivity_ViewBinding(final ProductSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProductZcTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.product_zc_tv, "field 'mProductZcTv'", TextView.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method so that error says which binding failed.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.product_zc_rl, "field 'mProductZcRl' and method 'onViewClicked'");
    target.mProductZcRl = Utils.castView(view, com.lanrenia.medicine.R.id.product_zc_rl, "field 'mProductZcRl'", RelativeLayout.class);
    view2131297323 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mProductQuyuTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.product_quyu_tv, "field 'mProductQuyuTv'", TextView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.product_quyu_rl, "field 'mProductQuyuRl' and method 'onViewClicked'");
    target.mProductQuyuRl = Utils.castView(view, com.lanrenia.medicine.R.id.product_quyu_rl, "field 'mProductQuyuRl'", RelativeLayout.class);
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This clickable view has no separate text field looked up before it, unlike the three
    // RelativeLayout rows around it.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.preview_tv, "field 'mPreviewTv' and method 'onViewClicked'");
    target.mPreviewTv = Utils.castView(view, com.lanrenia.medicine.R.id.preview_tv, "field 'mPreviewTv'", TextView.class);
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mProductPhotoTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.product_photo_tv, "field 'mProductPhotoTv'", TextView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.product_photo_rl, "field 'mProductPhotoRl' and method 'onViewClicked'");
    target.mProductPhotoRl = Utils.castView(view, com.lanrenia.medicine.R.id.product_photo_rl, "field 'mProductPhotoRl'", RelativeLayout.class);
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last clickable row has only its layout field and no companion TextView.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.product_set_rl, "field 'mProductSetRl' and method 'onViewClicked'");
    target.mProductSetRl = Utils.castView(view, com.lanrenia.medicine.R.id.product_set_rl, "field 'mProductSetRl'", RelativeLayout.class);
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and then nulled before anything is cleared, so a repeated call hits the
    // guard and throws instead of clearing twice.
    ProductSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProductZcTv = null;
    target.mProductZcRl = null;
    target.mProductQuyuTv = null;
    target.mProductQuyuRl = null;
    target.mPreviewTv = null;
    target.mProductPhotoTv = null;
    target.mProductPhotoRl = null;
    target.mProductSetRl = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by
    // these views.
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
  }
}

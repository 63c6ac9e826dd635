/*
 * Copies four views of a screen into fields of the given activity, and later clears them. The
 * constructor looks up each view by id under a root view. Each lookup fails if the id is absent or
 * the view has the wrong type. unbind drops the reference to the activity and nulls the fields,
 * and may run only once.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class ProductImgsActivity_ViewBinding implements Unbinder {
  private ProductImgsActivity target;

  public ProductImgsActivity_ViewBinding(ProductImgsActivity target) {
    // The window's decor view is the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProductImgsActivity_ViewBinding(ProductImgsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAddImageView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.add_photo, "field 'mAddImageView'", ImageView.class);
    target.btnKeep = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.keep_btn, "field 'btnKeep'", Button.class);
    target.mGridView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.myGridView, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    ProductImgsActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mAddImageView = null;
    target.btnKeep = null;
    target.mGridView = null;
  }
}

/*
 * Binds five views of an UpdateRemakeActivity to its fields by id and clears them again on unbind.
 * The ids come from three different R classes, and no click listeners are attached, so unbind only
 * nulls fields.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class UpdateRemakeActivity_ViewBinding implements Unbinder {
  private UpdateRemakeActivity target;

  public UpdateRemakeActivity_ViewBinding(UpdateRemakeActivity target) {
    // Looks views up from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateRemakeActivity_ViewBinding(UpdateRemakeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mInfoEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.info_edit, "field 'mInfoEdit'", EditText.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.ok_btn, "field 'mOkBtn'", Button.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.uikit.R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateRemakeActivity target = this.target;
    // Rejects a repeated unbind. The null check works because target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mInfoEdit = null;
    target.mOkBtn = null;
    target.recycler_view = null;
    target.tv_title = null;
  }
}

/*
 * Fills SelectJobtypeActivity's list view, toolbar and refresh layout from views looked up by id
 * in the app's R. unbind nulls them again. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches a given root. A missing view, or one of another
 * type, makes the lookup throw.
 */
package com.lanrenia.medicine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrenia.medicine.R;

public class SelectJobtypeActivity_ViewBinding implements Unbinder {
  private SelectJobtypeActivity target;

  @UiThread
  public SelectJobtypeActivity_ViewBinding(SelectJobtypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectJobtypeActivity_ViewBinding(SelectJobtypeActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectJobtypeActivity target = this.target;
    // Clearing target before the fields means a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.toolbar = null;
    target.refreshLayout = null;
  }
}

/*
 * Binds four views of MessageFragment's layout to its fields on construction and nulls them again
 * in unbind, with no click handling; every id must be present with the expected class or
 * construction throws IllegalStateException.
 */
package com.lanrenia.medicine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenia.medicine.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.mNewsButton = Utils.findRequiredViewAsType(source, R.id.news_btn, "field 'mNewsButton'", Button.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.mContactButton = Utils.findRequiredViewAsType(source, R.id.contect_btn, "field 'mContactButton'", Button.class);
  }

  /**
   * Throws if called a second time, because the first call sets the stored fragment to null before
   * clearing its four fields.
   */
  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsButton = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.mContactButton = null;
  }
}

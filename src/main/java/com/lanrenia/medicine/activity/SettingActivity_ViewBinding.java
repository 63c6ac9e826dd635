/*
 * Finds the settings screen's views in a view hierarchy and stores them in the activity's fields,
 * then later clears those fields. The constructor does every lookup at once. unbind undoes them
 * and works once per instance. The target reference is the only state the two share.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; it is set to null by unbind, which marks the
   * bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Searches the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSignOutTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.signout_tv, "field 'mSignOutTextView'", TextView.class);
    target.rl_logout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tvCache, "field 'tvCache'", TextView.class);
    target.imgRed = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.red_img, "field 'imgRed'", ImageView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tvVersion, "field 'mTvVersion'", TextView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.version_rl, "field 'rlVersion'", RelativeLayout.class);
    target.mPushRelativeLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.push_rl, "field 'mPushRelativeLayout'", RelativeLayout.class);
    target.mSceretRelativeLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.secret_rl, "field 'mSceretRelativeLayout'", RelativeLayout.class);
    target.rl_privacy = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.rl_privacy, "field 'rl_privacy'", RelativeLayout.class);
    target.mAboutRelativeLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.aboutour_rl, "field 'mAboutRelativeLayout'", RelativeLayout.class);
    target.mClearCache = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.clearCache_rl, "field 'mClearCache'", RelativeLayout.class);
    target.audio_switch = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.audio_switch, "field 'audio_switch'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    // Nulling each field drops the activity's references to these views once the bindings are
    // released.
    target.toolbar = null;
    target.mSignOutTextView = null;
    target.rl_logout = null;
    target.tvCache = null;
    target.imgRed = null;
    target.mTvVersion = null;
    target.rlVersion = null;
    target.mPushRelativeLayout = null;
    target.mSceretRelativeLayout = null;
    target.rl_privacy = null;
    target.mAboutRelativeLayout = null;
    target.mClearCache = null;
    target.audio_switch = null;
  }
}

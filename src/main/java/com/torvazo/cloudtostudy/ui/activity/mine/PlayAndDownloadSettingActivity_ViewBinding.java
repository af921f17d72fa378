/*
 * Binds PlayAndDownloadSettingActivity's switch field to the view with id
 * switch_is_no_wifi_download, searching the decor view when no root is given, and clears the field
 * again in unbind.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class PlayAndDownloadSettingActivity_ViewBinding implements Unbinder {
  private PlayAndDownloadSettingActivity target;

  @UiThread
  public PlayAndDownloadSettingActivity_ViewBinding(PlayAndDownloadSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayAndDownloadSettingActivity_ViewBinding(PlayAndDownloadSettingActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a Switch.
    target.mSwitchIsNoWifiDownload = Utils.findRequiredViewAsType(source, R.id.switch_is_no_wifi_download, "field 'mSwitchIsNoWifiDownload'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayAndDownloadSettingActivity target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchIsNoWifiDownload = null;
  }
}

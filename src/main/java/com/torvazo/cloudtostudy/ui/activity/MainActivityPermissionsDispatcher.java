/*
 * Checks and requests the four permissions behind MainActivity.initQuanXian. If all of them are
 * already held, it calls that method at once; otherwise it calls it from the permission result,
 * and only when every one was granted. Request code 1 links the system's answer to this request. A
 * result with any denial, or with another request code, does nothing.
 */
package com.torvazo.cloudtostudy.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_INITQUANXIAN = 1;

  private static final String[] PERMISSION_INITQUANXIAN = new String[] {"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void initQuanXianWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITQUANXIAN)) {
      target.initQuanXian();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITQUANXIAN, REQUEST_INITQUANXIAN);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITQUANXIAN:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initQuanXian();
      }
      break;
    default:
      break;
    }
  }
}

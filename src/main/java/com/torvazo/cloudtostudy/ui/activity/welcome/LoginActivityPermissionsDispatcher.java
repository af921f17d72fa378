/*
 * Checks and requests the five permissions listed for LoginActivity.initPermissions under request
 * code 0. initPermissionsWithPermissionCheck calls initPermissions at once when all are held, and
 * otherwise asks for them. onRequestPermissionsResult, fed from the activity, calls it only when
 * the results for code 0 verify as granted, and does nothing on denial or any other code.
 */
package com.torvazo.cloudtostudy.ui.activity.welcome;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
  private static final int REQUEST_INITPERMISSIONS = 0;

  private static final String[] PERMISSION_INITPERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};

  private LoginActivityPermissionsDispatcher() {
  }

  static void initPermissionsWithPermissionCheck(LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPERMISSIONS)) {
      target.initPermissions();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSIONS, REQUEST_INITPERMISSIONS);
    }
  }

  static void onRequestPermissionsResult(LoginActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITPERMISSIONS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initPermissions();
        } 
      break;
      default:
      break;
    }
  }
}

/*
 * Gives the app's build version code and starts the system installer for an APK file at a path,
 * using the application context.
 */
package com.torvazo.cloudtostudy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.torvazo.cloudtostudy.BuildConfig;
import com.torvazo.cloudtostudy.ui.base.MyApplication;

import java.io.File;

public class SDPackageUtil {
    /**
     * FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
     * authority is configured to cover the file.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.torvazo.cloudtostudy.fileprovider";

    /**
     * 当前版本号
     */
    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    /**
     * 打开系统安装界面安装 apk
     */
    public static void installApkPackage(String path) {
        Context context = MyApplication.getContext();
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required because the activity is started from the application context and not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}

/*
 * Checks the server for a newer app version and leads the user from a prompt to download and
 * install. check() queries the version endpoint, and postdata compares the returned number with
 * the installed version code. It then either offers to install a cached package or shows the
 * upgrade dialog. Both paths reach showDialogCheckNet, which gates startDownload on the connection
 * type. The download writes to apkPath, reports progress to the dialog text and a notification,
 * and ends in the installer. The static isDownloading flag blocks overlapping checks and downloads
 * across all instances.
 */
package com.torvazo.cloudtostudy.utils.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.NoDoubleClick;
import com.torvazo.cloudtostudy.dialog.TitleSingleDialog;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.yzxmodel.VisionModel;
import com.torvazo.cloudtostudy.ui.base.MyApplication;
import com.torvazo.cloudtostudy.utils.NetWorkUtils;
import com.torvazo.cloudtostudy.utils.SDFileUtil;
import com.torvazo.cloudtostudy.utils.SDNotification;
import com.torvazo.cloudtostudy.utils.SDPackageUtil;
import com.torvazo.cloudtostudy.utils.SDToastUtils;

import java.io.File;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 软件升级帮助类
 *
 */
public class AppUpgradeHelper {
    /**
     * One id is reused for the progress, completion and cancel calls, so each call affects the
     * same notification entry.
     */
    public static final int NOTIFICATION_ID = 100;
    private int progress;//进度默认0
    /**
     * Static, so it is shared by every helper instance; it is set just before a download is queued
     * and cleared by the terminal callbacks.
     */
    private static boolean isDownloading = false;
    private Context context;
    private Activity mActivity;
    private boolean isForceUpgrade;
    private int checkType; //升级方式
    private int serverVersion; //服务器版本号
    private int updateType; //更新方式
    private String apkUrl;
    private SDNotification notification;
    private File apkDir;
    /**
     * Cache path of the version-named package, set in postdata; the install button and
     * startDownload both read it, so it must be set before either runs.
     */
    private String apkPath;
    private String apkName;
    private VisionModel.DataBean data;
    private HashMap<String, Object> map;
    /**
     * Kept from the upgrade dialog so download progress can be written into it; it stays null if
     * this instance never showed that dialog.
     */
    private TextView progressText;

    /**
     * 返回一个升级帮助类
     *
     * @param activity 指定activity
     */
    public AppUpgradeHelper(Activity activity) {
        // The application context feeds the notification and the cache dir, while the dialogs need
        // the activity itself.
        this.mActivity = activity;
        this.context = activity.getApplicationContext();
        init();
    }

    /**
     * Runs once from the constructor; a null cache dir makes every later check() return at once.
     */
    private void init() {
        notification = new SDNotification(context);
        apkDir = SDFileUtil.getCacheDir(context, "apk");
    }

    /**
     * 获取版本信息，并提示用户更新
     *
     * @param checkType 升级方式，为1时若已是最新版本则提示
     */
    public void check(final int checkType) {
        if (apkDir == null) {
            return;
        }
        // While any instance is downloading, a toast replaces the whole check, so no second prompt
        // opens.
        if (isDownloading) {
            SDToastUtils.showToast("正在下载中，请稍等");
            return;
        }
        this.checkType = checkType;
        //连接服务器端接口
        postdata(checkType);
    }

    /**
     * The request is asynchronous and results arrive in onSuccess; a null model or null data ends
     * the check silently, with no toast.
     */
    private void postdata(int checkType) {
        ApiYzxInterface.getCheckVision(this, "android", new MyOkHttpCallBack<VisionModel>() {

            @Override
            public void onSuccess(VisionModel model, int id) {
                if (model == null) {
                    return;
                }
                //获取更新数据
                data = model.getData();
                if (data == null) {
                    return;
                }
                Log.e("获取版本成功", data.toString());
                //服务器版本号
                String versionNum = data.getVersionNum();
                Log.e("号------",versionNum);
                // The version arrives as a string; Integer.valueOf throws NumberFormatException
                // unless it is a plain integer, and nothing here catches it.
                int newVersion = Integer.valueOf(versionNum);
                //安装包版本号
                int versionCode = SDPackageUtil.getVersionCode();
                // Example: server 25 and installed 24 give yzx_25.apk in the cache dir; an equal
                // or lower server number falls to the else branch.
                if (newVersion > versionCode) {
                    apkUrl = data.getDownloadUrl();
                    apkName = "yzx_" + versionNum + ".apk";//按版本命名，旧版本的安装包不当作新版本

                    apkPath = apkDir.getAbsolutePath() + File.separator + apkName;

                    // A file already at this version-named path counts as downloaded, so the user
                    // is offered install instead of download.
                    if (new File(apkPath).exists()) {
                        // 如果安装包已经存在，则提示安装
                        dealApkFileExist();
                    } else {
                        //如果安装包不存在 传递包的参数
                        map = new HashMap<>();
                        map.put("newVersionCode", model.getData().getVersionNum());
                        map.put("newVersionName", model.getData().getVersion());
                        map.put("updateMsg", model.getData().getVersionDesc());
                        map.put("appname", MyApplication.getContext().getResources().getString(R.string.app_name));
                        map.put("apkUrl", model.getData().getDownloadUrl());
                        showUpgradeDialog(data, 1, 1);
                    }
                } else {
                    // Only a checkType of 1 reports being up to date; the callback reads the
                    // captured parameter, not the field.
                    if (checkType == 1) {
                        SDToastUtils.showToast("已经最新版本");
                    }
                }
            }

            @Override
            public void onFinished(int id) {
            }
        });
    }

    /**
     * Offers the cached package: install opens the installer on apkPath, while re-download goes
     * through the network check and writes to the same path again.
     */
    private void dealApkFileExist() {
        TitleSingleDialog dialog = new TitleSingleDialog(mActivity);
        dialog.setTitle("版本更新").setContent("新版本App已下载完成")
                .setCancelBtnText("重新下载").setConfirmBtnText("安装")
                .setConfirmDoubleClick(new NoDoubleClick() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        SDPackageUtil.installApkPackage(apkPath);
                    }
                }).setCancelDoubleClick(new NoDoubleClick() {
            @Override
            protected void onNoDoubleClick(View v) {
                showDialogCheckNet();
            }
        });
        // Under forced upgrade the dialog stays open after a button tap and cannot be cancelled.
        if (isForceUpgrade) {
            dialog.setAutoDismiss(false);
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    /**
     * 显示升级提示框
     *
     * @param bean 版本信息
     */
    protected void showUpgradeDialog(VisionModel.DataBean bean, int i, int i1) {
        final Dialog dialog = new Dialog(mActivity, R.style.DialogCustomUpdate);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_custom);

        //找到控件
        TextView update_content = window.findViewById(R.id.update_content);
        TextView new_version_code = window.findViewById(R.id.new_version_code);
        TextView old_version_code = window.findViewById(R.id.old_version_code);
        // Stored in the field so onLoading can show progress inside this dialog.
        progressText = window.findViewById(R.id.update_content2);
        final Button btnOk = window.findViewById(R.id.btnOk);
        final Button btnCancel = window.findViewById(R.id.btnCancel);

        btnOk.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);

        old_version_code.setText("当前版本：" + SDPackageUtil.getVersionCode());
        new_version_code.setText("最新版本：" + bean.getVersionNum());
        update_content.setText("更新内容：" + bean.getVersionDesc());

        btnOk.setText("立即更新");
        btnCancel.setText("以后再说");

        // Hides both buttons before the network check, turning the dialog into a progress display;
        // showDialogCheckNet decides whether the download actually starts.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressText.setVisibility(View.VISIBLE);
                btnOk.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                showDialogCheckNet();
                if (isForceUpgrade) {

                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Forced upgrade removes the option to postpone.
        if (isForceUpgrade) {
            btnCancel.setVisibility(View.GONE);
            dialog.setCancelable(false);
        }
        dialog.show();
    }


    /**
     * No connection shows a toast, Wi-Fi downloads at once, and mobile data asks first; a
     * connection that is neither Wi-Fi nor mobile starts nothing.
     */
    private void showDialogCheckNet() {
        // 1判断有没有网络连接：

        //不通过
        if (!NetWorkUtils.isNetworkConnected(mActivity)) {
            SDToastUtils.showToast("没有网络连接");
            return;
        }
        // 判断是否是wifi
        if (NetWorkUtils.isWifiConnected(mActivity)) {
            // 表示是wifi网络，直接升级
            startDownload();
        } else {
            if (NetWorkUtils.isMobileConnected(mActivity)) {
                // 表示是手机网络
                TitleSingleDialog dialog = new TitleSingleDialog(mActivity);
                dialog.setTitle("提示").setContent("当前为移动数据连接是否继续下载？")
                        .setConfirmDoubleClick(new NoDoubleClick() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                startDownload();
                            }
                        }).show();
            }
        }
    }


    /**
     * The flag is set before the request is queued, so a second tap or a re-download from another
     * dialog returns here instead of starting a second download to the same file.
     */
    private void startDownload() {
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        Log.e("下载的url---", apkUrl);
        //本地用   xutil
        RequestParams params = new RequestParams(apkUrl);
        // Saves directly to apkPath; with auto-rename off the file keeps the version name that
        // postdata looks for on the next check, and with resume off each download starts from the
        // beginning.
        params.setSaveFilePath(apkPath);
        //设置是否在下载是自动为文件命名
        params.setAutoRename(false);
        //设置是否断点续传
        params.setAutoResume(false);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                isDownloading = false;
                dealDownloadSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isDownloading = false;
                Log.e("下载返回的错误信息", ex.toString());
                SDToastUtils.showToast("下载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                isDownloading = false;
                //取消下载之后，删除通知
                notification.cancel(NOTIFICATION_ID);
            }

            // Runs after success, error or cancel, so the flag is clear for a later check
            // whichever way the download ended.
            @Override
            public void onFinished() {
                isDownloading = false;
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            /**
             * 下载中
             * @param total 文件总大小
             * @param current 当前大小
             * @param isDownloading 是否下载中
             */
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Example: 5,000,000 of 20,000,000 bytes gives 25; the multiply happens in long
                // before the cast, so large files do not overflow int. The isDownloading parameter
                // here shadows the static flag, which this method leaves alone.
                progress = (int) (current * 100 / total);
                Log.d("progress00", progress + "");
                //更新对话框文字（重新下载时没有升级对话框，只更新通知）
                if (progressText != null) {
                    progressText.setText("正在更新：" + progress + "%");
                }
                sendDownloadNotification(progress);
            }
        });
    }

    /**
     * Called only from the success callback; a null file counts as failure, otherwise the progress
     * notification is cleared and the installer opens on the saved package.
     */
    protected void dealDownloadSuccess(File result) {
        if (result != null) {
            //下载完成删除顶部的通知
            sendFinishNotification();//提示下载 完成
            //下载成功，开始安装
            SDPackageUtil.installApkPackage(result.getAbsolutePath());
            SDToastUtils.showToast("下载完成");
        } else {
            SDToastUtils.showToast("下载失败");
        }
    }


    /**
     * 发送下载的通知
     *
     * @param progress 下载进度
     */
    protected void sendDownloadNotification(int progress) {
        // Uses the same id every time, so the entry updates in place, with text such as
        // 25%yzx_25.apk.
        notification.setSmallIcon(R.mipmap.app_logo_v_ban).setTicker(apkName + "下载中").setContentTitle("下载中").setContentText(progress + "%" + apkName).notify(NOTIFICATION_ID);
    }

    /**
     * 发送下载完成的通知
     */
    protected void sendFinishNotification() {
        // Posts a final 100% entry with the default sound, then cancels the same id at once, so no
        // notification is left once the download ends.
        notification.setSmallIcon(R.mipmap.app_logo_v_ban).setDefaults(Notification.DEFAULT_SOUND).setContentTitle("下载中").setContentText(100 + "%" + apkName).notify(NOTIFICATION_ID);
        notification.cancel(NOTIFICATION_ID);
    }



}

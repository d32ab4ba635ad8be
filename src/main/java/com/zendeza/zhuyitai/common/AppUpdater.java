/*
 * Checks a server for a newer app version, downloads the installer into the public Downloads
 * folder and hands it over for installation. checkUpdate uses the network type to decide whether
 * to ask the user first. requestVersion then fetches and parses the version reply, and when the
 * reply is newer, ensureDownloadDir secures storage permission and calls startDownload before the
 * update popup appears. All state is static: the manual-check flag, target version, download
 * directory, busy flag and progress dialog are shared by these methods, the download callbacks and
 * RetryDownloadListener. A persisted fraction under "download_progress" marks a finished file with
 * 1, so later attempts can install it without downloading again.
 */
package com.zendeza.zhuyitai.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.GetVersion;
import com.zendeza.zhuyitai.util.AppInfoUtils;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PermissionDialog;
import com.zendeza.zhuyitai.view.UpdatePopup;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import okhttp3.Call;

/**
 * Every member is static, so a new check overwrites the shared fields left by an earlier one.
 */
public class AppUpdater {
    private static final String VERSION_TAG = "version_request_tag";
    /**
     * Set by ensureDownloadDir and null until it runs; startDownload and the retry listener skip
     * all file work while it is null.
     */
    private static File downloadDir;
    /**
     * Copied from checkUpdate's argument; when false, status toasts and dialog dismissal on
     * failure are skipped, so a background check stays silent.
     */
    private static boolean manualCheck;
    /**
     * Version string from the last newer reply; the installer's file name is built from it, so
     * "2.1.0" gives vendorapp_v2.1.0.apk. It stays empty until a newer version is found.
     */
    public static String latestVersion = "";
    /**
     * True from the start of startDownload until a callback finishes or a valid file is found;
     * every caller of startDownload checks it so a second transfer is not started.
     */
    private static boolean downloading;
    /**
     * Rebuilt for each newer-version reply and read by the download callbacks, which set its
     * percentage and dismiss it; installation is only triggered while it is showing.
     */
    private static MaterialDialog progressDialog;


    /**
     * 首先判断是否有存储权限（仅针对6.0及其以上的系统）
     * 如果没有权限，弹出一个对话框向用户申请权限，并返回false
     * 如果有存储权限，创建下载目录并开始下载
     */
    private static boolean ensureDownloadDir(final Activity activity) {
        // Assigned on every call so startDownload and the retry listener see the directory.
        downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        //6.0及其以上的系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0及其以上的系统且尚未拥有权限
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The permission request is only sent once the user clicks this dialog's button.
                new PermissionDialog(activity, "存储", "保存下载新安装包的功能", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                200);
                    }
                }).show();
                // False tells requestVersion not to show the update popup for this check.
                return false;
            } else {
                if (!downloadDir.exists()) {    //如果不存在，就创建
                    downloadDir.mkdirs();
                }
                if (!downloading) { //不在下载中，才开始下载
                    startDownload();
                }
            }
            //6.0以下的系统无需动态申请权限
        } else {
            if (!downloadDir.exists()) {    //如果不存在，就创建
                downloadDir.mkdirs();
            }
            if (!downloading) { //不在下载中，才开始下载
                startDownload();
            }
        }
        // Reached when permission is held or not needed; a download is now running or already was.
        return true;
    }

    /**
     * 版本检测
     */
    public static void checkUpdate(Activity activity, boolean checkManually) {
        // Kept in the static field because the network and download callbacks read it later.
        manualCheck = checkManually;
        // Held weakly so the pending request and dialog callback do not keep a closed activity
        // alive; each get() may return null.
        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        //网络类型
        int netType = CommonUtils.getNetworkType(BaseApplication.getAppContext());
        //不是手动检测版本的话且当前不是WiFi网络，就直接返回
        if (!manualCheck && netType != 1) {
            return;
        }
        // Only a manual check gets here on a non-WiFi type: values above 1 need confirmation,
        // while values below 1 match neither branch and nothing is requested.
        if (netType > 1) {    //非WiFi状态
            DialogUtils.showOptionalConfirmDialog(activityWeakReference.get(), "注意", "当前不是WiFi环境，是否继续？",
                    "继续", "取消", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // The version request starts only after the user confirms.
                            requestVersion(activityWeakReference);
                        }
                    });
        } else if (netType == 1) {  //WiFi状态
            requestVersion(activityWeakReference);
        }
    }


    private static void requestVersion(final WeakReference<Activity> activityWeakReference) {
        if (manualCheck) {
            ToastUtils.showToast("正在检查新版本，请稍后");
        }
        // Posts appType=android with a 5000 ms connect timeout, tagged with VERSION_TAG so the
        // request can be found by tag.
        DeviceUtils.buildPostParams().url("http://app2.vendor.example/app/user/getVersion.action")
                .addParams("appType", "android")
                .tag(VERSION_TAG)
                .build().connTimeOut(5000)
                .execute(new LoginCheckCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                         // Failure handling is left to LoginCheckCallback; no toast is shown here,
                         // even for a manual check.
                         super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {

                        // Null means bad JSON, a missing head or body, or an unsuccessful head,
                        // and ends the check.
                        GetVersion getVersion = parseVersion(response, manualCheck);

                        if (getVersion == null) return;
                        //当前版本号
                        String currentVersion = AppInfoUtils.getAppVersion(BaseApplication.getAppContext());


                        // Integer.parseInt is applied to each segment, so a non-numeric segment in
                        // either string throws NumberFormatException.
                        if (isNewerVersion(currentVersion, getVersion.body.version)) {
                            //本地存储是否强制更新的状态
                            PrefsUtils.putHistoryBoolean(activityWeakReference.get(),
                                    "must_update", getVersion.body.must_update);
                            //最新版本
                            latestVersion = getVersion.body.version;

                            // An empty description is replaced with default text so the popup has
                            // something to show.
                            if (TextUtils.isEmpty(getVersion.body.version_desc)) {
                                getVersion.body.version_desc = "修复bug，优化交互细节";
                            }
                            if (activityWeakReference.get() != null) {
                                // Assigned to the static field before the download can start,
                                // because the download callbacks update and dismiss
                                // progressDialog.
                                progressDialog = DialogUtils.buildBackgroundDownloadDialog(activityWeakReference.get(), "正在下载");
                                // The download starts inside this call, before the popup appears.
                                // The popup's retry listener re-shows the dialog, restarts an idle
                                // download or installs the finished file.
                                if (ensureDownloadDir(activityWeakReference.get())) {
                                    // Reached only when ensureDownloadDir returned true; if the
                                    // permission dialog appeared instead, this check shows no
                                    // popup.
                                    new UpdatePopup(activityWeakReference.get(), getVersion.body.version, getVersion.body.version_desc,
                                            getVersion.body.must_update,
                                            new RetryDownloadListener(progressDialog)).show();
                                }
                            }
                        } else {
                            // Only a manual check tells the user that nothing newer exists.
                            if (manualCheck) {
                                ToastUtils.showToast("您当前已为最新版本");
                            }
                        }
                    }
                });
    }

    /**
     * Equal segments are skipped and the first differing numeric segment decides, so 1.10 beats
     * 1.9. If all shared segments match, the result is true only when latestVersion has more
     * segments. For example, 1.2 against 1.2.1 reaches index 2 with no current segment and returns
     * true, 1.3 against 1.2.9 returns false at index 1, and identical strings return false.
     */
    public static boolean isNewerVersion(String currentVersion, String latestVersion) {
        String[] currentSubVersionStr = currentVersion.split("\\.");
        String[] latestSubVersionStr = latestVersion.split("\\.");
        int maxLength = Math.max(currentSubVersionStr.length, latestSubVersionStr.length);
        for (int i = 0; i < maxLength; i++) {
            if (i < currentSubVersionStr.length && i < latestSubVersionStr.length) {
                int latestSubVersion = Integer.parseInt(latestSubVersionStr[i]);
                int currentSubVersion = Integer.parseInt(currentSubVersionStr[i]);
                if (latestSubVersion > currentSubVersion) {
                    return true;
                } else if (latestSubVersion == currentSubVersion) {
                    continue;
                } else {
                    return false;
                }
            } else {
                // All shared segments were equal, so the side with an extra segment decides.
                if (i >= currentSubVersionStr.length && i < latestSubVersionStr.length) {
                    LogUtils.logLong("当前为空，获取不为空");//如果当前为空，获取不为空，则进行更新
                    return true;
                } else {
                    LogUtils.logLong("当前不为空，获取为空");//如果当前不为空，获取为空，则不更新
                    return false;
                }
            }
        }
        return false;
    }

    private static void startDownload() {
        // Set first so callers that check downloading do not start another transfer while this one
        // is set up.
        downloading = true;
        final String saveFileName = "vendorapp_v" + latestVersion + ".apk";

        if (downloadDir != null) {
            File downloadFile = new File(downloadDir, saveFileName);
            // A mark of 1 means a completed download; with any other mark, an existing file is
            // ignored and fetched again.
            float progress = PrefsUtils.getConfigFloat(BaseApplication.getAppContext(), "download_progress", 0);
            if (downloadFile.exists() && progress == 1) {
                if (downloadFile.length() == 0 || !isSignedByThisApp(downloadFile)) {    //文件为空或签名不符，是脏文件
                    try {
                        downloadFile.delete();
                    } catch (Exception e) {
                        LogUtils.logLong("不能删除文件");
                    }
                    // The mark is reset and execution falls through to download a fresh copy.
                    PrefsUtils.putConfigFloat(BaseApplication.getAppContext(), "download_progress", 0);
                } else {     //文件不为空，直接安装替换
                    // No transfer is needed, so the busy flag is cleared; installation is only
                    // offered while the progress dialog is showing.
                    downloading = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.setTitle("下载完成");
                        progressDialog.setProgress(100);
                        progressDialog.dismiss();
                        //提示安装
                        AppInfoUtils.installApk(downloadFile);
                    }
                    return;
                }
            }

            // Streams the installer into downloadDir under saveFileName; the callbacks below carry
            // out the rest of the flow.
            DeviceUtils.buildPostParams().url("http://app2.vendor.example/app/user/download.action")
                    .tag("download_tag")
                    .build()
                    .execute(new FileCallBack(downloadDir.getAbsolutePath(), saveFileName) {
                        // Last tenth of progress that was saved; it starts at -1 so the first
                        // callback (step 0) is saved too.
                        int lastStep = -1;

                        @Override
                        public void onError(Call call, Exception e) {
                            if (!call.isCanceled()) {//如果不是用户主动取消下载，就提示请重试
                                if (manualCheck) {
                                    ToastUtils.showToast("下载失败，请重试");
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                            // Cleared on every failure, cancelled or not, so a later retry can
                            // start a new download.
                            downloading = false;
                        }

                        @Override
                        public void inProgress(float progress, long total) {
                            if (progressDialog != null) {
                                // Progress is a fraction, so 0.35 shows as 35 percent.
                                progressDialog.setProgress((int) (progress * 100));
                            }
                            // 0.35 gives step 3, which is written only if step 3 has not been
                            // written yet, so preferences are not touched on every callback.
                            int step = (int) (progress * 10);
                            if (step > lastStep) {
                                //每下载10%，就更新一次下载进度
                                PrefsUtils.putConfigFloat(BaseApplication.getAppContext(),
                                        "download_progress", progress);
                                lastStep = step;
                            }
                        }

                        @Override
                        public void onResponse(File response) {
                            // Cleared first so every exit from this callback leaves the flag off.
                            downloading = false;
                            // A file from another package or signer is deleted and the mark reset
                            // to 0, so it is not installed later.
                            if (!isSignedByThisApp(response)) {
                                try {
                                    response.delete();
                                } catch (Exception e) {
                                    LogUtils.logLong("不能删除文件");
                                }
                                PrefsUtils.putConfigFloat(BaseApplication.getAppContext(),
                                        "download_progress", 0);
                                if (manualCheck) {
                                    ToastUtils.showToast("下载失败，请重试");
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                                return;
                            }
                            // Marks the file as complete so startDownload and the retry listener
                            // can install it without downloading again.
                            PrefsUtils.putConfigFloat(BaseApplication.getAppContext(),
                                    "download_progress", 1);
                            // If the dialog was already closed, nothing is installed here; the
                            // retry listener can install later by using the mark.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.setTitle("下载完成");
                                progressDialog.dismiss();
                                //提示安装
                                AppInfoUtils.installApk(response);
                            }
                        }
                    });
        }
    }

    /**
     * 安装包的包名与签名是否与当前应用一致
     */
    private static boolean isSignedByThisApp(File apk) {
        // Any exception, for example from an unreadable archive or a failed lookup, counts as not
        // matching.
        try {
            Context context = BaseApplication.getAppContext();
            PackageManager pm = context.getPackageManager();
            // Reads the archive's package name and signatures without installing it, and reads the
            // running app's own signatures for comparison.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // The signature arrays must match in length and order, element by element.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 解析获取最新版本接口返回的json
     * 解析失败或请求不成功时返回null
     */
    public static GetVersion parseVersion(String responseJson, boolean isManualCheck) {
        // A parse result without head or body is rejected the same way as a failed parse.
        GetVersion getVersion = JsonUtils.fromJson(responseJson, GetVersion.class);
        if (getVersion == null || getVersion.head == null || getVersion.body == null) {
            return null;
        }
        // A server-side failure shows the server's message only for a manual check.
        if (!getVersion.head.success) {
            if (isManualCheck) {
                ToastUtils.showToast(getVersion.head.msg);
            }
            return null;
        }
        return getVersion;
    }

    public static class RetryDownloadListener implements View.OnClickListener {

        /**
         * The progress dialog built in requestVersion, brought back whenever a download restarts
         * from here.
         */
        private MaterialDialog dialog;

        public RetryDownloadListener(MaterialDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // With the mark at 1, a verified file is installed directly. A bad file is reset, and
            // the dialog is shown while a new download starts. If the file is missing, nothing
            // happens.
            if (PrefsUtils.getConfigFloat(BaseApplication.getAppContext(), "download_progress", 0) == 1) {
                // Uses the same file name rule as startDownload, so both look at the same file.
                String saveFileName = "vendorapp_v" + latestVersion + ".apk";
                if (downloadDir != null) {
                    File downloadFile = new File(downloadDir, saveFileName);
                    if (downloadFile.exists()) {
                        if (downloadFile.length() == 0 || !isSignedByThisApp(downloadFile)) {    //文件为空或签名不符，是脏文件
                            try {
                                downloadFile.delete();
                            } catch (Exception e) {
                                LogUtils.logLong("不能删除文件");
                            }
                            PrefsUtils.putConfigFloat(BaseApplication.getAppContext(), "download_progress", 0);
                            // Shown again because the new download reports its progress into it.
                            if (dialog != null && !dialog.isShowing()) {
                                dialog.show();
                            }
                            if (!downloading) { //不在下载中，才开始下载
                                startDownload();
                            }
                        } else {     //文件不为空，直接安装替换
                            //弹出安装对话框
                            AppInfoUtils.installApk(downloadFile);
                        }
                    }
                }
            } else {
                // A mark below 1 means no finished file: the dialog is shown and a download starts
                // unless one is already running.
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                if (!downloading) { //不在下载中，才开始下载
                    startDownload();
                }
            }
        }
    }

    /**
     * Dismisses the dialog, warns the user, then has AppManager finish all activities after a
     * delay.
     */
    public static class CancelUpdateListener implements MaterialDialog.SingleButtonCallback {

        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            dialog.dismiss();
            ToastUtils.showToast("您取消了版本更新，3秒后将关闭本程序");
            exitApp();
        }
    }


    public static void exitApp() {
        // The no-argument Handler posts to the calling thread's Looper, so exitApp must run on a
        // thread that has one; the 3000 ms delay matches the 3 seconds the cancel toast announces.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppManager.getInstance().finishAllActivities();
            }
        }, 3000);
    }
}

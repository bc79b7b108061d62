// Stand-in for the base library com.leo.afbaselibrary (not served): app update: offer a newer version, download the APK with FileDownloader, start the installer.
package com.leo.afbaselibrary.utils.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * isDownloadNewVersion offers the update only when the entity's versionCode is above the installed one;
 * otherwise it says "已是最新版本" when showLatestTip is true (the two-argument form, used for checks the user
 * started). On Android 7+ the APK is handed to the installer through the FileProvider with authority
 * {@code <package>.fileprovider}.
 */
public class DownloadApkUtil {

    private static DownloadApkUtil instance;

    private final Context appContext;
    private boolean downloading;

    private DownloadApkUtil(Context context) {
        appContext = context.getApplicationContext();
        FileDownloader.setup(appContext);
    }

    public static synchronized DownloadApkUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadApkUtil(context);
        }
        return instance;
    }

    public void isDownloadNewVersion(Activity activity, VersionInfo entity) {
        isDownloadNewVersion(activity, entity, true);
    }

    public void isDownloadNewVersion(Activity activity, VersionInfo entity, boolean showLatestTip) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (entity == null || !isNewer(entity)) {
            if (showLatestTip) {
                ToastUtils.toast(activity, "已是最新版本");
            }
            return;
        }
        if (TextUtils.isEmpty(entity.getUrl())) {
            if (showLatestTip) {
                ToastUtils.toast(activity, "下载地址无效");
            }
            return;
        }
        if (downloading) {
            ToastUtils.toast(activity, "新版本正在下载中");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("检测到新版本，是否立即更新？")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) -> download(activity, entity))
                .show();
    }

    private boolean isNewer(VersionInfo entity) {
        try {
            return Integer.parseInt(entity.getVersionCode().trim()) > AFUtil.getVersionCode(appContext);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void download(Activity activity, VersionInfo entity) {
        File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = appContext.getCacheDir();
        }
        File apk = new File(dir, "update_" + entity.getVersionCode().trim() + ".apk");
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setTitle("正在下载新版本");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        progress.setCancelable(false);
        progress.show();
        downloading = true;
        FileDownloader.getImpl().create(entity.getUrl())
                .setPath(apk.getAbsolutePath())
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (totalBytes > 0) {
                            progress.setProgress((int) (soFarBytes * 100L / totalBytes));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        downloading = false;
                        dismiss(progress);
                        install(new File(task.getTargetFilePath()));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        downloading = false;
                        dismiss(progress);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        downloading = false;
                        dismiss(progress);
                        ToastUtils.toast(appContext, "下载失败，请稍后重试");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // The same task is already running; its own callbacks finish the job.
                    }
                })
                .start();
    }

    private static void dismiss(ProgressDialog progress) {
        if (progress.isShowing()) {
            try {
                progress.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The window's activity is already gone.
            }
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", apk);
            } catch (IllegalArgumentException e) {
                ToastUtils.toast(appContext, "无法安装新版本");
                return;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.toast(appContext, "无法安装新版本");
        }
    }
}

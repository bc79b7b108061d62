/*
 * Shows one previewed image with a save button and a delete button. Save picks a path by URL: a
 * URL starting with "http" is downloaded through FileDownloader into the save folder from
 * ViewBitmapUtils.getSavePath, and any other value is treated as a local file path and copied
 * there. Both paths end in noticeSystemGallery, which asks the media scanner to index the file and
 * tells the user where it went. Delete calls NetService with the image's id and URL; on success it
 * closes the host activity and posts a CertifiDeleteEvent. One lazily built LoadingDialog is
 * shared by the save and delete paths.
 */
package com.dorrerio.kernel.parents.uis.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.App;
import com.dorrerio.kernel.parents.entities.PreviewInfoEntity;
import com.dorrerio.kernel.parents.entities.event.CertifiDeleteEvent;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.FileUtils;
import com.dorrerio.kernel.parents.utils.ViewBitmapUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.dialogs.LoadingDialog;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.previewlibrary.view.BasePhotoFragment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ImageDownloadFragment extends BasePhotoFragment {
    protected ProgressDialog progressDialog;
    protected View tvSave;
    /**
     * Time of the last accepted save click, in epoch milliseconds; only accepted clicks update it.
     */
    private long lastClickTime;
    /**
     * Kept so onDestroy can pause a download that is still running.
     */
    private BaseDownloadTask baseDownloadTask;
    /**
     * Created on first use by showProgressDialog and reused after that; null until then.
     */
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_download, container, false);
    }

    /**
     * Delete button; its handler reads the preview bean as a PreviewInfoEntity, so a bean of
     * another type fails the cast in onViewCreated.
     */
    private RelativeLayout rvDelete;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvSave = view.findViewById(R.id.tv_save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() == null)
                    return;
                long timeStamp = System.currentTimeMillis();
                // Debounce: with an accepted click at 1000 ms, a click at 1300 ms is ignored (300
                // is not over 500), and a click at 1600 ms is accepted.
                if (timeStamp - lastClickTime > 500) {
                    lastClickTime = timeStamp;
                    onSaveClick(getContext());
                }
            }
        });

        rvDelete = (RelativeLayout) view.findViewById(R.id.rv_delete);
        PreviewInfoEntity bean = (PreviewInfoEntity) getBeanViewInfo();
        rvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() == null) {
                    return;
                }
                showProgressDialog("请稍后");
                // The bean's id and the current URL are sent together; the returned JSON body is
                // not read, only whether the call succeeded.
                NetService.getInstance().getClassifyList(bean.getId(), getBeanViewInfo().getUrl())
                        .subscribe(new CustomApiCallback<JsonElement>() {
                            @Override
                            protected void onResultError(ApiException ex) {
                                hideProgress();
                                ToastUtils.showToast(getContext(), ex.getDisplayMessage(), 0);
                            }

                            @Override
                            protected void onResultNext(JsonElement data) {
                                hideProgress();
                                // The toast and finish only run while the fragment is attached,
                                // but the event below is posted either way.
                                if (getActivity() != null) {
                                    ToastUtils.showToast(getContext(), "已删除", 0);
                                    getActivity().finish();
                                }
                                // The 4001 code and the URL travel in the event so subscribers
                                // elsewhere can tell which image went away.
                                EventBus.getDefault().post(new CertifiDeleteEvent(4001, getBeanViewInfo().getUrl(), 0));
                            }
                        });
            }
        });
    }

    private void onSaveClick(Context context) {
        String url = getBeanViewInfo().getUrl();
        if (TextUtils.isEmpty(url))
            return;
        // The prefix test also matches "https", so both schemes go to the downloader; an empty URL
        // saves nothing.
        if (url.startsWith("http")) {
            saveRemoteImage(context, url);
        } else {
            saveLocalImage(context, url);
        }
    }

    private void saveLocalImage(Context context, String filePath) {
        File targetFile = new File(filePath);
        if (!targetFile.exists())
            return;
        File folder = new File(ViewBitmapUtils.getSavePath(context));
        // The ".png" suffix is added to the full source name, so "photo.jpg" is saved as
        // "photo.jpg.png".
        File saveFile = new File(folder, String.format("%s.png", targetFile.getName()));
        // Returns early if the file already sits at its own save path, because the delete step
        // below would otherwise remove the source before the copy.
        if (TextUtils.equals(targetFile.getAbsolutePath(), saveFile.getAbsolutePath()))
            return;
        if (!folder.exists())
            saveFile.mkdirs();
        if (saveFile.exists())
            saveFile.delete();
        FileUtils.fileChannelCopy(targetFile, saveFile);
        // The gallery is notified only if the copy actually produced a file.
        if (saveFile.exists()) {
            noticeSystemGallery(saveFile.getAbsolutePath());
        }
    }

    private void saveRemoteImage(Context context, String url) {
        baseDownloadTask = FileDownloader.getImpl().create(url);
        // The file name comes from the URL's last path segment, as getRemoteFileName describes.
        File saveFile = new File(ViewBitmapUtils.getSavePath(context), getRemoteFileName(url));
        showProgressDialog(getString(R.string.wait));
        baseDownloadTask
                .setPath(saveFile.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        hideProgress();
                        // noticeSystemGallery checks that the file exists before it broadcasts; it
                        // also shows the success toast.
                        noticeSystemGallery(task.getTargetFilePath());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        hideProgress();
                        // Any download failure only hides the dialog and shows a short toast;
                        // nothing is retried.
                        Toast.makeText(getContext(), "保存出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
        baseDownloadTask.start();
    }

    private void noticeSystemGallery(String targetPath) {
        if (getContext() == null)
            return;
        File targetFile = new File(targetPath);
        if (targetFile.exists()) {
            Uri localUri = Uri.fromFile(targetFile);
            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index this one file so it
            // shows up in the gallery.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
            // Hiding here covers the download path; on the local copy path no dialog was shown,
            // and hideProgress does nothing when none is visible.
            hideProgress();
            ToastUtils.toast(getContext(), String.format("已成功保存至%s", ViewBitmapUtils.getSavePath(App.getContext())));
        }
    }


    public void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    /**
     * Cancelability is fixed when the dialog is first built, so a later call with a different flag
     * does not change it.
     */
    public void showProgressDialog(String message, boolean cancelable) {
        if (getContext() == null)
            return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // If the dialog is already visible, the new message is not applied.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading(message);
        }
    }


    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private String getRemoteFileName(String url) {
        String fileName = url;
        if (null == url) {
            return String.format("%s.png", System.currentTimeMillis());
        }
        int start = fileName.lastIndexOf("/");
        if (start == -1 || url.length() - 1 <= start) {
            return String.format("%s.png", System.currentTimeMillis());
        }
        fileName = fileName.substring(start + 1);
        fileName = String.format("%s.png", fileName);
        return fileName;
    }

    @Override
    public void onDestroy() {
        // A download still running when the fragment is destroyed is paused rather than left to
        // report into this fragment.
        if (baseDownloadTask != null && baseDownloadTask.isRunning())
            baseDownloadTask.pause();
        super.onDestroy();

    }
}

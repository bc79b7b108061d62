/*
 * Uploads local files to Alibaba Cloud OSS and reports the resulting public URLs through a
 * listener. uploadFiles first asks the backend for STS upload parameters, then initOSS creates or
 * refreshes the one shared OSSClient. Image files are optionally compressed, and uploadByAli then
 * starts one asynchronous put per file under a key built from the file's content hash. The
 * completion callbacks share a result list and a failure flag. Only one outcome, success or first
 * failure, is handed to uploadCallback, which posts it to the activity's UI thread.
 */
package com.dorrerio.kernel.parents.nets;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorrerio.kernel.parents.application.App;
import com.dorrerio.kernel.parents.entities.OssUploadParams;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.FileUtils;
import com.dorrerio.kernel.parents.utils.MediaFile;
import com.dorrerio.kernel.parents.utils.MediaUtils;
import com.dorrerio.kernel.parents.utils.OpenDocumentsUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.orhanobut.logger.Logger;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import top.zibin.luban.Luban;

public class AliUpload {

    /**
     * Created on the first initOSS call and reused for every later upload, so the timeouts,
     * concurrency and retry settings are fixed at first creation; later calls only swap the
     * credentials.
     */
    private OSSClient ossClient;
    private NetApi netApi;

    AliUpload(NetApi netApi) {
        this.netApi = netApi;
    }

    /**
     * Synchronized so that concurrent uploads cannot both see a null client and build two; a new
     * credential provider is built on every call from the STS values just fetched.
     */
    private synchronized void initOSS(Context context, String endPoint, String accessKeyId, String accessKeySecret,
                                      String securityToken) {
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        if (ossClient == null) {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(15 * 1000); // socket超时
            conf.setMaxConcurrentRequest(10); // 最大并发请求数
            conf.setMaxErrorRetry(1); // 失败后最大重试次数
            // The client is built with App.getContext() rather than the context argument.
            ossClient = new OSSClient(App.getContext(), endPoint, provider, conf);
        }else {
            // An existing client keeps its endpoint and configuration and only receives the new
            // STS credentials.
            ossClient.updateCredentialProvider(provider);
        }
    }

    /**
     * Wraps the file in a one-element list, so a null or empty file is rejected by the same checks
     * as a batch.
     */
    void uploadFile(BaseActivity activity, File upLoadPath, OnUploadCompletedListener onUploadCompletedListener, boolean compress) {
        List<File> paths = new ArrayList<>();
        paths.add(upLoadPath);
        uploadFiles(activity, paths, onUploadCompletedListener, compress);
    }

    /**
     * Each call fetches fresh upload parameters through netApi.ossUploadParams(), subscribed on
     * the io scheduler and bound to the activity lifecycle. A failed parameter request goes
     * straight to the listener's uploadFailed with no file touched.
     */
    void uploadFiles(BaseActivity baseActivity, List<File> upLoadPaths, OnUploadCompletedListener onUploadCompletedListener, boolean compress) {
        Logger.d("开始上传 --> " + upLoadPaths);
        netApi.ossUploadParams().compose(baseActivity.bindLifeCycle()).subscribeOn(Schedulers.io()).subscribe(new CustomApiCallback<OssUploadParams>() {

            @Override
            protected void onResultError(ApiException ex) {
                uploadCallback(baseActivity, onUploadCompletedListener, null, null, ex);
            }

            @Override
            public void onResultNext(OssUploadParams entity) {
                // Checked only after the parameter request has returned, so an empty list still
                // costs one network round trip.
                if (upLoadPaths == null || upLoadPaths.size() < 1)
                    throw new ResultException(205, "LuBanUtils compress image error");
                initOSS(baseActivity, entity.getEndpoint(), entity.getAccessKeyId(), entity.getAccessKeySecret(), entity.getSecurityToken());
                if (compress) {
                    try {
                        List<File> files = new ArrayList<>();
                        for (File file : upLoadPaths) {
                            // A single missing, directory or zero-length file aborts the whole
                            // batch before any compression or upload starts.
                            if (file == null || !file.exists() || file.isDirectory() || file.length() <= 0)
                                throw new ResultException(205, "LuBanUtils compress image error");
                            // Lower-cased so that the image and gif comparisons below do not
                            // depend on the case of the file name's extension.
                            String mimeType = OpenDocumentsUtils.getInstance().getMimeTypeByFileName(file.getName()).toLowerCase();
                            // 只压缩非 gif 的图片
                            if (mimeType.startsWith("image/") && !TextUtils.equals("image/gif", mimeType)) {
                                // Luban's get() compresses synchronously and returns a new file.
                                // Results are appended in input order, so the list still lines up
                                // with upLoadPaths.
                                files.add(Luban.with(baseActivity).load(file).get());
                            } else {
                                files.add(file);
                            }
                        }
                        uploadByAli(baseActivity, entity, files, onUploadCompletedListener);
                    } catch (IOException e) {
                        throw new ResultException(205, "LuBanUtils compress image error");
                    }
                } else {
                    // Without compression the caller's list is uploaded as given, with no per-file
                    // existence checks.
                    uploadByAli(baseActivity, entity, upLoadPaths, onUploadCompletedListener);
                }
            }
        });
    }

    /**
     * Submits every put request before any completes. resultImages collects URLs as uploads
     * finish, in completion order. qETags holds the object keys in submission order for sorting
     * later. failureReported makes sure at most one failure reaches the listener, whether it comes
     * from an async callback or from an exception while building the requests.
     */
    private void uploadByAli(BaseActivity baseActivity, OssUploadParams entity, List<File> upLoadPaths, OnUploadCompletedListener onUploadCompletedListener) {
        final List<String> resultImages = new ArrayList<>();
        List<String> qETags = new ArrayList<>();
        final AtomicBoolean failureReported = new AtomicBoolean(false);
        try {
            for (int i = 0; i < upLoadPaths.size(); i++) {
                File imageFile = upLoadPaths.get(i);
                // The key depends on the file content through its hash, so two identical files get
                // the same object key. Example: a 1920x1080 image gives the key "image_" plus the
                // formatted ratio, an underscore, the hash, and the extension from
                // getFileExtension.
                final String eTag = QETag.getInstance().calcETag(imageFile.getAbsolutePath());
                String objectKey = String.format("%s_%s%s", getFileTypePreFix(imageFile), eTag, OpenDocumentsUtils.getInstance().getFileExtension(imageFile.getName()));
                qETags.add(objectKey);
                // Puts the object into the common bucket named by the fetched parameters, reading
                // the data from the local file path.
                PutObjectRequest request = new PutObjectRequest(entity.getCommonBucketName(), objectKey, imageFile.getPath());
                ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Callbacks can arrive on several threads at once, so adding the URL and
                        // checking the count happen under one lock.
                        synchronized (resultImages) {
                            resultImages.add(String.format("https://%s.%s%s", request.getBucketName(), dealDomain(entity.getEndpoint()), request.getObjectKey()));
                            // With three files, only the third success reaches the count of 3 and
                            // reports. If any upload fails, the count never reaches the total and
                            // no success is reported.
                            if (resultImages.size() >= upLoadPaths.size()) {
                                uploadCallback(baseActivity, onUploadCompletedListener, qETags, resultImages, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // compareAndSet lets only the first failure through; later failures in the
                        // same batch return silently.
                        if (!failureReported.compareAndSet(false, true)) {
                            return;
                        }
                        if (clientException != null) {
                            clientException.printStackTrace();
                            // The client error message goes through CommonUtil.getNoneNullStr
                            // before being wrapped with code 9001.
                            Throwable ex = new Throwable(CommonUtil.getNoneNullStr(clientException.getMessage()));
                            uploadCallback(baseActivity, onUploadCompletedListener, qETags, null, new ApiException(ex, 9001, "上传出错"));
                        } else if (serviceException != null) {
                            Throwable ex = new Throwable(CommonUtil.getNoneNullStr(serviceException.getMessage()));
                            uploadCallback(baseActivity, onUploadCompletedListener, qETags, null, new ApiException(ex, 9001, "上传出错"));
                        } else {
                            Throwable ex = new Throwable("上传出错");
                            uploadCallback(baseActivity, onUploadCompletedListener, qETags, null, new ApiException(ex, 9001, "上传出错"));
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Covers exceptions thrown while building requests in the loop; requests already
            // handed to the client keep running. It shares the flag with onFailure, so only one
            // failure is reported either way.
            if (!failureReported.compareAndSet(false, true)) {
                return;
            }
            Throwable ex = new Throwable(e);
            uploadCallback(baseActivity, onUploadCompletedListener, qETags, null, new ApiException(ex, 9001, "上传图片出错"));
        }
    }

    /**
     * Builds the key prefix from the media type: "video_" or "image_" plus the width-to-height
     * ratio formatted by CommonUtil.getMaySixFloat, or plain "file" for anything else.
     */
    private String getFileTypePreFix(File file) {
        String prefix;
        if (MediaFile.isVideoFileType(file)) {
            float rotio = MediaUtils.getInstance().getVideoRatio(file.getAbsolutePath());
            prefix = String.format("video_%s", CommonUtil.getMaySixFloat(rotio));
        } else if (MediaFile.isImageFileType(file)) {
            int[] size = FileUtils.getImageSize(file.getAbsolutePath());
            // A zero width or height falls back to ratio 1 instead of dividing by zero. Example:
            // 1920x1080 gives 1920/1080 = 1.7777778.
            float rotio = size[0] == 0 || size[1] == 0 ? 1f : (float) size[0] / (float) size[1];
            prefix = String.format("image_%s", CommonUtil.getMaySixFloat(rotio));
        } else {
            prefix = "file";
        }
        return prefix;
    }

    /**
     * Does nothing when there is no listener. A null or empty URL list is reported as failure with
     * ex, otherwise as success. Either call runs on the activity's UI thread via runOnUiThread,
     * and any exception thrown while scheduling is printed and swallowed.
     */
    private void uploadCallback(final BaseActivity activity, final OnUploadCompletedListener onUploadCompletedListener, List<String> qETags, final List<String> images, final ApiException ex) {
        if (null == onUploadCompletedListener) {
            return;
        }
        try {
            if (images == null || images.size() <= 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("结束上传(失败) --> " + ex.getDisplayMessage());
                        onUploadCompletedListener.uploadFailed(ex);
                    }
                });
            } else {
                // 按上传顺序排列结果
                if (null != qETags) {
                    // Sorts the caller's list in place with a comparator built from the object
                    // keys in submission order; with null keys the completion order is kept.
                    Collections.sort(images, new UploadResultSortCompara(qETags));
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("结束上传(成功) --> " + images);
                        onUploadCompletedListener.uploadSuccess(images);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String dealDomain(String domain) {
        if (domain == null) return "";
        if (domain.endsWith("/")) {
            return domain.replace("https://", "").replace("http://", "");
        } else {
            return String.format("%s/", domain).replace("https://", "").replace("http://", "");
        }
    }

    private String getWaterMark(String path) {
        return "";
    }

    public interface OnUploadCompletedListener {
        /**
         * 上传成功
         */
        void uploadSuccess(List<String> result);

        /**
         * 上传失败
         */
        void uploadFailed(ApiException e);
    }
}

package com.dorrerio.kernel.parents.nets;

import android.text.TextUtils;

import com.dorrerio.kernel.parents.entities.UploadParamsEntity;
import com.dorrerio.kernel.parents.utils.OpenDocumentsUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import top.zibin.luban.Luban;

/**
 * Uploads files to Qiniu storage with an upload token fetched from the backend for each batch.
 * The storage key of a file is its content hash plus its extension, so identical content gets
 * the same key; the resulting url is the token's domain followed by the key. Results and errors
 * reach the listener on the UI thread.
 */
public class NetUpload {

    private final NetApi netApi;
    private final UploadManager uploadManager;

    NetUpload(NetApi netApi, UploadManager uploadManager) {
        this.netApi = netApi;
        this.uploadManager = uploadManager;
    }

    /**
     * Uploads bytes held in memory (e.g. a picture taken or drawn in the app) under the hash of
     * the bytes and the given extension ("jpg" or ".jpg").
     */
    void uploadFile(BaseActivity activity, byte[] bytes, String ext, OnUploadCompletedListener listener) {
        netApi.getUploadToken().compose(activity.bindLifeCycle()).subscribeOn(Schedulers.io())
                .subscribe(new CustomApiCallback<UploadParamsEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        uploadCallback(activity, listener, null, null, ex);
                    }

                    @Override
                    public void onResultNext(UploadParamsEntity entity) {
                        if (bytes == null || bytes.length == 0) {
                            throw new ResultException(205, "upload data is empty");
                        }
                        checkToken(entity);
                        List<String> keys = new ArrayList<>();
                        List<String> results = Collections.synchronizedList(new ArrayList<>());
                        try {
                            String key = QETag.getInstance().calcETag(bytes) + normalizeExtension(ext);
                            keys.add(key);
                            uploadManager.put(bytes, key, entity.getToken(),
                                    new ResultHandler(activity, listener, entity, keys, results, 1), null);
                        } catch (Exception e) {
                            uploadCallback(activity, listener, keys, results, new ApiException(new Throwable(e), 9001, "上传出错"));
                        }
                    }
                });
    }

    /**
     * Wraps one file in a one-element list; on success the listener gets a list holding one url.
     */
    void uploadFile(BaseActivity activity, File file, OnUploadCompletedListener listener, boolean compress) {
        List<File> files = new ArrayList<>();
        files.add(file);
        uploadFiles(activity, files, listener, compress);
    }

    /**
     * Fetches an upload token, optionally compresses the images (not gifs), then uploads the
     * whole batch. Success is reported once every file has a url, in the order the files were
     * given; the first failure is reported instead.
     */
    void uploadFiles(BaseActivity activity, List<File> files, OnUploadCompletedListener listener, boolean compress) {
        Logger.d("开始上传(七牛) --> " + files);
        netApi.getUploadToken().compose(activity.bindLifeCycle()).subscribeOn(Schedulers.io())
                .subscribe(new CustomApiCallback<UploadParamsEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        uploadCallback(activity, listener, null, null, ex);
                    }

                    @Override
                    public void onResultNext(UploadParamsEntity entity) {
                        if (files == null || files.isEmpty()) {
                            throw new ResultException(205, "LuBanUtils compress image error");
                        }
                        checkToken(entity);
                        List<File> uploadFiles = files;
                        if (compress) {
                            uploadFiles = compress(activity, files);
                        }
                        uploadByQiniu(activity, entity, uploadFiles, listener);
                    }
                });
    }

    /**
     * Joins the urls (remote ones kept, fresh uploads already replaced by their url) into the
     * single comma separated string the server takes as "images"; null or empty entries are
     * skipped, so [a, b] gives "a,b" and null gives "".
     */
    String getUploadResultString(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(url);
        }
        return builder.toString();
    }

    private void checkToken(UploadParamsEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getToken()) || TextUtils.isEmpty(entity.getDomain())) {
            throw new ResultException(10002, "获取上传凭证失败");
        }
    }

    /**
     * One missing or empty file aborts the batch; images other than gifs are replaced by a
     * compressed copy, in place, so the order stays.
     */
    private List<File> compress(BaseActivity activity, List<File> files) {
        List<File> result = new ArrayList<>();
        try {
            for (File file : files) {
                if (file == null || !file.exists() || file.isDirectory() || file.length() <= 0) {
                    throw new ResultException(205, "LuBanUtils compress image error");
                }
                String mimeType = OpenDocumentsUtils.getInstance().getMimeTypeByFileName(file.getName()).toLowerCase();
                if (mimeType.startsWith("image/") && !TextUtils.equals("image/gif", mimeType)) {
                    result.add(Luban.with(activity).load(file).get());
                } else {
                    result.add(file);
                }
            }
        } catch (IOException e) {
            throw new ResultException(205, "LuBanUtils compress image error");
        }
        return result;
    }

    private void uploadByQiniu(BaseActivity activity, UploadParamsEntity entity, List<File> files, OnUploadCompletedListener listener) {
        List<String> keys = new ArrayList<>();
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        try {
            for (File file : files) {
                String key = QETag.getInstance().calcETag(file.getAbsolutePath())
                        + OpenDocumentsUtils.getInstance().getFileExtension(file.getName());
                keys.add(key);
            }
            ResultHandler handler = new ResultHandler(activity, listener, entity, keys, results, files.size());
            for (int i = 0; i < files.size(); i++) {
                uploadManager.put(files.get(i), keys.get(i), entity.getToken(), handler, null);
            }
        } catch (Exception e) {
            uploadCallback(activity, listener, keys, results, new ApiException(new Throwable(e), 9001, "上传图片出错"));
        }
    }

    /**
     * Collects the urls of one batch; reports once, on the first failure or when all are in.
     */
    private class ResultHandler implements UpCompletionHandler {
        private final BaseActivity activity;
        private final OnUploadCompletedListener listener;
        private final UploadParamsEntity entity;
        private final List<String> keys;
        private final List<String> results;
        private final int total;
        private boolean reported;

        ResultHandler(BaseActivity activity, OnUploadCompletedListener listener, UploadParamsEntity entity,
                      List<String> keys, List<String> results, int total) {
            this.activity = activity;
            this.listener = listener;
            this.entity = entity;
            this.keys = keys;
            this.results = results;
            this.total = total;
        }

        @Override
        public synchronized void complete(String key, ResponseInfo info, JSONObject response) {
            if (reported) {
                return;
            }
            if (info != null && info.isOK()) {
                results.add(buildUrl(entity.getDomain(), key));
                if (results.size() >= total) {
                    reported = true;
                    uploadCallback(activity, listener, keys, new ArrayList<>(results), null);
                }
            } else {
                reported = true;
                String message = info != null && !TextUtils.isEmpty(info.error) ? info.error : "上传出错";
                uploadCallback(activity, listener, keys, null, new ApiException(new Throwable(message), 9001, "上传出错"));
            }
        }
    }

    /**
     * domain + "/" + key; a domain without scheme gets "https://".
     */
    private static String buildUrl(String domain, String key) {
        String base = domain.trim();
        if (!base.startsWith("http://") && !base.startsWith("https://")) {
            base = "https://" + base;
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + key;
    }

    private static String normalizeExtension(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return "";
        }
        return ext.startsWith(".") ? ext.toLowerCase() : "." + ext.toLowerCase();
    }

    /**
     * No urls means failure with ex; otherwise the urls are sorted into submission order and
     * reported as success. A null listener makes this a no-op.
     */
    private void uploadCallback(BaseActivity activity, OnUploadCompletedListener listener, List<String> keys,
                                List<String> urls, ApiException ex) {
        if (listener == null) {
            return;
        }
        if (urls == null || urls.isEmpty()) {
            ApiException error = ex != null ? ex : new ApiException(new Throwable("上传出错"), 9001, "上传出错");
            activity.runOnUiThread(() -> {
                Logger.d("结束上传(失败) --> " + error.getDisplayMessage());
                listener.uploadFailed(error);
            });
        } else {
            if (keys != null) {
                Collections.sort(urls, new UploadResultSortCompara(keys));
            }
            activity.runOnUiThread(() -> {
                Logger.d("结束上传(成功) --> " + urls);
                listener.uploadSuccess(urls);
            });
        }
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

// Stand-in for the base library com.leo.afbaselibrary (not served): signs private-storage (Aliyun OSS) object URLs with the OSS client the app provides.
package com.leo.afbaselibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;

import okhttp3.HttpUrl;

/**
 * An object URL has the form scheme://bucket.endpoint-host[:port]/key, the endpoint host being an OSS one (the
 * SDK's OSSUtils.isOssOriginHost: ...aliyuncs.com and the like). It is signed by the OSSClient the registered
 * provider returns for scheme://endpoint-host[:port]. Without a provider, or for URLs that are not object URLs
 * (other hosts, which keep theirs, IP or single-label hosts, already signed URLs, other text), the URL is
 * returned unchanged; a signing failure also leaves it unchanged.
 */
public class StorageUrlSignUtils {

    /** Seconds a signed URL stays valid. */
    private static final long SHORT_EXPIRE_SECONDS = 30 * 60;
    private static final long LONG_EXPIRE_SECONDS = 24 * 60 * 60;

    private static StorageUrlSignUtils instance;

    private volatile OssClientTokenProvider provider;

    public interface OssClientTokenProvider {
        OSSClient getOssClient(String endpoint);
    }

    public static synchronized StorageUrlSignUtils getInstance() {
        if (instance == null) {
            instance = new StorageUrlSignUtils();
        }
        return instance;
    }

    /** Registers where OSS clients come from (the app's NetService); null switches signing off. */
    public void setOssClientTokenProvider(OssClientTokenProvider provider) {
        this.provider = provider;
    }

    /** Private storage is Aliyun OSS once a client provider is registered. */
    public boolean beAliOss() {
        return provider != null;
    }

    /**
     * Called at start-up to get the signing set-up ready. Signing needs nothing but the registered provider
     * (clients and their credentials are obtained on the first signature), so there is nothing to fetch here.
     */
    public void tryUrlSignInfo(Context context) {
    }

    public String signUrl(Context context, String url) {
        return sign(url, SHORT_EXPIRE_SECONDS, null);
    }

    public String signUrlLong(Context context, String url) {
        return sign(url, LONG_EXPIRE_SECONDS, null);
    }

    /** Signed URL of the JPEG snapshot taken at {@code time} ms into the video (OSS video/snapshot processing). */
    public String signUrlVideoFrame(Context context, String videoUrl, long time) {
        return sign(videoUrl, SHORT_EXPIRE_SECONDS, "video/snapshot,t_" + Math.max(0, time) + ",f_jpg,w_0,h_0,m_fast");
    }

    private String sign(String url, long expireSeconds, String process) {
        OssClientTokenProvider p = provider;
        if (p == null || TextUtils.isEmpty(url)) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null || parsed.queryParameter("Signature") != null) {
            return url;
        }
        String host = parsed.host();
        int dot = host.indexOf('.');
        if (dot <= 0 || !OSSUtils.isOssOriginHost(host.substring(dot + 1))) {
            return url;
        }
        String key = TextUtils.join("/", parsed.pathSegments());
        if (key.isEmpty()) {
            return url;
        }
        String bucket = host.substring(0, dot);
        String endpoint = parsed.scheme() + "://" + host.substring(dot + 1);
        if (parsed.port() != HttpUrl.defaultPort(parsed.scheme())) {
            endpoint += ":" + parsed.port();
        }
        OSSClient client = p.getOssClient(endpoint);
        if (client == null) {
            return url;
        }
        GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucket, key, expireSeconds);
        if (process != null) {
            request.setProcess(process);
        }
        try {
            return client.presignConstrainedObjectURL(request);
        } catch (ClientException e) {
            return url;
        }
    }
}

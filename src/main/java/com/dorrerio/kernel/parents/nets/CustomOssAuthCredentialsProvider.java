/*
 * Supplies STS credentials to the OSS SDK, trying them in three places: the in-memory cached
 * token, a copy saved in shared preferences, and a blocking POST to the backend's upload-parameter
 * endpoint. getValidFederationToken is the SDK-facing path and refreshes in line on the calling
 * thread. updateCachedToken refreshes in the background on its own thread, guarded by the updating
 * flag. Every token is treated as expired five minutes before its stated expiration. Each
 * successful fetch is written back to preferences, so a later process can reuse it.
 */
package com.dorrerio.kernel.parents.nets;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.OssUploadParams;
import com.dorrerio.kernel.parents.utils.DeviceIdCreate;
import com.leo.afbaselibrary.nets.entities.ResultEntity;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.orhanobut.logger.Logger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CustomOssAuthCredentialsProvider extends OSSFederationCredentialProvider {

    // 上一次获取到的 token
    private volatile OSSFederationToken mCachedToken;
    /**
     * Set while a background refresh thread is running, so repeated updateCachedToken calls do not
     * start more threads. It is cleared when the thread ends, whether the fetch succeeded or
     * failed.
     */
    private volatile boolean updating;

    /**
     * Starts a background refresh at construction, which only happens when OSS storage is in use
     * and no valid token is cached yet.
     */
    public CustomOssAuthCredentialsProvider() {
        updateCachedToken();
    }

    /**
     * Makes a blocking request on the calling thread, sending the session headers and a
     * millisecond timestamp. The response must have a body, status 200, non-null content and
     * non-empty STS fields, or a ClientException is thrown. Any exception, including the
     * ClientExceptions thrown inside, is rethrown wrapped in a ClientException.
     */
    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("timestamp", String.valueOf(System.currentTimeMillis()));
            OkHttpClient okClient = new OkHttpClient();
            Request request = new Request.Builder().url("https://api.backend.example/zuul/app/restapi/common/ossUploadParams").post(builder.build()).addHeader("token", DataSharedPreferences.getToken()).addHeader("babyCode", DataSharedPreferences.getBabyCode()).addHeader("userRole", AppContent.getInstance().getSelfRoleCode()).addHeader("AndroidDeviceId", DeviceIdCreate.getSoleID()).addHeader("deviceType", "Android").addHeader("clientType", "USER").addHeader("ApiVersion", String.valueOf(1)).build();
            Response call = okClient.newCall(request).execute();// 获取服务端给的Access Token相关内容
            if (call.body() == null)
                throw new ClientException(new ResultException(10000, "请求失败"));
            String bodyStr = call.body().string();
            ResultEntity entity = AppContent.getInstance().getGson().fromJson(bodyStr, ResultEntity.class);
            JsonElement data = entity != null ? entity.getContent() : null;
            if (entity == null || entity.getStatus() != 200 || data == null || data.isJsonNull())
                throw new ClientException(new ResultException(10001, "请求失败"));
            OssUploadParams result = AppContent.getInstance().getGson().fromJson(data, OssUploadParams.class);
            printLog("\toss token response received");
            if (result == null || result.isStsEmpty())
                throw new ClientException(new ResultException(10002, "请求失败"));
            // Saved before returning, so a later getValidFederationToken can reuse it from
            // preferences without a network call.
            DataSharedPreferences.saveStsInfo(result);
            return new OSSFederationToken(result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken(), result.getExpireTime());
        } catch (Exception err) {
            throw new ClientException(err);
        }
    }

    /**
     * Returns the cached token while it is valid. Otherwise it tries the token saved in
     * preferences, and only when that is missing, empty or also invalid does it make a blocking
     * fetch. A fetch failure propagates as a ClientException, and mCachedToken is not replaced.
     */
    @Override
    public OSSFederationToken getValidFederationToken() throws ClientException {
        if (isOssTokenInvalid(mCachedToken)) {
            if (mCachedToken != null) {
                // The current time is converted to seconds to match the token's expiration value
                // in the log line.
                long currentTime = DateUtil.getFixedSkewedTimeMillis() / 1000L;
                OSSLog.logDebug("token expired! current time: " + currentTime + " token expired: " + mCachedToken.getExpiration());
            }
            OssUploadParams tempToken = DataSharedPreferences.getStsInfo();
            if (tempToken == null || tempToken.isStsEmpty()) {
                mCachedToken = getFederationToken();
                return mCachedToken;
            }
            OSSFederationToken token = new OSSFederationToken(tempToken.getAccessKeyId(), tempToken.getAccessKeySecret(), tempToken.getSecurityToken(), tempToken.getExpireTime());
            if (isOssTokenInvalid(token)) {
                mCachedToken = getFederationToken();
            } else {
                printLog("\toss token by service success!");
                mCachedToken = token;
            }
        }
        return mCachedToken;
    }

    /**
     * Compares in seconds with a 300-second margin. Example: with expiration 1,000,000 and a
     * current time of 999,701, 999,701 > 999,700 holds, so the token already counts as invalid. A
     * null token is always invalid.
     */
    private boolean isOssTokenInvalid(OSSFederationToken token) {
        // 提前 5 分钟视为过期
        return token == null || DateUtil.getFixedSkewedTimeMillis() / 1000 > token.getExpiration() - 5 * 60;
    }

    /**
     * Returns early when the storage is not OSS or the cached token is still valid; the
     * unsynchronized check avoids taking the lock in the common case.
     */
    public void updateCachedToken() {
        if (!StorageUrlSignUtils.getInstance().beAliOss()) return;
        if (!isOssTokenInvalid(mCachedToken)) return;
        updateTokenReal();
    }

    /**
     * Checks validity again under the lock, because another caller may have refreshed the token in
     * between. The updating flag keeps this to one refresh thread at a time.
     */
    private synchronized void updateTokenReal() {
        if (!isOssTokenInvalid(mCachedToken)) return;
        if (updating) return;
        updating = true;
        printLog(String.format("\toss token request start %s", Thread.currentThread().getName()));
        new Thread(() -> {
            try {
                printLog(String.format("\toss token request start %s", Thread.currentThread().getName()));
                OSSFederationToken temp = getFederationToken();
                if (temp != null) {
                    // The volatile write makes the new token visible to threads reading
                    // getCachedToken or getValidFederationToken.
                    mCachedToken = temp;
                    printLog("\toss token request end success!");
                } else {
                    printLog("\toss token request end failed!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                printLog("\toss token request end error!", e);
            }
            updating = false;
        }).start();
    }

    @Override
    public OSSFederationToken getCachedToken() {
        return mCachedToken;
    }

    private void printLog(String content) {
        printLog(content, null);
    }

    private void printLog(String content, Throwable e) {
        Logger.log(Log.WARN, CustomOssAuthCredentialsProvider.class.getSimpleName(), content, e);
    }
}

package com.dorrerio.kernel.parents.nets;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.OssUploadParams;
import com.leo.afbaselibrary.nets.exceptions.ResultException;

/**
 * Supplies STS tokens to the OSS SDK from common/ossUploadParams, asked through the app's API
 * (so the request carries the session headers and goes where the API goes). The SDK calls
 * getFederationToken on its own worker thread, so the call runs synchronously.
 */
public class NetOssAuthCredentialsProvider extends OSSFederationCredentialProvider {

    private final NetApi api;

    public NetOssAuthCredentialsProvider(NetApi api) {
        this.api = api;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            OssUploadParams result = api.callUploadParams().execute().body();
            if (result == null || result.isStsEmpty())
                throw new ClientException(new ResultException(10002, "请求失败"));
            DataSharedPreferences.saveStsInfo(result);
            return new OSSFederationToken(result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken(), result.getExpireTime());
        } catch (ClientException e) {
            throw e;
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }
}

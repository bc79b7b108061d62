package com.dorrerio.kernel.parents.entities;

import android.text.TextUtils;

/**
 * STS credentials and bucket for Aliyun OSS uploads. Also cached as JSON in SharedPreferences.
 * expireTime is the expiration in seconds as sent by the server.
 */
public class OssUploadParams {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private long expireTime;
    private String endpoint;
    private String commonBucketName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getCommonBucketName() {
        return commonBucketName;
    }

    public void setCommonBucketName(String commonBucketName) {
        this.commonBucketName = commonBucketName;
    }

    /**
     * True when any of the three credential strings is missing, so the credentials cannot be used.
     */
    public boolean isStsEmpty() {
        return TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken);
    }
}

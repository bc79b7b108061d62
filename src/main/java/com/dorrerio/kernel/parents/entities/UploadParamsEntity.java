package com.dorrerio.kernel.parents.entities;

/**
 * Qiniu upload parameters from common/qiniuToken: the upload token and the domain uploaded keys
 * are served from.
 */
public class UploadParamsEntity {
    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}

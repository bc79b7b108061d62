package com.dorrerio.kernel.parents.entities;

import com.leo.afbaselibrary.utils.download.VersionInfo;

/**
 * The latest app version. versionCode is a numeric string; a missing or non-numeric one must be
 * treated as not newer. url is the APK download url, replaced by a signed url on the client;
 * beForce tells whether the update may not be skipped.
 */
public class VersionEntity implements VersionInfo {
    private String versionCode;
    private String versionName;
    private String content;//更新内容
    private String url;//下载地址
    private boolean beForce;//是否强制更新

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isBeForce() {
        return beForce;
    }

    public void setBeForce(boolean beForce) {
        this.beForce = beForce;
    }
}

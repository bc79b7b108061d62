/*
 * Holds what a player needs to start one work: a direct videoUrl, or a videoId with three
 * credential fields, plus a title and cover. The bean does not choose between the two paths
 * itself. Whoever plays the work must check which one is set.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * Play parameters of a work: either a plain video url or the VOD video id with its STS
 * credentials, plus title and cover.
 */
public class WorkPlayParamsEntity {
    /**
     * Null or empty when the work is meant to play through videoId and the credentials instead.
     */
    private String videoUrl;
    private String videoName;
    private String videoId;
    /**
     * accessKeyId, accessKeySecret and securityToken form one temporary credential set. Setting
     * one leaves the others unchanged, so replace all three together or they will not match.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String cover;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}

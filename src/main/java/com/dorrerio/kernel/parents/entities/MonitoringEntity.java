package com.dorrerio.kernel.parents.entities;

/**
 * One classroom camera. url is the play url and proof the access token for it; both may be empty
 * when the camera is unavailable, and instructions then explains why.
 */
public class MonitoringEntity {
    private long id;
    private String classroomName;
    private boolean hasOnline;//是否在线
    private String url;
    private String proof;//accessToken
    private String appKey;
    private String instructions;//说明

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public boolean isHasOnline() {
        return hasOnline;
    }

    public void setHasOnline(boolean hasOnline) {
        this.hasOnline = hasOnline;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProof() {
        return proof;
    }

    public void setProof(String proof) {
        this.proof = proof;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }
}

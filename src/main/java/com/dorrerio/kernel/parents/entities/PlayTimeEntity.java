package com.dorrerio.kernel.parents.entities;

import org.litepal.crud.LitePalSupport;

/**
 * One play session stored locally by LitePal until it is uploaded. id is the row id; times are
 * epoch millis and time is endTime - startTime. uploadState follows Constants.PlayTimeUploadState
 * and uploadTimes counts upload attempts.
 */
public class PlayTimeEntity extends LitePalSupport {
    private long id;
    private long userId;
    private long albumId;
    private long workId;
    private long startTime;
    private long endTime;
    private long time;//播放时长
    private String type;//播放类型
    private int uploadState;//上传状态
    private int uploadTimes;//上传次数

    public PlayTimeEntity() {
    }

    public PlayTimeEntity(long userId, int uploadState, int uploadTimes) {
        this.userId = userId;
        this.uploadState = uploadState;
        this.uploadTimes = uploadTimes;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public int getUploadTimes() {
        return uploadTimes;
    }

    public void setUploadTimes(int uploadTimes) {
        this.uploadTimes = uploadTimes;
    }
}

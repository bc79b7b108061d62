package com.dorrerio.kernel.parents.entities;

import com.google.gson.annotations.Expose;
import org.litepal.crud.LitePalSupport;

/**
 * One online-time record stored locally by LitePal until it is reported. Only the @Expose fields
 * are sent to the server; uploadState (0 waiting, 2 sending, 1 sent) stays local. getDBId is the
 * LitePal row id, 0 before the row is saved.
 */
public class ReportOnlineEntity extends LitePalSupport {
    @Expose
    private String uuid;
    @Expose
    private String accountID;
    @Expose
    private String taskId;
    @Expose
    private long startTime;
    @Expose
    private long checkEvent;
    private int uploadState;//上传状态

    public ReportOnlineEntity() {
    }

    public ReportOnlineEntity(String uuid, String accountID, String taskId, long startTime, long checkEvent, int uploadState) {
        this.uuid = uuid;
        this.accountID = accountID;
        this.taskId = taskId;
        this.startTime = startTime;
        this.checkEvent = checkEvent;
        this.uploadState = uploadState;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getCheckEvent() {
        return checkEvent;
    }

    public void setCheckEvent(long checkEvent) {
        this.checkEvent = checkEvent;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public long getDBId() {
        return getBaseObjId();
    }
}

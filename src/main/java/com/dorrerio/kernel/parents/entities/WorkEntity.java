package com.dorrerio.kernel.parents.entities;

/**
 * One work (episode) of an album. videoTime is the duration in milliseconds; workIntro is HTML.
 * equals is identity, as the list looks works up with indexOf.
 */
public class WorkEntity {
    private long workId;
    private String videoId;
    private String videoUrl;
    private String videoName;
    private long videoTime;//时长（毫秒）
    private String workIntro;//富文本

    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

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

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public String getWorkIntro() {
        return workIntro;
    }

    public void setWorkIntro(String workIntro) {
        this.workIntro = workIntro;
    }
}

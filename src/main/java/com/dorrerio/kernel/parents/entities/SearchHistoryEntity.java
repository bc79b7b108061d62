package com.dorrerio.kernel.parents.entities;

import org.litepal.crud.LitePalSupport;

/**
 * One search keyword stored locally by LitePal per user. latestTime (epoch millis) orders the
 * history. toString returns the keyword, which the tag list shows.
 */
public class SearchHistoryEntity extends LitePalSupport {
    private String keyWord;
    private long latestTime;
    private long userId;

    public SearchHistoryEntity() {
    }

    public SearchHistoryEntity(String keyWord, long latestTime, long userId) {
        this.keyWord = keyWord;
        this.latestTime = latestTime;
        this.userId = userId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return keyWord == null ? "" : keyWord;
    }
}

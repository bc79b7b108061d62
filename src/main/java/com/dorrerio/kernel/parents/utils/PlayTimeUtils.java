/*
 * Stores play-duration records in the LitePal database and marks batches of them for upload.
 * savePlayTimeDB checks a play span, saves one PlayTimeEntity row for the current user, and then
 * calls uploadPlayTime. uploadPlayTime selects up to 30 of the newest rows still at upload state 0
 * with fewer than 4 attempts and moves them to state 1. One lazily created shared instance holds
 * the uploading flag that controls this batching.
 */
package com.dorrerio.kernel.parents.utils;

import android.text.TextUtils;

import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.entities.PlayTimeEntity;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.litepal.LitePal;

public class PlayTimeUtils {
    private static PlayTimeUtils dbUtils;

    public static PlayTimeUtils getInstance() {
        if (dbUtils == null)
            dbUtils = new PlayTimeUtils();
        return dbUtils;
    }

    /**
     * Returns false without saving when startTime is 0, no user id is set, either id is 0,
     * playType is empty, or end is no more than 1000 past start. For example, start 5000 with end
     * 6000 is rejected, while end 6001 is saved with time 1001. Returns true only when saveThrows
     * succeeds.
     */
    public synchronized boolean savePlayTimeDB(long albumId, long workId, long startTime, long endTime, String playType) {
        if (startTime == 0) return false;
        long userId = AppContent.getInstance().getSelfId();
        if (userId == 0) return false;
        if (albumId == 0 || workId == 0)
            return false;

        if (TextUtils.isEmpty(playType))
            return false;

        if (endTime <= startTime + 1000)
            return false;
        boolean result = false;
        PlayTimeEntity playTimeEntity = new PlayTimeEntity(userId, 0, 0);
        playTimeEntity.setAlbumId(albumId);
        playTimeEntity.setWorkId(workId);
        playTimeEntity.setStartTime(startTime);
        playTimeEntity.setEndTime(endTime);
        playTimeEntity.setTime(endTime - startTime);
        playTimeEntity.setType(playType);
        try {
            playTimeEntity.saveThrows();
            uploadPlayTime();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("播放时长出现错误");
        }

        return result;
    }

    private boolean uploading;

    public synchronized void uploadPlayTime() {
        final long userId = AppContent.getInstance().getSelfId();
        if (userId == 0) return;
        List<PlayTimeEntity> playTimeEntities = PlayTimeUtils.getInstance().getUnUploadPlayTime(userId);
        if (playTimeEntities.size() < 1) return;
        // Checked after the query, so the rows are still read when the flag is set; while
        // uploading is true, no row is changed.
        if (uploading) return;
        uploading = true;
        updateUploadState(playTimeEntities, 1);
    }

    private synchronized void updateUploadState(List<PlayTimeEntity> playTimeEntities, int state) {
        if (playTimeEntities == null || playTimeEntities.size() < 1) return;
        for (PlayTimeEntity playTimeEntity : playTimeEntities) {
            if (playTimeEntity == null) continue;
            // a return to the not-uploaded state counts as a failed attempt
            if (state == 0)
                playTimeEntity.setUploadTimes(playTimeEntity.getUploadTimes() + 1);
            playTimeEntity.setUploadState(state);
            // Writes the changed fields back to the row that has this id.
            playTimeEntity.update(playTimeEntity.getId());
        }
    }

    private List<PlayTimeEntity> getUnUploadPlayTime(long userId) {
        return LitePal.where("userId = ? and uploadState = ? and uploadTimes < ?", String.valueOf(userId),
                String.valueOf(0), String.valueOf(4)).order("startTime desc").limit(30).find(PlayTimeEntity.class);
    }

}

/*
 * Stores online-duration records in the local LitePal database and sends the pending ones to the
 * server. saveOnlineTimeDB checks and saves one record with upload state 0, then calls
 * uploadOnlineTime. uploadOnlineTime loads up to 30 state-0 rows, newest start first, and marks
 * them 2 while the request runs. It sets them to 1 on success, or back to 0 on error. The
 * uploading flag allows one request at a time, so rows saved meanwhile wait for a later call.
 */
package com.dorrerio.kernel.parents.utils;

import android.text.TextUtils;

import com.dorrerio.kernel.parents.entities.ReportOnlineEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.UUID;

import org.litepal.LitePal;

/**
 * 上报在线时长的数据库
 */
public class ReportOnlineUtils {

    private static ReportOnlineUtils dbUtils;

    /**
     * The shared instance is created lazily on the first call.
     */
    public static ReportOnlineUtils getInstance() {
        if (null == dbUtils)
            dbUtils = new ReportOnlineUtils();
        return dbUtils;
    }

    /**
     * 保存一条在线时长记录并触发上传
     */
    public synchronized boolean saveOnlineTimeDB(String accountID, String taskId, long startTime, long checkEvent) {
        if (startTime == 0) {
            return false;
        }
        if (TextUtils.isEmpty(accountID)) {
            return false;
        }
        //最小大于10秒才保存
        if (checkEvent <= startTime + 10000L)
            return false;

        // Reaching here needs a non-zero start, a non-empty account and an end more than 10000 ms
        // after the start. For example, with startTime 1000 an end of 11000 is refused and 11001
        // is kept.
        ReportOnlineEntity reportOnlineEntity = new ReportOnlineEntity(UUID.randomUUID().toString(),
                accountID, taskId, startTime,
                checkEvent, 0);
        try {
            // saveThrows raises on failure, so the upload starts only after the row is stored; any
            // exception makes the method return false.
            reportOnlineEntity.saveThrows();
            uploadOnlineTime();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("在线时长出现错误");
        }
        return false;
    }

    //一次一次进行上传
    private boolean uploading;

    /**
     * 上传在线时长
     */
    public synchronized void uploadOnlineTime() {
        List<ReportOnlineEntity> reportOnlineEntities = getUnUploadOnlineTime();
        if (reportOnlineEntities.size() < 1)
            return;
        // The pending rows are queried before this check, so a busy call still runs the query and
        // then drops it.
        if (uploading) {
            return;
        }
        uploading = true;
        // Marking the batch 2 before the request keeps a later query for state 0 from picking the
        // same rows.
        updateUploadState(reportOnlineEntities, 2);
        // retry(3L) resubscribes up to three more times before the error reaches onResultError.
        NetService.getInstance().reportOnlineTime(reportOnlineEntities)
                .retry(3L)
                .subscribe(new CustomApiCallback<List<ReportOnlineEntity>>() {
                    @Override
                    public void onResultNext(List<ReportOnlineEntity> reportOnlineEntities) {
                        // This uses the list delivered to the callback, which shadows the sent
                        // batch, so only rows in that result are set to 1.
                        updateUploadState(reportOnlineEntities, 1);
                        Logger.e("上报在线时长成功");
                        uploading = false;
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        uploading = false;
                        // The sent batch goes back to state 0, so the next call retries it.
                        updateUploadState(reportOnlineEntities, 0);
                        ex.printStackTrace();
                        Logger.e(String.format("上报在线时长出错 %s", ex.getDisplayMessage()));
                    }
                });
    }

    /**
     * Writes the state row by row through each entity's database id. It skips a null or empty
     * list, null items and items whose id is 0.
     */
    private synchronized void updateUploadState(List<ReportOnlineEntity> reportOnlineEntities, int state) {
        if (null == reportOnlineEntities) {
            return;
        }
        if (reportOnlineEntities.size() < 1) {
            return;
        }
        for (ReportOnlineEntity reportOnlineEntity : reportOnlineEntities) {
            if (null == reportOnlineEntity)
                continue;
            if (reportOnlineEntity.getDBId() == 0)
                continue;
            reportOnlineEntity.setUploadState(state);
            reportOnlineEntity.update(reportOnlineEntity.getDBId());
        }
    }

    /**
     * 获取当前没有上传的在线时长
     */
    private List<ReportOnlineEntity> getUnUploadOnlineTime() {
        // The limit caps each request at 30 records; older pending rows wait for later calls.
        List<ReportOnlineEntity> reportOnlineEntities = LitePal.where("uploadState = ?", String.valueOf(0))
                .order("startTime desc")
                .limit(30)
                .find(ReportOnlineEntity.class);
        return reportOnlineEntities;
    }


}

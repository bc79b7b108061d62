/*
 * Keeps search history per user in LitePal, with rows keyed by keyword and by the current user id
 * from AppContent. updateHistory refreshes latestTime on existing rows for a keyword or inserts a
 * new row. getLatestHistory reads the most recent rows, and deleteHistory removes every row for a
 * given user id.
 */
package com.dorrerio.kernel.parents.utils;

import android.content.ContentValues;
import android.text.TextUtils;

import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.entities.SearchHistoryEntity;

import java.util.List;

import org.litepal.LitePal;

/**
 * @describe 描述 保存搜索记录数据库
 */
public class SearchDBUtils {

    private static SearchDBUtils dbUtils;

    public static SearchDBUtils getInstance() {
        if (null == dbUtils)
            dbUtils = new SearchDBUtils();
        return dbUtils;
    }

    //找到最近的几条记录
    public List<SearchHistoryEntity> getLatestHistory(int limitSize) {
        // Only the current user's rows are returned, newest first, and at most limitSize of them.
        return LitePal.where("userId = ?", String.valueOf(AppContent.getInstance().getSelfId()))
                .order("latestTime desc")
                .limit(limitSize)
                .find(SearchHistoryEntity.class);
    }

    //更新搜索的历史记录
    public void updateHistory(String key) {
        if (TextUtils.isEmpty(key))
            return;
        //先去查询历史的有没有
        List<SearchHistoryEntity> entities = LitePal.where("keyWord = ? and userId = ?", key, String.valueOf(AppContent.getInstance().getSelfId()))
                .find(SearchHistoryEntity.class);
        // If several rows share the keyword for this user, updateAll refreshes every one of them.
        if (CommonUtil.isNotEmpty(entities)) {
            ContentValues values = new ContentValues();
            values.put("latestTime", System.currentTimeMillis());
            LitePal.updateAll(SearchHistoryEntity.class, values, "keyWord = ? and userId = ?", key, String.valueOf(AppContent.getInstance().getSelfId()));
        } else {
            try {
                // A failed insert is only printed, so the caller gets no signal.
                new SearchHistoryEntity(key, System.currentTimeMillis(), AppContent.getInstance().getSelfId()).saveThrows();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the passed id rather than the current user's, so it can clear another account's
     * history.
     */
    public void deleteHistory(long selfId) {
        LitePal.deleteAll(SearchHistoryEntity.class, "userId = ?", String.valueOf(selfId));
    }
}

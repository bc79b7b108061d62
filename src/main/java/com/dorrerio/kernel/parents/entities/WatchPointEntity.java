/*
 * Describes one watch point with an id, a name and a list of item strings. The items are rendered
 * once into a numbered multi-line text and kept in a cache. A separate string field is also kept
 * for the caller's selection text.
 */
package com.dorrerio.kernel.parents.entities;

import com.dorrerio.kernel.parents.utils.CommonUtil;

import java.util.List;

public class WatchPointEntity {
    private long watchpointId;
    private String watchpointName;
    private List<String> watchpointItem;
    private String watchpointItemText;
    /**
     * Plain holder with no logic attached. It is only read and written through its accessor pair.
     */
    private String selectTextCache;

    public String getWatchpointName() {
        return watchpointName;
    }

    public void setWatchpointName(String watchpointName) {
        this.watchpointName = watchpointName;
    }

    public long getWatchpointId() {
        return watchpointId;
    }

    public void setWatchpointId(long watchpointId) {
        this.watchpointId = watchpointId;
    }

    public List<String> getWatchpointItem() {
        return watchpointItem;
    }

    public void setWatchpointItem(List<String> watchpointItem) {
        this.watchpointItem = watchpointItem;
    }

    public String getWatchpointItemText() {
        // The text is built on first call and then reused. Calling setWatchpointItem afterwards
        // does not change what this returns, because the cache is never cleared.
        if (watchpointItemText == null) {
            StringBuilder builder = new StringBuilder();
            if (CommonUtil.isNotEmpty(watchpointItem))
                for (int i = 0; i < watchpointItem.size(); i++) {
                    // Numbers items from 1 with the "、" separator and puts a newline between items
                    // but not after the last. For example, ["a","b"] becomes "1、a\n2、b".
                    builder.append(i + 1);
                    builder.append("、");
                    builder.append(watchpointItem.get(i));
                    if (i != watchpointItem.size() - 1)
                        builder.append("\n");
                }
            // A null or empty list yields "" and caches it, so later calls return "" without
            // rebuilding.
            watchpointItemText = builder.toString();
        }
        return watchpointItemText;
    }

    public String getSelectTextCache() {
        return selectTextCache;
    }

    public void setSelectTextCache(String selectTextCache) {
        this.selectTextCache = selectTextCache;
    }
}

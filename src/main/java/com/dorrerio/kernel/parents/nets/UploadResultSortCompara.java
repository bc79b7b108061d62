package com.dorrerio.kernel.parents.nets;

import java.util.Comparator;
import java.util.List;

/**
 * Puts uploaded file urls, which arrive in completion order, back into submission order: each
 * url is ranked by the position of the object key it ends with. Urls matching no key go last.
 */
public class UploadResultSortCompara implements Comparator<String> {

    private final List<String> objectKeys;

    public UploadResultSortCompara(List<String> objectKeys) {
        this.objectKeys = objectKeys;
    }

    @Override
    public int compare(String o1, String o2) {
        return Integer.compare(indexOf(o1), indexOf(o2));
    }

    private int indexOf(String url) {
        if (url == null || objectKeys == null) {
            return Integer.MAX_VALUE;
        }
        for (int i = 0; i < objectKeys.size(); i++) {
            String key = objectKeys.get(i);
            if (key != null && !key.isEmpty() && url.endsWith(key)) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }
}

// Stand-in for the base library com.leo.afbaselibrary (not served): one row type of a MultiItemTypeAdapter (layout, match test, binding).
package com.leo.afbaselibrary.uis.adapters;

import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(CommonHolder holder, T t, int position);
}

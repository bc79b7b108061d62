// Stand-in for the base library com.leo.afbaselibrary (not served): single-layout MultiItemTypeAdapter; subclasses bind rows in convert.
package com.leo.afbaselibrary.uis.adapters;

import android.content.Context;

import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public abstract class BaseAdapter<T> extends MultiItemTypeAdapter<T> {

    public BaseAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(0, new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(CommonHolder holder, T t, int position) {
                BaseAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(CommonHolder holder, T item, int position);
}

// Stand-in for the base library com.leo.afbaselibrary (not served): RecyclerView adapter over a caller-owned list, one ItemViewDelegate per view type, with item clicks.
package com.leo.afbaselibrary.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<CommonHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position);
    }

    protected Context mContext;
    /** The caller's list itself (not a copy): callers mutate it and notify. */
    protected List<T> mItems;
    /** Raw: callers hand in listeners typed for other item types or Object. */
    @SuppressWarnings("rawtypes")
    protected OnItemClickListener mOnItemClickListener;
    /** Delegates by view type, in the order they were added. */
    private final Map<Integer, ItemViewDelegate<T>> mDelegates = new LinkedHashMap<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mItems = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        mDelegates.put(viewType, delegate);
        return this;
    }

    @SuppressWarnings("rawtypes")
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** Replaces the data list and redraws. */
    public void setmItems(List<T> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = mItems.get(position);
        for (Map.Entry<Integer, ItemViewDelegate<T>> entry : mDelegates.entrySet()) {
            if (entry.getValue().isForViewType(item, position)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = mDelegates.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No ItemViewDelegate added for view type " + viewType);
        }
        Context context = mContext != null ? mContext : parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(delegate.getItemViewLayoutId(), parent, false);
        final CommonHolder holder = new CommonHolder(context, itemView);
        itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                int position = holder.getAdapterPosition();
                T item = position >= 0 && mItems != null && position < mItems.size() ? mItems.get(position) : null;
                mOnItemClickListener.onItemClick(v, holder, item, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ItemViewDelegate<T> delegate = mDelegates.get(holder.getItemViewType());
        if (delegate == null) {
            delegate = mDelegates.get(getItemViewType(position));
        }
        delegate.convert(holder, mItems.get(position), position);
    }
}

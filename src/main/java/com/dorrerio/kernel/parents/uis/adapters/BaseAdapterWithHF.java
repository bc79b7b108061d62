package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with header rows before the items and footer rows after them ("HF").
 * Adapter positions run headers first, then the items, then the footers, so an item's data index
 * is its position minus getHeaderCount(). View types: 0 item, 1 header, 2 footer.
 */
public abstract class BaseAdapterWithHF<T> extends RecyclerView.Adapter<BaseAdapterWithHF.ViewHolder> {
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Never null; refreshDatas and addDatas copy into it.
     */
    protected List<T> datas = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public BaseAdapterWithHF(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getHeaderCount();

    public abstract int getFooterCount();

    @Override
    public int getItemCount() {
        return datas.size() + getHeaderCount() + getFooterCount();
    }

    /**
     * Footers start after the shown items. The shown item count is taken from getItemCount, so a
     * subclass that caps the items still gets its footers typed as footers.
     */
    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return TYPE_HEADER;
        }
        int contentCount = getItemCount() - headerCount - getFooterCount();
        if (position >= headerCount + contentCount) {
            return TYPE_FOOTER;
        }
        return TYPE_CONTENT;
    }

    /**
     * Item of an adapter position, or null for header and footer positions.
     */
    public T getItemData(int position) {
        int index = position - getHeaderCount();
        if (index >= 0 && index < datas.size()) {
            return datas.get(index);
        }
        return null;
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Number of items, without headers and footers.
     */
    public int getItemRealCount() {
        return datas.size();
    }

    /**
     * Replaces all items. A null list empties the adapter.
     */
    public void refreshDatas(List<? extends T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends items after the current ones. A null list changes nothing.
     */
    public void addDatas(List<? extends T> list) {
        if (list != null && !list.isEmpty()) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the given item (the object handed to the click listener), if held.
     */
    public void deleteItemData(T item) {
        if (datas.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holder whose item view, and any child a subclass registers with setOnClickListener(this),
     * reports clicks to the adapter's OnItemClickListener with the clicked view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public View itemRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemRoot = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || onItemClickListener == null) {
                return;
            }
            onItemClickListener.onItemClick(v, position, getItemData(position), BaseAdapterWithHF.this);
        }

        /**
         * Long presses are not reported; the press is left to the view.
         */
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    public interface OnItemClickListener<T> {
        /**
         * @param view     the clicked view (the item view or a registered child)
         * @param position adapter position, headers included
         * @param data     the item, or null for a header or footer
         */
        void onItemClick(View view, int position, T data, BaseAdapterWithHF<T> adapter);
    }
}

/*
 * A single-choice list dialog on top of BaseDialog. initView wires an adapter over mItems into
 * rcContent, and show(data, items) refills that list and remembers a caller value. Tapping a row
 * marks only that row as selected and redraws the list. After 150 ms it passes the row and the
 * remembered value to the listener and closes.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SelectItemEntity;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.ArrayList;
import java.util.List;

public class NormalSelectorDialog<T> extends BaseDialog implements MultiItemTypeAdapter.OnItemClickListener<SelectItemEntity> {
    /**
     * Set by NormalSelectorDialog_ViewBinding from rc_content and set back to null on unbind.
     */
    RecyclerView rcContent;
    private NormalSelectorDialog.OnTypeSelectListener listener;
    private Context context;
    /**
     * This list is handed to the adapter in getAdapter. show clears and refills this same instance
     * rather than assigning a new list.
     */
    private List<SelectItemEntity> mItems = new ArrayList<>();
    private MultiItemTypeAdapter<SelectItemEntity> mAdapter;
    /**
     * The caller's value from show, handed back unchanged together with the chosen item.
     */
    private T data;

    public NormalSelectorDialog(Context context, OnTypeSelectListener<T> listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void initView() {
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(this);
        DealScrollRecyclerView.getInstance().dealAdapter(mAdapter, rcContent, new LinearLayoutManager(context));
    }

    private MultiItemTypeAdapter<SelectItemEntity> getAdapter() {
        return new BaseAdapter<SelectItemEntity>(context, R.layout.item_type_selector_dialog, mItems) {
            @Override
            protected void convert(CommonHolder holder, SelectItemEntity item, int position) {
                holder.setTextNotHide(R.id.tv_content, item.getTitle());
                holder.setSelected(R.id.tv_content, item.isBeSelected());
                ((ImageView) holder.getView(R.id.img_selector)).setVisibility(item.isBeSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        };
    }

    public void onViewClicked() {

    }

    @Override
    public Double setHeightPercent() {
        return 0.4;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.diaolog_dynamic_selector;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, final SelectItemEntity item, final int position) {
        // Every flag is cleared first so exactly one item stays selected. For example, tapping row
        // 2 after row 0 leaves only row 2 marked.
        for (SelectItemEntity entity : mItems) {
            entity.setBeSelected(false);
        }
        item.setBeSelected(true);
        mAdapter.notifyDataSetChanged();
        // The 150 ms delay leaves the redrawn selection on screen briefly. Both the listener call
        // and the dismiss happen only when a listener was given.
        rcContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onClicked(item, data);
                    dismiss();
                }
            }
        }, 150);
    }

    public void show(T data, List<SelectItemEntity> data1) {
        // The dialog is shown first and the list refilled afterwards. mAdapter must already exist,
        // so initView must have run by this point.
        super.show();
        this.data = data;
        mItems.clear();
        mItems.addAll(data1);
        mAdapter.notifyDataSetChanged();
    }

    public interface OnTypeSelectListener<T> {
        void onClicked(SelectItemEntity itemType, T data);
    }
}

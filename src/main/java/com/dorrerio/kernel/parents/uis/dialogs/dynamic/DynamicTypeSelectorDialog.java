/*
 * A list dialog for choosing one SelectItemEntity. initView builds an adapter over the given
 * items, listens to its item clicks, and hands it with a linear layout manager to
 * DealScrollRecyclerView. A click marks just that entity selected and redraws the list so the row
 * shows its check image. After a short delay it reports the entity to OnTypeSelectListener and
 * closes the dialog. The selection flags live on the caller's entities, so they carry over to any
 * later dialog built from the same list.
 */
package com.dorrerio.kernel.parents.uis.dialogs.dynamic;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SelectItemEntity;
import com.dorrerio.kernel.parents.uis.dialogs.BaseDialog;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public class DynamicTypeSelectorDialog extends BaseDialog implements MultiItemTypeAdapter.OnItemClickListener<SelectItemEntity> {

    RecyclerView rcContent;

    private Context context;
    private OnTypeSelectListener listener;
    private MultiItemTypeAdapter<SelectItemEntity> mAdapter;
    /**
     * Held by reference, not copied, and the adapter is built over this same list.
     */
    private List<SelectItemEntity> mItems;

    public DynamicTypeSelectorDialog(Context context, List<SelectItemEntity> items, OnTypeSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.mItems = items;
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
            protected void convert(CommonHolder holder, SelectItemEntity entity, int position) {
                // Each row reflects the entity's beSelected flag. INVISIBLE rather than GONE keeps
                // the row layout the same whether or not the check shows.
                holder.setTextNotHide(R.id.tv_content, entity.getTitle());
                holder.setSelected(R.id.tv_content, entity.isBeSelected());
                ((ImageView) holder.getView(R.id.img_selector)).setVisibility(entity.isBeSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        };
    }

    @Override
    public Double setHeightPercent() {
        return 0.5;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.diaolog_dynamic_selector;
    }

    public void onViewClicked() {
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, final SelectItemEntity item, int position) {
        // Clearing every flag first leaves only the tapped entity selected. For example, tapping
        // the third of three items after the first leaves only the third marked.
        for (SelectItemEntity entity:mItems){
            entity.setBeSelected(false);
        }
        item.setBeSelected(true);
        mAdapter.notifyDataSetChanged();
        // Short delay so the new selection state is visible before the dialog closes
        rcContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no listener, the dialog stays open after the delay.
                if (listener != null) {
                    listener.onClicked(item);
                    dismiss();
                }
            }
        }, 150);
    }


    public interface OnTypeSelectListener {
        void onClicked(SelectItemEntity entity);
    }
}

/*
 * Lists watch points, each row showing the point's name and a nested list of its candidate texts.
 * The nested GrowthWatchPublishItemAdapter is created once per row view and reused when the row is
 * recycled. On each bind the row's current WatchPointEntity is handed to the nested adapter before
 * its data is refreshed, so its clicks and highlight refer to the point now shown rather than the
 * one shown before recycling.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.WatchPointEntity;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;

public class GrowthWatchPublishAdapter extends BaseAdapterWithHF<WatchPointEntity> {
    public GrowthWatchPublishAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_growth_publish_watch_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        WatchPointEntity item = getItemData(position);
        viewHolder.tvName.setText(CommonUtil.getNoneNullStr(item.getWatchpointName()));
        GrowthWatchPublishItemAdapter adapter = (GrowthWatchPublishItemAdapter) viewHolder.rvData.getAdapter();
        // Only the first bind of a row view creates and attaches the nested adapter; later binds
        // reuse it.
        if (adapter == null) {
            adapter = new GrowthWatchPublishItemAdapter(context);
            DealScrollRecyclerView.getInstance().dealAdapter(adapter, viewHolder.rvData, new FullyLinearLayoutManager(context));
        }
        // Must precede refreshDatas so the redrawn rows compare against this entity's selected
        // text.
        adapter.setPointEntity(item);
        adapter.refreshDatas(item.getWatchpointItem());
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        TextView tvName;
        RecyclerView rvData;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists plain strings for one watch point and allows a single selection stored as text in that
 * point's selectTextCache. A click writes the clicked string into the cache and redraws every row;
 * binding highlights each row whose text equals the cache. Duplicate strings therefore highlight
 * together, and with no entity set clicks store nothing and no row is highlighted.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.WatchPointEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;

public class GrowthWatchPublishItemAdapter extends BaseAdapterWithHF<String> {
    public GrowthWatchPublishItemAdapter(Context context) {
        super(context);
        setOnItemClickListener((view, position, item, adapter) -> {
            if (pointEntity != null)
                pointEntity.setSelectTextCache(item);
            // Redraws all rows so the previous selection loses its highlight.
            adapter.notifyDataSetChanged();
        });
    }

    private WatchPointEntity pointEntity;

    public void setPointEntity(WatchPointEntity pointEntity) {
        this.pointEntity = pointEntity;
    }

    @NonNull
    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_growth_publish_watch_content, parent, false);
        BaseAdapterWithHF.ViewHolder viewHolder = new BaseAdapterWithHF.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterWithHF.ViewHolder holder, int position) {
        // The row layout's root view is cast directly, so it must be a TextView.
        TextView textView = (TextView) holder.itemRoot;
        String item = getItemData(position);
        textView.setText(CommonUtil.getNoneNullStr(item));
        // TextUtils.equals treats two nulls as equal, so a null item matches a null cache.
        textView.setSelected(pointEntity != null && TextUtils.equals(item, pointEntity.getSelectTextCache()));
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }
}

/*
 * Lays out recipe plans as a vertical timeline in which each row shows a start and end time, the
 * plan text and connector lines above and below. Each bind compares the plan's start and end, as
 * epoch milliseconds, with the current time to decide the selected state and whether the
 * current-plan dot is shown. The first row hides its top connector and the last row hides its
 * bottom one.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.RecipesListEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;

public class BabyRecipesAdapter extends BaseAdapterWithHF<RecipesListEntity> {
    public BabyRecipesAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_baby_recipes_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        RecipesListEntity entity = getItemData(position);
        viewHolder.tvTime.setText(TimeUtil.getHmTime(entity.getTimeStart()));
        viewHolder.tvEndTime.setText(TimeUtil.getHmTime(entity.getTimeEnd()));
        viewHolder.tvContent.setText(CommonUtil.getNoneNullStr(entity.getPlanContent()));
        // Count of data items, used to detect the last row.
        int itemCount = this.getItemRealCount();
        // The content block is selected until the plan's end time has passed.
        viewHolder.llContent.setSelected(entity.getTimeEnd() >= System.currentTimeMillis());
        viewHolder.vTop.setSelected(entity.getTimeStart() >= System.currentTimeMillis());
        viewHolder.vBottom.setSelected(entity.getTimeStart() >= System.currentTimeMillis());
        // Both connectors are reset to visible first, because a recycled holder may still have one
        // hidden from an earlier position.
        viewHolder.vTop.setVisibility(View.VISIBLE);
        viewHolder.vBottom.setVisibility(View.VISIBLE);
        // In a one-item list, position 0 is also the last position, so only the bottom connector
        // is hidden. In a three-item list, position 2 hides the bottom, position 0 hides the top,
        // and position 1 hides neither.
        if (position == itemCount - 1) {
            viewHolder.vBottom.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            viewHolder.vTop.setVisibility(View.INVISIBLE);
        }
        // The dot appears only while the current time lies within the plan, with both ends
        // inclusive. Each comparison reads the clock separately.
        if (entity.getTimeStart()<=System.currentTimeMillis()&&entity.getTimeEnd()>=System.currentTimeMillis()){
            viewHolder.llDot.setVisibility(View.VISIBLE);
        }else {
            viewHolder.llDot.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        TextView tvTime;
        TextView tvEndTime;
        TextView tvContent;
        LinearLayout llContent;
        TextView vTop;
        TextView vBottom;
        LinearLayout llDot;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Binds growth-plan entries as a vertical timeline. Each row shows its start time and course text,
 * and is marked selected while its start time is not yet past. The connector line is hidden at
 * each end of the list, and only the first row can show the dot, when it is still upcoming.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.GrowthPlanEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

public class NewBabyGrowthAdapter extends BaseAdapterWithHF<GrowthPlanEntity.GrowthPlanInfoBean> {

    public NewBabyGrowthAdapter(Context context) {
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
        View v = inflater.inflate(R.layout.activity_baby_growth_item_new, parent, false);
        return new ViewHolder(v);
    }

    private boolean have;

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GrowthPlanEntity.GrowthPlanInfoBean bean = getItemData(position);
        viewHolder.tvTime.setText(TimeUtil.getHmTime(bean.getTimeStart()));
        viewHolder.tvContent.setText(CommonUtil.getNoneNullStr(bean.getCourseDetail()));
        int count = getItemRealCount();

        // The entry's absolute start time is compared with the clock, so an entry starting at
        // exactly this moment still counts as upcoming.
        viewHolder.llContent.setSelected(bean.getTimeStart() >= System.currentTimeMillis());
        viewHolder.vTop.setSelected(bean.getTimeStart() >= System.currentTimeMillis());
        viewHolder.vBottom.setSelected(bean.getTimeStart() >= System.currentTimeMillis());

        // Both lines are reset to visible first because a recycled holder may still carry the
        // hidden state of another row.
        viewHolder.vTop.setVisibility(View.VISIBLE);
        viewHolder.vBottom.setVisibility(View.VISIBLE);
        // With a single row, position 0 takes this first branch, so only the bottom line is hidden
        // and the top line stays.
        if (position == count - 1) {
            viewHolder.vBottom.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            viewHolder.vTop.setVisibility(View.INVISIBLE);
        }

        if (bean.getTimeStart() >= System.currentTimeMillis() && position == 0) {

            viewHolder.llDot.setVisibility(View.VISIBLE);
            have = true;
        } else {
            // Hidden explicitly for the same recycling reason.
            viewHolder.llDot.setVisibility(View.INVISIBLE);
        }


    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        TextView tvTime;
        TextView tvContent;
        LinearLayout llContent;
        TextView vTop;
        TextView vBottom;
        LinearLayout llDot;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Renders the growth entries of a MatronHomepageBanner in the timeline row layout, with start
 * time, course text, a selected state for entries not yet reached, and connector lines trimmed at
 * the list ends. An upcoming first row also gets a dot. Each entry's timeStart is added to
 * TimeUtil.getTodayStartTime of the current moment before that sum is compared with the clock.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

public class NewMatronBabyDateAdapter extends BaseAdapterWithHF<MatronHomepageBanner.GrowpInfoBean> {

    private String babyCode;

    public NewMatronBabyDateAdapter(Context context) {
        super(context);
    }

    public String getBabyCode() {
        return babyCode;
    }

    public void setBabyCode(String babyCode) {
        this.babyCode = babyCode;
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
        MatronHomepageBanner.GrowpInfoBean bean = getItemData(position);
        viewHolder.tvTime.setText(TimeUtil.getHmTime(bean.getTimeStart()));
        viewHolder.tvContent.setText(CommonUtil.getNoneNullStr(bean.getCourseDetail()));
        int count = getItemRealCount();

        // Worked case: if getTodayStartTime returns S and timeStart is 3,600,000, the row is
        // selected while the current time is at most S + 3,600,000; the clock is read afresh on
        // every call.
        viewHolder.llContent.setSelected((TimeUtil.getTodayStartTime(System.currentTimeMillis()) + bean.getTimeStart()) >= System.currentTimeMillis());
        viewHolder.vTop.setSelected((TimeUtil.getTodayStartTime(System.currentTimeMillis()) + bean.getTimeStart()) >= System.currentTimeMillis());
        viewHolder.vBottom.setSelected((TimeUtil.getTodayStartTime(System.currentTimeMillis()) + bean.getTimeStart()) >= System.currentTimeMillis());

        // Visibilities are reset on each bind because holders are reused across rows.
        viewHolder.vTop.setVisibility(View.VISIBLE);
        viewHolder.vBottom.setVisibility(View.VISIBLE);
        // A one-row list matches the last-row branch first, so its top line stays visible.
        if (position == count - 1) {
            viewHolder.vBottom.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            viewHolder.vTop.setVisibility(View.INVISIBLE);
        }

        // The dot needs both an upcoming time and position 0; every other row hides it.
        if ((TimeUtil.getTodayStartTime(System.currentTimeMillis()) + bean.getTimeStart()) >= System.currentTimeMillis() && position == 0) {

            viewHolder.llDot.setVisibility(View.VISIBLE);
            have = true;
        } else {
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

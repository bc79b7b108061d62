/*
 * Deprecated adapter that draws a vertical timeline of growth-plan entries. Each row shows the
 * entry's start and end time joined by a tilde, its course detail, and connector lines above and
 * below a dot. The ViewHolder gets its views through ButterKnife, and the base adapter supplies
 * the inflater, the data list and getItemData. It reports no header or footer rows.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

@Deprecated
public class MatronBabyDateAdapter extends BaseAdapterWithHF<MatronHomepageBanner.GrowpInfoBean> {

    /**
     * Stored and read back only through its accessor pair; binding never uses it.
     */
    private String babyCode;

    public MatronBabyDateAdapter(Context context) {
        super(context);
    }

    public String getBabyCode() {
        return babyCode;
    }

    public void setBabyCode(String babyCode) {
        this.babyCode = babyCode;
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatronBabyDateAdapter.ViewHolder(inflater.inflate(R.layout.activity_matron_baby_growth_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        MatronBabyDateAdapter.ViewHolder viewHolder = (MatronBabyDateAdapter.ViewHolder) holder;
        MatronHomepageBanner.GrowpInfoBean itemData = getItemData(position);

        // Both ends go through TimeUtil.getHmTime and are shown as "start~end".
        viewHolder.tvTime.setText(String.format("%s~%s",
                TimeUtil.getHmTime(itemData.getTimeStart()),
                TimeUtil.getHmTime(itemData.getTimeEnd())
        ));
        viewHolder.tvContent.setText(CommonUtil.getNoneNullStr(itemData.getCourseDetail()));

        // Hiding the upper line on the first row and the lower line on the last stops the timeline
        // at its ends. A single-item list hides both lines.
        viewHolder.vStartLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);//上竖线 第一个不显示
        viewHolder.vEndLine.setVisibility(position == datas.size() - 1 ? View.INVISIBLE : View.VISIBLE);//下竖线 最后一个不显示

    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    /**
     * Its fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        TextView tvTime;
        View vStartLine;
        View dot;
        View vEndLine;
        TextView tvContent;

        ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

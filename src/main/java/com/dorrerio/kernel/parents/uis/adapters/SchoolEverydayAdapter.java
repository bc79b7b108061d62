/*
 * Shows school schedule entries as a vertical timeline with no header or footer rows. Each row
 * shows a date range, the entry's name, and connector lines above and below a dot, and the line at
 * the open end of the timeline is hidden.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SchoolEverydayItemEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

/**
 * 校园日程adapter
 */

public class SchoolEverydayAdapter extends BaseAdapterWithHF<SchoolEverydayItemEntity> {

    /**
     * Zero header and footer counts mean that adapter positions match indexes into the data list
     * directly.
     */
    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    public SchoolEverydayAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_school_everyday_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SchoolEverydayItemEntity dataItem = getItemData(position);
        String startTime = TimeUtil.getYMdTime(dataItem.getStartTime());
        String endTime = TimeUtil.getYMdTime(dataItem.getEndTime());
        // A single-day entry shows one date. Otherwise, if both strings share their first four
        // characters (the same year, per the inline note), that prefix is shown on the first line
        // and each date from index 5 onward is joined by "~" on the second line. If not, the two
        // full strings are shown split across lines.
        if (TextUtils.equals(startTime, endTime)) {
            viewHolder.tvTime.setText(startTime);
        } else {
            // This assumes both formatted strings are at least five characters long, or substring
            // would throw.
            if (TextUtils.equals(startTime.substring(0, 4), endTime.substring(0, 4))) {//同年
                viewHolder.tvTime.setText(String.format("%s\n%s~%s", startTime.substring(0, 4), startTime.substring(5), endTime.substring(5)));
            } else {
                viewHolder.tvTime.setText(String.format("%s\n~%s", startTime, endTime));
            }
        }
        viewHolder.tvContent.setText(CommonUtil.getNoneNullStr(dataItem.getDailyName()));
        // The top connector is made invisible on the first row and the bottom connector on the
        // last row. INVISIBLE keeps the space they take up, so the dots stay aligned.
        viewHolder.vStartLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.vEndLine.setVisibility(position == datas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The fields are package-private so the binding class can assign them. ButterKnife.bind fills
     * them from the item view as soon as the holder is built.
     */
    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {

        TextView tvTime;
        View vStartLine;
        ImageView imgDot;
        View vEndLine;
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.entities.BabyCourseItemEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

/**
 * Horizontal strip of the selected day's courses in the baby homepage calendar: cover, course
 * name and the start–end time.
 */
public class BabyHomepageCourseAdaper extends BaseAdapterWithHF<BabyCourseItemEntity> {

    public BabyHomepageCourseAdaper(Context context) {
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
        int width = ScreenUtil.dp2px(140);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.MarginLayoutParams rootLp = new ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLp.rightMargin = ScreenUtil.dp2px(10);
        root.setLayoutParams(rootLp);
        ImageView imgCover = new ImageView(context);
        imgCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(imgCover, new LinearLayout.LayoutParams(width, width * 9 / 16));
        TextView tvName = new TextView(context);
        tvName.setTextColor(Color.parseColor("#333333"));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvName.setSingleLine();
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameLp.topMargin = ScreenUtil.dp2px(6);
        root.addView(tvName, nameLp);
        TextView tvTime = new TextView(context);
        tvTime.setTextColor(Color.parseColor("#999999"));
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams timeLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeLp.topMargin = ScreenUtil.dp2px(2);
        root.addView(tvTime, timeLp);
        return new ViewHolder(root, imgCover, tvName, tvTime);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BabyCourseItemEntity course = getItemData(position);
        if (course == null) {
            return;
        }
        GlideUtils.loadRoundImage(context, course.getCover(), false, viewHolder.imgCover, 6);
        viewHolder.tvName.setText(CommonUtil.getNoneNullStr(course.getCourseName()));
        viewHolder.tvTime.setText(String.format("%s-%s", TimeUtil.getHmTime(course.getTimeStart()), TimeUtil.getHmTime(course.getTimeEnd())));
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        ImageView imgCover;
        TextView tvName;
        TextView tvTime;

        ViewHolder(LinearLayout itemView, ImageView imgCover, TextView tvName, TextView tvTime) {
            super(itemView);
            this.imgCover = imgCover;
            this.tvName = tvName;
            this.tvTime = tvTime;
        }
    }
}

/*
 * Shows a month calendar with a course list, an empty placeholder and a notice row underneath,
 * built on NormalCalendarView. initHolder stores the NewViewHolder that the other methods read, so
 * showCourse, updateNotice and the click setters only work once it exists. showCourse switches
 * between the course list and the empty view and fills a lazily created horizontal adapter.
 * updateNotice switches between the divider and the notice and defers filling the notice to the
 * view's message queue. Course taps are forwarded to the registered OnCourseItemClickListener.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyCourseItemEntity;
import com.dorrerio.kernel.parents.entities.FestivalEntity;
import com.dorrerio.kernel.parents.uis.adapters.BabyHomepageCourseAdaper;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.util.List;

public class BabyHomepageCalendarView extends NormalCalendarView {

    /**
     * Read when an item is tapped, not when the adapter is built, so setting it after showCourse
     * still takes effect.
     */
    private OnCourseItemClickListener onCourseItemClickListener;
    private NewViewHolder newViewHolder;

    public BabyHomepageCalendarView(Context context) {
        super(context);
    }

    public BabyHomepageCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabyHomepageCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCourseItemClickListener(OnCourseItemClickListener onCourseItemClickListener) {
        this.onCourseItemClickListener = onCourseItemClickListener;
    }

    /**
     * A list that CommonUtil.isNotEmpty accepts shows llCourse and hides flEmpty. Any other list
     * does the reverse and leaves the adapter's previous data in place.
     */
    public void showCourse(Context context, List<BabyCourseItemEntity> entities) {
        if (CommonUtil.isNotEmpty(entities)) {
            updateCourseVisibility(true);
            // Visibility has already been switched before this check, so a missing rvCourse still
            // shows the course area, just unfilled.
            if (null == newViewHolder.rvCourse) {
                return;
            }
            BabyHomepageCourseAdaper adaper = (BabyHomepageCourseAdaper) newViewHolder.rvCourse.getAdapter();
            // The adapter is built once, on the first non-empty call; later calls reuse it and
            // only replace its data. The cast expects any adapter already set on rvCourse to be a
            // BabyHomepageCourseAdaper.
            if (null == adaper) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                newViewHolder.rvCourse.setLayoutManager(linearLayoutManager);
                adaper = new BabyHomepageCourseAdaper(context);
                newViewHolder.rvCourse.setAdapter(adaper);
                // Taps with a null entity, or taps before a listener is set, are dropped.
                adaper.setOnItemClickListener((view, position, entity, headerFooter) -> {
                    if (entity != null && onCourseItemClickListener != null) {
                        onCourseItemClickListener.onCourseItemClick(entity);
                    }
                });
            }
            adaper.refreshDatas(entities);
        } else {
            updateCourseVisibility(false);
        }
    }

    /**
     * llCourse and flEmpty always take opposite states. Either view may be absent and is then
     * skipped.
     */
    private void updateCourseVisibility(boolean isShow) {
        if (null != newViewHolder.llCourse) {
            newViewHolder.llCourse.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (null != newViewHolder.flEmpty) {
            newViewHolder.flEmpty.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }

    public void updateNotice(FestivalEntity noticeEntity) {
        if (null == newViewHolder) {
            return;
        }
        // A null entity hides the notice and shows the divider; a non-null one does the reverse.
        // When both views exist, exactly one of them is visible.
        boolean isShow = noticeEntity != null;
        if (null != newViewHolder.vDivider) {
            newViewHolder.vDivider.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
        if (null != newViewHolder.llNotice) {
            newViewHolder.llNotice.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                // The entity is kept as the view's tag, where whatever handles clicks on llNotice
                // can read it.
                newViewHolder.llNotice.setTag(noticeEntity);
                // Filling the text and icon is posted to the view's message queue, so it runs
                // after this visibility change. A null entity never posts.
                newViewHolder.llNotice.post(() -> BabyHomepageCalendarView.this.updateMarqueeNotice(noticeEntity));
            }
        }
    }

    public void setNoticeClickListener(View.OnClickListener noticeClickListener) {
        // Silently ignored until initHolder has built the holder, so it must be called after that.
        if (newViewHolder != null && newViewHolder.llNotice != null) {
            newViewHolder.llNotice.setOnClickListener(noticeClickListener);
        }
    }

    public void setAllClickListener(View.OnClickListener allClickListener) {
        if (newViewHolder != null && newViewHolder.llCourseAll != null) {
            newViewHolder.llCourseAll.setOnClickListener(allClickListener);
        }
    }

    private void updateMarqueeNotice(FestivalEntity noticeEntity) {
        if (newViewHolder != null && newViewHolder.llNotice != null) {
            // Selection plus focus is what lets a TextView with marquee ellipsizing scroll. The
            // title passes through CommonUtil.getNoneNullStr before it is shown.
            newViewHolder.tvNotice.setSelected(true);
            newViewHolder.tvNotice.setText(CommonUtil.getNoneNullStr(noticeEntity.getFestivalTitle()));
            newViewHolder.tvNotice.setFocusable(true);
            newViewHolder.tvNotice.requestFocus();
            // The icon is loaded only for a non-empty icon string, so an empty one leaves whatever
            // ivBabyNotice already shows.
            if (!TextUtils.isEmpty(noticeEntity.getFestivalIcon())){
                GlideUtils.loadRoundImage(getContext(), noticeEntity.getFestivalIcon(), true,
                        newViewHolder.ivBabyNotice, 3);
            }
        }
    }

    @Override
    public ViewHolder initHolder(View viewGroup) {
        newViewHolder = new NewViewHolder(viewGroup);
        return newViewHolder;
    }

    @Override
    protected int getCalendarLayout() {
        return R.layout.fragment_parent_baby_calendar;
    }

    public interface OnCourseItemClickListener {
        void onCourseItemClick(BabyCourseItemEntity entity);
    }

    /**
     * Static, so it reaches no outer-view state; beyond the base holder it only retitles tvName
     * with the month number.
     */
    public static class NewViewHolder extends ViewHolder {
        View vDivider;
        LinearLayout llNotice;
        TextView tvNotice;
        ImageView ivBabyNotice;
        FrameLayout flEmpty;
        LinearLayout llCourseAll;
        LinearLayout llCourse;
        RecyclerView rvCourse;

        NewViewHolder(View view) {
            super(view);
        }

        @Override
        protected void initMonthText() {
            super.initMonthText();
            // The first title uses the calendar's current month; for example, month 3 gives
            // "3月教学安排".
            tvName.setText(String.format("%s月教学安排", calendarView.getCurMonth()));
        }

        @Override
        protected void onMonthChange(int year, int month) {
            super.onMonthChange(year, month);
            // After paging, the title follows the month paged to rather than the current month.
            tvName.setText(String.format("%s月教学安排", month));
        }
    }
}

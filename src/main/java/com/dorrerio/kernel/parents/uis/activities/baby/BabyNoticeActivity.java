/*
 * Shows a timeline of notices for one day, with the day chosen on a calendar header. The day
 * starts as the "value_1" long extra, or the current time if the extra is missing; it is kept in
 * time and is what loadData sends to the network call. Picking a date on the calendar reloads only
 * when the calendar day changes. Lifecycle and back-press hooks hand control to the Jzvd video
 * player, so video covers in the list play, pause and release with the screen.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyNoticeEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.CalendarPickDialog;
import com.dorrerio.kernel.parents.uis.widgets.calender.NormalCalendarView;
import com.dorrerio.kernel.parents.uis.widgets.calender.TitleCalendarView;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.dorrerio.kernel.parents.utils.MediaFile;
import com.leo.afbaselibrary.listeners.OnClickWithObjects;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.List;

/**
 * 宝宝通知
 */
public class BabyNoticeActivity extends BaseStateRefreshingLoadingActivity<BabyNoticeEntity> {

    /**
     * Filled in by BabyNoticeActivity_ViewBinding.
     */
    TitleCalendarView calendarView;

    /**
     * Epoch milliseconds for the day being shown; only its year-month-day part decides whether a
     * new selection reloads.
     */
    private long time;
    private CalendarPickDialog calendarPickDialog;

    @Override
    protected String getTitleText() {
        // The extra is read here because initViews and loadData both use time; without the extra,
        // today is used.
        time = getIntent().getLongExtra("value_1", System.currentTimeMillis());
        return "宝宝通知";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Moves the calendar to the starting day before the listener is attached, so this initial
        // move does not call onTimeChoose.
        FormatUtils.getInstance().setCalendarSelectTime(time, calendarView);
        calendarView.setOnCalendarSelectListener(new NormalCalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(NormalCalendarView view, long selectTime) {
                onTimeChoose(selectTime);
            }
        });
    }

    @Override
    protected MultiItemTypeAdapter<BabyNoticeEntity> getAdapter() {
        return new BaseAdapter<BabyNoticeEntity>(this, R.layout.activity_baby_notice_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, BabyNoticeEntity item, int pos) {
                // Hides the connector above the first row and below the last row, and highlights
                // the dot at both ends; with a single item, both lines are hidden and the dot is
                // selected.
                boolean isStart = pos == 0, isEnd = (pos == mItems.size() - 1);
                holder.setVisibleFake(R.id.v_start_line, !isStart);
                holder.setVisibleFake(R.id.v_end_line, !isEnd);
                holder.setSelected(R.id.img_dot, isStart || isEnd);
                // Only the first entry of the item's image field is used, and it is drawn with a
                // video badge when that path is a video file type.
                String imagePath = CommonUtil.splitToImagesFirst(item.getImage());
                holder.setAgateRoundImage(R.id.img_cover, imagePath, MediaFile.isVideoFileType(imagePath), true, 15);

                holder.setTextNotHide(R.id.tv_name, item.getName());
                holder.setTextNotHide(R.id.tv_describe, item.getDescribe());
                // Time of day and its AM/PM label both come from the creation time.
                holder.setTextNotHide(R.id.tv_time, TimeUtil.getHmsTime(item.getCreateTime()));
                holder.setTextNotHide(R.id.tv_time_type, TimeUtil.getAPmText(item.getCreateTime()));
            }

            @Override
            public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                CommonHolder holder = super.onCreateViewHolder(parent, viewType);
                // Only the cover image fires item clicks; the holder is passed in so the position
                // is read at click time instead of being fixed at creation.
                holder.setOnClickListener(R.id.img_cover, new OnClickWithObjects(holder) {
                    @Override
                    public void onClick(View v, Object[] parameter) {
                        CommonHolder holder = (CommonHolder) parameter[0];
                        if (null != mOnItemClickListener) {
                            // getAdapterPosition can be -1 or out of range while the list changes,
                            // so the listener then gets a null item with that raw position.
                            int position = holder.getAdapterPosition();
                            mOnItemClickListener.onItemClick(v, holder, position < 0 || position >= mItems.size() ? null : mItems.get(position), position);
                        }
                    }
                });
                return holder;
            }
        };
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, BabyNoticeEntity item, int position) {
        // No behaviour of its own; the base class handles the click.
        super.onItemClick(v, holder, item, position);
    }

    @Override
    protected void loadData(int page) {
        // The page number is not sent, and each request returns the full list for the day in time.
        NetService.getInstance().babyNotice(time)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<BabyNoticeEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // Reports a failed load to the base class after the error toast.
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(List<BabyNoticeEntity> data) {
                        // Only page 1 replaces the list, and an empty or null result leaves it
                        // empty; results for later pages are dropped.
                        if (1 == page) {
                            mItems.clear();
                            if (CommonUtil.isNotEmpty(data)) {
                                mItems.addAll(data);
                            }
                        }
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(BabyNoticeActivity.this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_baby_notice;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无通知信息";
    }

    @Override
    protected RecyclerView.Adapter dealAnimationAdapter(RecyclerView.Adapter adapter) {
        // Returns the adapter unchanged, so no animation wrapper is applied.
        return adapter;
    }

    private void onTimeChoose(long time) {
        // Compares formatted dates, so picking 9:00 and then 18:00 on the same day does not
        // reload, while moving to the next day sets time and refreshes.
        if (!TextUtils.equals(TimeUtil.getYMdTime(this.time), TimeUtil.getYMdTime(time))) {
            this.time = time;
            autoRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // If the player uses the back press itself, for example to leave full screen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases all player instances before the activity is torn down.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes and pauses together with the activity.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        JzvdStd.goOnPlayOnPause();
        super.onPause();
    }
}

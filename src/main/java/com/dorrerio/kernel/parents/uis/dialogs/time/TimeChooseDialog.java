/*
 * A bottom-anchored dialog for picking a date and a time across two tabs, each backed by a child
 * fragment page. The selection lives in dateTime, hour and minute. The pages report changes
 * through onDateSelected and onClockSelect, which recompute initTime and relabel the matching tab.
 * getSelectTime merges the three fields into one long. That value seeds newly created pages and is
 * sent to OnTimeSelectListener when the confirm view is tapped.
 */
package com.dorrerio.kernel.parents.uis.dialogs.time;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.TimeChoosePagerEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.uis.adapters.UnLazyAdapter;
import com.leo.afbaselibrary.uis.fragments.BaseTabDialogFragment;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

public class TimeChooseDialog extends BaseTabDialogFragment<TimeChoosePagerEntity> {

    /**
     * Holds the last merged selection; zero means the arguments have not been read yet, which init
     * relies on.
     */
    private long initTime;

    private long dateTime;
    private int hour;
    private int minute;

    private OnTimeSelectListener onTimeSelectListener;

    public static TimeChooseDialog newInstance(Long time) {
        Bundle bundle = new Bundle();
        if (time != null)
            bundle.putLong("value_1", time);
        TimeChooseDialog fragment = new TimeChooseDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null)
                window.setWindowAnimations(R.style.dialog_show_anim);
        }
        return R.layout.dialog_time_choose;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, hence its place in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.normal_dialog_top38);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The initTime check makes this block run only once, so later calls keep the user's
        // current choice instead of rereading the arguments.
        if (getArguments() != null && this.initTime == 0) {
            this.initTime = getArguments().getLong("value_1", System.currentTimeMillis());
            dateTime = initTime;
            String hmTime = TimeUtil.getHmTime(dateTime);
            // Expects hour and minute at positions 0-1 and 3-4 of getHmTime's result, e.g. "09:45"
            // gives 9 and 45.
            hour = CommonUtil.parseInt(hmTime.substring(0, 2));
            minute = CommonUtil.parseInt(hmTime.substring(3, 5));
        }
        super.init(savedInstanceState);
    }

    @Override
    protected void getData() {
        mItems.clear();
        // Item 0 (type 1) is the date tab and item 1 (type 2) the time tab; updateDateUI and
        // updateClockUI depend on this order.
        mItems.add(new TimeChoosePagerEntity(com.dorrerio.kernel.parents.utils.TimeUtil.getYmdCh(dateTime), 1));
        mItems.add(new TimeChoosePagerEntity(String.format("%s:%s", CommonUtil.getTwoDigits(hour), CommonUtil.getTwoDigits(minute)), 2));
        // Keeps every page in memory, so switching tabs does not recreate the date or clock page.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        initPager();
        // Posted so the first tab is selected after the pager has laid out.
        mPager.post(() -> mPager.setCurrentItem(0));
    }

    @Override
    public Fragment getContent(int position) {
        // Type 1 maps to the date page and anything else to the clock page; both start from the
        // merged current selection.
        return mItems.get(position).getType() == 1 ? TimeDateFragment.newInstance(getSelectTime()) : TimeClockFragment.newInstance(getSelectTime());
    }


    public void onViewClicked() {
        // Recomputed from the fields so the value sent matches what the tabs show. The listener is
        // optional.
        this.initTime = getSelectTime();
        if (onTimeSelectListener != null)
            onTimeSelectListener.onTimeSelect(this.initTime);
        dismiss();
    }

    private long getSelectTime() {
        // Formats the date part of dateTime with a two-digit hour and minute and parses the result
        // back. For example, hour 7 and minute 5 give "<day> 07:05", so any seconds in dateTime
        // cannot carry over.
        return TimeUtil.ymdHmToLong(String.format("%s %s:%s", TimeUtil.getYMdTime(dateTime),
                CommonUtil.getTwoDigits(hour), CommonUtil.getTwoDigits(minute)));
    }

    public void onDateSelected(long time) {
        // dateTime is stored before getSelectTime, which reads it.
        this.dateTime = time;
        this.initTime = getSelectTime();
        updateDateUI(time);
        // Moves on to the clock tab once a day is picked.
        mPager.setCurrentItem(1);
    }

    private void updateDateUI(long time) {
        mItems.get(0).setName(com.dorrerio.kernel.parents.utils.TimeUtil.getYmdCh(time));
        // Refreshes the tab labels after setName.
        mTabLayout.updateTabStyles();
    }

    public void onClockSelect(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        this.initTime = getSelectTime();
        // Unlike a date pick, this keeps the pager on the clock tab.
        updateClockUI(hour, minute);
    }

    private void updateClockUI(int hour, int minute) {
        mItems.get(1).setName(String.format("%s:%s", CommonUtil.getTwoDigits(hour), CommonUtil.getTwoDigits(minute)));
        mTabLayout.updateTabStyles();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // Full screen width, content height and bottom gravity are set before super.onStart shows
        // the dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.width = ScreenUtil.getScreenWidth(getContext());
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
            window.setGravity(Gravity.BOTTOM);
        }
        super.onStart();
    }

    @Override
    protected void initTabView() {
        // Converts 14sp to pixels for the tab text.
        mTabLayout.setTextSize(ScreenUtil.sp2px(14));
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        // The child fragment manager makes the pages children of this dialog, which their
        // getParentFragment checks need.
        return new UnLazyAdapter<>(getChildFragmentManager(), mItems, this);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    /**
     * Receives the merged date and time from getSelectTime.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(long time);
    }
}

/*
 * Wraps a calendar widget in a FrameLayout. The constructor inflates a layout into this view and
 * hands the root to a ViewHolder, which binds the child views, shows the current year and month,
 * and selects today. The constructor then registers this view as the calendar's selection
 * listener. Public methods delegate to the holder and each guards against a null holder, while the
 * holder guards against missing child views. Selections of available dates are turned into epoch
 * milliseconds and forwarded to an optional OnCalendarSelectListener. The month bar's visibility
 * serves as the remembered expanded state: toggleExpand keeps it in step and restoreExpand
 * reapplies it.
 */
package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.FestivalEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class NormalCalendarView extends FrameLayout implements CalendarView.OnCalendarSelectListener {
    /**
     * Optional; selections are dropped while it is null.
     */
    private OnCalendarSelectListener onCalendarSelectListener;

    private ViewHolder holder;

    public NormalCalendarView(Context context) {
        this(context, null);
    }

    public NormalCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getCalendarLayout is called from this constructor, so a subclass override runs before
        // that subclass's own fields are initialized and must not read them. Inflating with this
        // as root attaches the layout and returns this view, so the holder binds against its
        // children.
        holder = initHolder(inflate(getContext(), getCalendarLayout(), this));
        // Registered only after the holder is built, so a selection made in the holder's
        // constructor reaches no listener of this view.
        holder.setOnCalendarSelectListener(this);
    }

    /**
     * Subclasses can override this to supply a holder suited to their own layout.
     */
    public ViewHolder initHolder(View view) {
        return  new ViewHolder(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setName(CharSequence name) {
        if (holder != null) {
            holder.setName(name);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener onCalendarSelectListener) {
        this.onCalendarSelectListener = onCalendarSelectListener;
    }

    public void toggleExpand() {
        // beFastClick also records this call's time. A toggle within 400 ms of any earlier toggle
        // or button click is therefore ignored, and it still restarts the window.
        if (holder != null && ! holder.beFastClick()) {
            holder.toggleExpand();
        }
    }

    public void restoreExpand() {
        if (holder != null) {
           holder.restoreExpand();
        }
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        if (holder != null) {
            holder.scrollToCurrent(smoothScroll);
        }
    }

    /**
     * Marks the date as selected in the holder, then scrolls the calendar to it with both flags
     * false.
     */
    public void setSelectedTime(int year , int month, int day){
        if (holder != null) {
            holder.setSelectedTime(year, month, day);
            if (holder.calendarView != null) {
                holder.calendarView.scrollToCalendar(year, month, day, false, false);
            }
        }
    }

    /**
     * Returns 0 when there is no holder, no calendar view or no selected date, which cannot be
     * told apart from a selection at the epoch.
     */
    public long getSelectedTime(){
       return holder != null ? holder.getSelectedTime() : 0;
    }

    public void setCalendarScheme(HashMap<String, FestivalEntity> schemeData){
        // Null or empty maps are ignored, so an empty map cannot clear schemes that are already
        // shown.
        if (schemeData != null && schemeData.size() >= 1 && holder != null) {
            holder.setCalendarScheme(schemeData);
        }
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Dates the calendar reports as unavailable are not forwarded. isClick is not checked, so
        // any select callback the calendar delivers is forwarded whether or not it came from a
        // tap.
        if (calendar.isAvailable()) {
            onCalendarSelect(calendar.getTimeInMillis());
        }
    }

    /**
     * Protected so subclasses can intercept the millisecond value before it reaches the listener.
     */
    protected void onCalendarSelect(long time) {
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(this, time);
        }
    }

    /**
     * A subclass may return another layout, but that layout still needs every id the binding looks
     * up.
     */
    protected int getCalendarLayout() {
        return R.layout.layout_calendar_view;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Holds the bound child views, which NormalCalendarView$ViewHolder_ViewBinding fills and
     * clears. calendarView and calendarLayout are public so callers can reach the widget directly.
     */
    public static class ViewHolder {
        TextView tvName;
        ImageView imgLast;
        TextView tvMonth;
        ImageView imgNext;
        LinearLayout llMonth;
        ImageView imgMode;
        public CalendarView calendarView;
        public CalendarLayout calendarLayout;

        /**
         * Time of the last beFastClick call, shared by button clicks and the outer toggleExpand.
         */
        private long mLastButterKnifeClickTime;

        ViewHolder(View view) {
            // Binding must come first because every later step reads the bound fields.
            ButterKnife.bind(this, view);
            initMonthText();
            // Starts hidden; toggleExpand and restoreExpand treat this bar's visibility as the
            // expanded flag.
            llMonth.setVisibility(View.GONE);
            calendarView.setOnMonthChangeListener(this::onMonthChange);
            // Selects today's date using the calendar's own current-day values.
            setSelectedTime(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        }

        void setSelectedRange(int startYear , int endYear){
            if (calendarView != null) {
                calendarView.setSelectRange(startYear, endYear);
            }
        }

        void setSelectedTime(int year , int month, int day){
            if (calendarView == null) {
                return;
            }
            // Only year, month and day are set; every other Calendar field keeps its default.
            com.haibin.calendarview.Calendar calendar = new Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);
            calendarView.onMonthDateSelected(calendar, true);
        }

        protected void initMonthText() {
            // Shows the year and the two-digit helper's form of the month, each followed by its
            // suffix character; onMonthChange keeps the text current as the user pages through
            // months.
            tvMonth.setText(String.format("%s年%s月", calendarView.getCurYear(),
                    CommonUtil.getTwoDigits(calendarView.getCurMonth())));
        }

        protected void onMonthChange(int year, int month) {
            if (tvMonth != null) {
                tvMonth.setText(String.format("%s年%s月", year, CommonUtil.getTwoDigits(month)));
            }
        }

        @OnClick({R.id.img_last, R.id.img_next, R.id.img_mode})
        public void onViewClicked(View view) {
            // The time check runs before the id is read, so a click within 400 ms of any earlier
            // click on any of the three buttons is ignored.
            if (beFastClick()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.img_last) {
                if (calendarView != null) {
                    calendarView.scrollToPre();
                }
            } else if (id == R.id.img_next) {
                if (calendarView != null) {
                    calendarView.scrollToNext();
                }
            } else if (id == R.id.img_mode) {
                // Calls the holder's own toggleExpand directly. The outer view's toggleExpand
                // would call beFastClick again, see the time just recorded and treat this as a
                // fast click.
                toggleExpand();
            }
        }

        // true when called again within 400 ms of the previous call
        boolean beFastClick() {
            long now = System.currentTimeMillis();
            // Example: calls at 1000 ms and 1300 ms give 300 < 400, so the second is fast; a third
            // call at 1800 ms gives 500 and is not. The timestamp updates even on a fast call, and
            // since it starts at 0 the first call is never fast.
            boolean fastDoubleClick = now - this.mLastButterKnifeClickTime < 400L;
            this.mLastButterKnifeClickTime = now;
            return fastDoubleClick;
        }

        void toggleExpand() {
            if (calendarLayout == null) {
                return;
            }
            if (calendarLayout.isExpand()) {
                // The mode icon, month bar and default status change only when shrink or expand
                // reports success, which keeps them in step with the layout. The status becomes 1
                // after shrinking and 0 after expanding.
                if (calendarLayout.shrink(0)) {
                    calendarLayout.setmDefaultStatus(1);
                    imgMode.setSelected(false);
                    llMonth.setVisibility(View.GONE);
                }
            } else {
                if (calendarLayout.expand(0)) {
                    calendarLayout.setmDefaultStatus(0);
                    imgMode.setSelected(true);
                    llMonth.setVisibility(View.VISIBLE);
                }
            }
        }

        void restoreExpand() {
            if (calendarLayout != null && llMonth != null) {
                // Reapplies the state recorded in the month bar's visibility when the layout has
                // drifted from it; when the two already agree, nothing is called.
                if (llMonth.getVisibility() == View.VISIBLE && !calendarLayout.isExpand()) {
                    calendarLayout.expand();
                } else if (llMonth.getVisibility() != View.VISIBLE && calendarLayout.isExpand()) {
                    calendarLayout.shrink();
                }
            }
        }

        void scrollToCurrent(boolean smoothScroll) {
            if (calendarView != null) {
                calendarView.scrollToCurrent(smoothScroll);
            }
        }



        void setName(CharSequence name) {
            if (tvName != null) {
                tvName.setText(name);
            }
        }

        void setCalendarScheme(HashMap<String, FestivalEntity> schemeData) {
            if (calendarView == null) {
                return;
            }
            final Map<String, Calendar> map = new HashMap<>();
            for (FestivalEntity scheme : schemeData.values()) {
                Calendar calendar = getSchemeCalendar(scheme);
                // Keyed by the date's string form, so two entities on the same date leave only one
                // entry; the input map's own keys are not used.
                map.put(calendar.toString(), calendar);
            }
            calendarView.setSchemeDate(map);
        }

        private Calendar getSchemeCalendar(FestivalEntity scheme) {
            Calendar calendar = new Calendar();
            calendar.setYear(scheme.getYear());
            calendar.setMonth(scheme.getMonth());
            calendar.setDay(scheme.getDay());
            // Every scheme gets the same color and the same one-character label.
            calendar.setSchemeColor(0xff91dd8a);
            calendar.setScheme("事");
            return calendar;
        }

        void setOnCalendarSelectListener(CalendarView.OnCalendarSelectListener onCalendarSelectListener) {
            if (calendarView != null) {
                calendarView.setOnCalendarSelectListener(onCalendarSelectListener);
            }
        }

        private long getSelectedTime() {
            // Reads the selected calendar twice; 0 stands for either no view or no selection.
            return calendarView != null ? (calendarView.getSelectedCalendar() != null ? calendarView.getSelectedCalendar().getTimeInMillis() : 0) : 0;
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(NormalCalendarView calendarView, long time);
    }
}

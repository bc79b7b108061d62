/*
 * Shows the user's withdrawal records for one month as a list grouped under floating month
 * headers. loadData sends calenderTime to generalizeWithdrawList, which returns both the rows and
 * a map from month string to a money total; the rows go into mItems and the map into groups. The
 * FloatingItemDecoration added in setupRecyclerView calls isGroupFirst, getGroupName and
 * getGroupMoney, which read mItems and groups, so the two are cleared together on a fresh load.
 * The calendar icon opens a year-month picker, and a chosen date sets calenderTime and refreshes
 * the list.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.WhitdrawCovertEntiy;
import com.dorrerio.kernel.parents.entities.WhitdrawInfoEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.FloatingItemDecoration;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.Calendar;
import java.util.HashMap;

public class MyWhitdrawActivity extends BaseStateRefreshingLoadingActivity<WhitdrawInfoEntity> implements FloatingItemDecoration.GroupInfoProvier {
    @BindView(R.id.img_calender)
    ImageView imgCalender;
    /**
     * Month totals keyed by the same ymStr string the rows carry, so a header can look up its
     * total from the row it sits above.
     */
    private HashMap<String, Long> groups = new HashMap<>();
    private TimePickerView timePickerView;
    /**
     * Selected month as epoch milliseconds; it stays 0 until a date is picked, and every load
     * sends its current value.
     */
    private long calenderTime;

    @Override
    protected MultiItemTypeAdapter<WhitdrawInfoEntity> getAdapter() {
        return new BaseAdapter<WhitdrawInfoEntity>(this, R.layout.item_my_whitdraw, mItems) {
            @Override
            protected void convert(CommonHolder holder, WhitdrawInfoEntity item, int position) {
                holder.setTextNotHide(R.id.tv_name, String.format("提现-微信（%s）", item.getMobile()));
                // Shows the state's alias from WithDrawStateType in parentheses, followed by the
                // creation time without the year.
                holder.setTextNotHide(R.id.tv_time, String.format("（%s）%s", Constants.WithDrawStateType.getAliasByValue(item.getWithdrawState()), TimeUtil.getTimeNoYear(item.getCreateTime())));
                // The amount is formatted by getTwoMoney and prefixed with a plus sign.
                holder.setTextNotHide(R.id.tv_balance, String.format("+%s", CommonUtil.getTwoMoney(item.getAmount())));
            }
        };
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无提现记录";
    }

    @Override
    protected void loadData(int page) {
        // The page number is not sent, so each load asks for the whole list for calenderTime, and
        // both callbacks pass 1 as the page count.
        NetService.getInstance().generalizeWithdrawList(calenderTime).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<WhitdrawCovertEntiy>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(WhitdrawCovertEntiy data) {
                        if (page == 1) {
                            mItems.clear();
                            // Totals are cleared along with the rows so headers never show a total
                            // left over from the previous month.
                            groups.clear();
                        }
                        if (null != data.getMonthList()) {
                            // A null month map is skipped; the affected headers then fall back to
                            // a zero total in getGroupMoney.
                            groups.putAll(data.getMonthList());
                        }
                        if (CommonUtil.isNotEmpty(data.getInfoList())) {
                            mItems.addAll(data.getInfoList());
                        }
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, WhitdrawInfoEntity data, int position) {
        super.onItemClick(view, holder, data, position);
        // Fast repeat clicks are dropped; otherwise the row's withdrawId is passed under "value_1"
        // to the detail screen.
        if (beFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", data.getWithdrawId());
        startActivity(WhitdrawDetailActivity.class, bundle);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        FloatingItemDecoration floatingItemDecoration = new FloatingItemDecoration(this
                , this, getResources().getColor(R.color.black_divider), 0, 0.5f);
        // Header height is 48dp converted to pixels for the current screen.
        floatingItemDecoration.setmTitleHeight(ScreenUtil.dp2px(48));
        mRecyclerView.addItemDecoration(floatingItemDecoration);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public boolean isGroupFirst(int position) {
        // The first position starts a group whenever the list is not empty; for rows with ymStr
        // "A", "A", "B" the results are true, false, true.
        if (position <= 0) {
            return mItems.size() > 0;
        } else if (position < mItems.size()) {
            // A row starts a new group when its month string differs from the row above;
            // TextUtils.equals treats two nulls as equal.
            return !TextUtils.equals(mItems.get(position).getYmStr(), mItems.get(position - 1).getYmStr());
        }
        // Positions past the end never start a group.
        return false;
    }

    @Override
    public String getGroupName(int position) {
        // Out-of-range positions yield null instead of throwing.
        return position >= 0 && position < mItems.size() ? mItems.get(position).getYmStr() : null;
    }

    @Override
    public String getGroupMoney(int position) {
        // An out-of-range position or a month missing from groups gives null, which is shown as a
        // zero total.
        Long money = (position >= 0 && position < mItems.size()) ? groups.get(mItems.get(position).getYmStr()) : null;
        return String.format("收入： \u00a5%s", CommonUtil.getMayTwoMoney(null != money ? money : 0L));
    }

    @Override
    protected String getTitleText() {
        return "提现记录";
    }


    @OnClick(R.id.img_calender)
    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        // The picker is built on first use and reused after that, so later opens keep the picker's
        // earlier state.
        if (null == timePickerView) {
            // Dates after now are refused with a toast and leave calenderTime unchanged; the type
            // array enables only the year and month columns, and the range ends at the current
            // date.
            timePickerView = new TimePickerBuilder(this, (date, v1) -> {
                if (date.getTime() > System.currentTimeMillis()) {
                    showToast("请选择正确的日期");
                } else {
                    calenderTime = date.getTime();
                    autoRefresh();
                }
            }).setType(new boolean[]{true, true, false, false, false, false})
                    .setRangDate(null, Calendar.getInstance())
                    .setTitleText("请选择消费的月份").build();
        }
        timePickerView.show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_whitdraw;
    }
}

/*
 * Lists rebate entries for one month chosen from a year-month picker, grouped under floating month
 * headers that each show that month's total. loadData fetches entries for calenderTime. On page 1
 * it replaces both the list and the month-total map. The activity itself is the decoration's
 * GroupInfoProvier, so the header callbacks read mItems and groups as filled by the latest load.
 * Picking a month stores its timestamp and calls autoRefresh to fetch again.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.RebateConvertEntity;
import com.dorrerio.kernel.parents.entities.RebateEntity;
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

import butterknife.BindView;
import butterknife.OnClick;

public class MyRebateActivity extends BaseStateRefreshingLoadingActivity<RebateEntity.InfoListBean> implements FloatingItemDecoration.GroupInfoProvier {

    @BindView(R.id.img_calender)
    ImageView imgCalender;

    /**
     * Timestamp in milliseconds of the month chosen in the picker. It stays 0 until a month is
     * picked, and it is the only value sent with the fetch.
     */
    private long calenderTime;
    /**
     * Maps a month key (the same string as each entry's getYmStr) to that month's rebate total. It
     * is merged from every response's month list and read only by getGroupMoney.
     */
    private HashMap<String, Long> groups = new HashMap<>();

    @Override
    protected MultiItemTypeAdapter<RebateEntity.InfoListBean> getAdapter() {
        return new BaseAdapter<RebateEntity.InfoListBean>(this, R.layout.item_my_rebate, mItems) {
            @Override
            protected void convert(CommonHolder holder, RebateEntity.InfoListBean infoListBean, int position) {
                holder.setAvatarImage(R.id.img_avatar, infoListBean.getAvatar());
                holder.setTextNotHide(R.id.tv_name, infoListBean.getNick());
                holder.setTextNotHide(R.id.tv_time, TimeUtil.getTimeNoYear(infoListBean.getCreateTime()));
                // The amount is formatted by getTwoMoney and always shown with a leading plus
                // sign.
                holder.setTextNotHide(R.id.tv_balance, String.format("+%s", CommonUtil.getTwoMoney(infoListBean.getAmount())));
            }
        };
    }

    @Override
    protected void loadData(int page) {
        // The page number is not sent, so the whole month comes back in one response; page only
        // decides whether old rows and totals are cleared first.
        NetService.getInstance().myCashBack(calenderTime)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<RebateConvertEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // Passes a fixed 1 as the second argument, the same as the success path,
                        // whereas the record screen passes the server's total page count.
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(RebateConvertEntity rebateConvertEntity) {
                        if (page == 1) {
                            mItems.clear();
                            groups.clear();
                        }
                        // A missing month list or an empty info list leaves the existing data as
                        // it is instead of failing.
                        if (rebateConvertEntity.getMonthList() != null) {
                            groups.putAll(rebateConvertEntity.getMonthList());
                        }
                        if (CommonUtil.isNotEmpty(rebateConvertEntity.getInfoList())) {
                            mItems.addAll(rebateConvertEntity.getInfoList());
                        }
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // The activity is passed as the group info provider, so headers are drawn from
        // isGroupFirst, getGroupName and getGroupMoney.
        FloatingItemDecoration groupItemDecoration = new FloatingItemDecoration(this,
                this, getResources().getColor(R.color.black_divider), 0f, 0.5f);
        groupItemDecoration.setmTitleHeight(ScreenUtil.dp2px(48.0F));
        mRecyclerView.addItemDecoration(groupItemDecoration);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_rebate;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无返利信息";
    }

    @Override
    protected String getTitleText() {
        return "我的返利";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public boolean isGroupFirst(int position) {
        // Position 0 starts a group whenever the list has rows. A later row starts one when its
        // month string differs from the row before, so months A, A, B give headers at positions 0
        // and 2. Positions past the end give false.
        if (position <= 0) {
            return mItems.size() > 0;
        } else {
            if (position < mItems.size()) {
                return !TextUtils.equals(mItems.get(position).getYmStr(), mItems.get(position - 1).getYmStr());
            }
            return false;
        }
    }

    @Override
    public String getGroupName(int position) {
        if (position >= 0 && position < mItems.size()) {
            return mItems.get(position).getYmStr();
        }
        return null;
    }

    @Override
    public String getGroupMoney(int position) {
        // Positions outside the list, and months missing from groups, both fall back to a total of
        // 0.
        Long ymStr = position >= 0 && position < mItems.size() ? groups.get(mItems.get(position).getYmStr()) : null;
        return String.format("返利： ¥%s", CommonUtil.getMayTwoMoney(ymStr == null ? 0 : ymStr));
    }

    private TimePickerView timePickerView;

    @OnClick(R.id.img_calender)
    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        // The picker is built on the first tap and reused on later taps.
        if (timePickerView == null) {
            // The boolean array shows only the year and month columns, and the selectable range
            // ends at the current time.
            timePickerView = new TimePickerBuilder(this, (date, v) -> {
                // A future date is refused with a toast and leaves calenderTime and the list
                // unchanged.
                if (date.getTime() > System.currentTimeMillis()) {
                    showToast("请选择正确的日期");
                    return;
                }
                calenderTime = date.getTime();
                autoRefresh();
            }).setType(new boolean[]{true, true, false, false, false, false})
                    .setRangDate(null, Calendar.getInstance()).setTitleText("请选择消费的月份")
                    .setTitleBgColor(0xFFF9F9F9).setSubmitColor(0xFF46B456).setSubCalSize(17)
                    .setCancelColor(0xFF46B456).setSubCalSize(17).build();
        }
        timePickerView.show();
    }
}

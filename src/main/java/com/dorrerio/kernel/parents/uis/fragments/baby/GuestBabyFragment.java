/*
 * Shows the current baby's profile and a list of growth plans for a chosen calendar day, and lets
 * the user switch babies, add one, or open membership. init wires the calendar, the refresh
 * indicator and the plan adapter. The state layout then posts onRefresh, which requests plans for
 * the field time. The response fills two identical avatar/info headers and picks between the plan
 * list and a tip panel, based on membership and trial validity. Picking a different day stores it
 * in time and reloads. The view fields are filled in by GuestBabyFragment_ViewBinding, which
 * routes clicks to onViewClicked.
 */
package com.dorrerio.kernel.parents.uis.fragments.baby;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.BabyInfoEntity;
import com.dorrerio.kernel.parents.entities.GrowthPlanEntity;
import com.dorrerio.kernel.parents.entities.UserBabyEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.OnParamsChangeInterface;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.BabyInformationActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.MembershipActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.growth.BabyGrowthDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.guest.AddBabyActivity;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.adapters.NewBabyGrowthAdapter;
import com.dorrerio.kernel.parents.uis.dialogs.BabySwitchDialog;
import com.dorrerio.kernel.parents.uis.fragments.main.BabyFragment;
import com.dorrerio.kernel.parents.uis.fragments.role.ParentsFragment;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.uis.widgets.calender.TitleCalendarView;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshFragment;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for three callers: outside parameter changes, plan-item clicks from the
 * adapter, and baby selection in BabySwitchDialog.
 */
public class GuestBabyFragment extends BaseStateRefreshFragment implements OnParamsChangeInterface,
        BaseAdapterWithHF.OnItemClickListener<GrowthPlanEntity.GrowthPlanInfoBean>, BabySwitchDialog.OnBabySelectedListener {

    /**
     * View fields are set by GuestBabyFragment_ViewBinding and cleared on unbind. The
     * imgAvatar/tvInfo pair and the imgAvatar2/tvInfo2 pair always receive the same content in
     * onRefresh.
     */
    ImageView imgAvatar;
    ImageView imgAvatar2;
    TextView tvInfo;
    TextView tvInfo2;
    TextView tvTips;
    LinearLayout llVipContent;
    LinearLayout llVip;
    RecyclerView rvData;
    ImageView preVRight;
    LinearLayout headRoot;
    TitleCalendarView calendarView;
    NestedScrollView nsv;
    private NewBabyGrowthAdapter babyGrowthAdapter;
    /**
     * The day whose plans are requested. It starts at the fragment's creation time and changes
     * only in onTimeSelect, when a different calendar day is picked.
     */
    private long time = System.currentTimeMillis();
    /**
     * Null until the first successful response. After that it is never null, because a missing
     * baby info is replaced with an empty entity. onViewClicked and onBabyClick both check for
     * null before using it.
     */
    private BabyInfoEntity babyInfo;
    private BabySwitchDialog babySwitchDialog;
    /**
     * True while a baby-list request is in flight, so a second tap cannot start another one. Both
     * callbacks reset it.
     */
    private boolean switching;

    public static GuestBabyFragment newInstance() {
        Bundle args = new Bundle();
        GuestBabyFragment fragment = new GuestBabyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_guest_baby;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setHeadViewPaddingNoInit(getActivity(), headRoot);
        calendarView.setModeView(preVRight);
        FormatUtils.getInstance().setCalendarSelectTime(time, calendarView);
        // Calendar picks go through onTimeSelect, which ignores a pick on the already selected
        // day.
        calendarView.setOnCalendarSelectListener((view, time) -> onTimeSelect(time));
        mLayoutRefresh.setProgressViewOffset(false, 0, ScreenUtil.dp2px(40));
        babyGrowthAdapter = new NewBabyGrowthAdapter(getContext());
        DealScrollRecyclerView.getInstance().dealAdapter(babyGrowthAdapter, rvData,
                new FullyLinearLayoutManager(getContext()));
        // Plan row clicks arrive in onItemClick below.
        babyGrowthAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Each call issues a new request for the day held in time. Success updates babyInfo and
        // the views, then calls loadingComplete(0); failure shows the message and calls
        // loadingComplete(3).
        NetService.getInstance().growthPlan(time).compose(bindLifeCycle()).subscribe(new CustomApiCallback<GrowthPlanEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(3);
            }

            @Override
            protected void onResultNext(GrowthPlanEntity growthPlanEntity) {
                // Falls back to an empty entity so the getters below and later uses of babyInfo
                // never hit null.
                babyInfo = growthPlanEntity.getBabyInfo() != null ? growthPlanEntity.getBabyInfo() : new BabyInfoEntity();
                GlideUtils.loadAvatarImage(getContext(), babyInfo.getBabyPhoto(), imgAvatar);
                tvInfo.setText(String.format("%s：%s", CommonUtil.getNotEmptyStr(babyInfo.getBabyName()),
                        TimeUtil.getDayAge(babyInfo.getBabyBirthday())));
                GlideUtils.loadAvatarImage(getContext(), babyInfo.getBabyPhoto(), imgAvatar2);
                tvInfo2.setText(String.format("%s：%s", CommonUtil.getNotEmptyStr(babyInfo.getBabyName()),
                        TimeUtil.getDayAge(babyInfo.getBabyBirthday())));
                // Three outcomes. Members see the list, or a fixed tip when there are no plans.
                // Non-members inside the trial window get the same handling. Non-members outside
                // it get a tip that includes the validity value. Only non-members see llVip, and
                // only then do the list and tip panel get 76 dp and 80 dp of bottom padding.
                if (babyInfo.isBeVip()){
                    // An empty plan list hides the scroll view and shows the tip panel with a
                    // fixed message instead.
                    if (CommonUtil.isEmpty(growthPlanEntity.getGrowthPlanInfo())) {
                        nsv.setVisibility(View.GONE);
                        tvTips.setText("暂无成长方案");
                        llVipContent.setVisibility(View.VISIBLE);
                    } else {
                        // Puts plans that start now or later first, then plans that already
                        // started, each group keeping server order. For example, server order
                        // A(past), B(future), C(past) becomes B, A, C. The split uses the clock at
                        // each item, not the selected time.
                        List<GrowthPlanEntity.GrowthPlanInfoBean> data = new ArrayList<>();
                        List<GrowthPlanEntity.GrowthPlanInfoBean> data2 = new ArrayList<>();
                        List<GrowthPlanEntity.GrowthPlanInfoBean> data3 = new ArrayList<>();
                        for (GrowthPlanEntity.GrowthPlanInfoBean growthPlanInfoBean : growthPlanEntity.getGrowthPlanInfo()) {
                            if (growthPlanInfoBean.getTimeStart() >= System.currentTimeMillis()) {
                                data2.add(growthPlanInfoBean);
                            } else {
                                data.add(growthPlanInfoBean);
                            }
                        }
                        data3.addAll(data2);
                        data3.addAll(data);
                        babyGrowthAdapter.refreshDatas(data3);
                        llVipContent.setVisibility(View.GONE);
                        nsv.setVisibility(View.VISIBLE);
                    }
                    llVip.setVisibility(View.GONE);
                    nsv.setPadding(0, 0, 0, 0);
                    llVipContent.setPadding(0,0,0,0);
                }else {
                    // beValidityExperience is given the response's validity and the selected day.
                    // When it passes, the non-member sees exactly what a member would.
                    if (babyInfo.beValidityExperience(growthPlanEntity.getValidity(), time)) {
                        if (CommonUtil.isEmpty(growthPlanEntity.getGrowthPlanInfo())) {
                            nsv.setVisibility(View.GONE);
                            tvTips.setText("暂无成长方案");
                            llVipContent.setVisibility(View.VISIBLE);
                        } else {
                            List<GrowthPlanEntity.GrowthPlanInfoBean> data = new ArrayList<>();
                            List<GrowthPlanEntity.GrowthPlanInfoBean> data2 = new ArrayList<>();
                            List<GrowthPlanEntity.GrowthPlanInfoBean> data3 = new ArrayList<>();
                            for (GrowthPlanEntity.GrowthPlanInfoBean growthPlanInfoBean : growthPlanEntity.getGrowthPlanInfo()) {
                                if (growthPlanInfoBean.getTimeStart() >= System.currentTimeMillis()) {
                                    data2.add(growthPlanInfoBean);
                                } else {
                                    data.add(growthPlanInfoBean);
                                }
                            }
                            data3.addAll(data2);
                            data3.addAll(data);
                            babyGrowthAdapter.refreshDatas(data3);
                            llVipContent.setVisibility(View.GONE);
                            nsv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        nsv.setVisibility(View.GONE);
                        // The response's validity value is inserted into the tip text through %s.
                        tvTips.setText(String.format("非会员宝宝只能查看%s天成长方案哦", growthPlanEntity.getValidity()));
                        llVipContent.setVisibility(View.VISIBLE);
                    }
                    llVip.setVisibility(View.VISIBLE);
                    nsv.setPadding(0, 0, 0, ScreenUtil.dp2px(76));
                    llVipContent.setPadding(0,0,0,ScreenUtil.dp2px(80));
                }

                // Called only after every view update; this class's override also refreshes
                // MainActivity's status bar.
                loadingComplete(0);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, GrowthPlanEntity.GrowthPlanInfoBean growthPlanInfoBean, BaseAdapterWithHF<GrowthPlanEntity.GrowthPlanInfoBean> adapterWithHF) {
        // Null items and clicks that beFastClick flags as too quick are ignored.
        if (growthPlanInfoBean != null) {
            if (!beFastClick()){
                Bundle bundle = new Bundle();
                // The detail screen gets the plan id under "value_1" and the plan start time under
                // "value_3".
                bundle.putLong("value_1", growthPlanInfoBean.getGrowthPlanId());
                bundle.putLong("value_3", growthPlanInfoBean.getTimeStart());
                startActivity(BabyGrowthDetailsActivity.class, bundle);
            }
        }
    }

    /**
     * Receives clicks for seven views from the binder. Each paired id (avatar, switch) is the same
     * action placed in both header copies. The membership screen opens only once babyInfo has
     * loaded, and it receives the name as "value_2" and the photo as "value_3".
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_avatar:
            case R.id.img_avatar_2:
                startActivity(BabyInformationActivity.class);
                break;
            case R.id.img_switch:
            case R.id.img_switch_2:
                showBabySwitch();
                break;
            case R.id.ll_vip:
            case R.id.img_vip:
                if (babyInfo != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("value_2", babyInfo.getBabyName());
                    bundle.putString("value_3", babyInfo.getBabyPhoto());
                    startActivity(MembershipActivity.class, bundle);
                }
                break;
            case R.id.pre_v_right:
                calendarView.toggleExpand();
                break;
            default:
                break;
        }
    }

    private void onTimeSelect(long time) {
        // Compares year-month-day strings, so picking 9:00 and then 18:00 of the same day does not
        // reload. Only a different date updates time and refreshes.
        if (!TextUtils.equals(TimeUtil.getYMdTime(this.time), TimeUtil.getYMdTime(time))) {
            this.time = time;
            autoRefresh();
        }
    }

    @Override
    public void onParamsChange(Object... params) {
        // The params are ignored; any change refetches the plans for the current time directly.
        onRefresh();
    }

    @Override
    protected void initStateLayout() {
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        // Tapping the error or empty view retries through autoLoading.
        stateLayout.setErrorAndEmptyAction(v -> autoLoading());
        stateLayout.showProgressView(getString(R.string.loading));
        // Posting defers the first fetch until the view's message queue runs it, after the
        // progress view has been shown.
        stateLayout.post(this::onRefresh);
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    public void updateStatusBarLightMode() {
        if (getActivity() == null) {
            return;
        }

        BarUtils.setStatusBarLightMode(getActivity(), true);
    }

    @Override
    protected void loadingComplete(int state) {
        // After the base class handles the state, asks MainActivity, and only that host, to update
        // its status bar style.
        super.loadingComplete(state);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateStatusBarLightMode();
        }
    }

    /**
     * 切换宝宝
     */
    private void showBabySwitch() {
        // Two guards stop duplicate requests: fast repeat taps, and a request already in flight.
        // switching is set before the request and cleared in both callbacks, so a failure does not
        // block later switches.
        if (beFastClick()) {
            return;
        }
        if (switching) {
            return;
        }
        switching = true;
        showProgressDialog(R.string.wait);
        NetService.getInstance().babyList()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<UserBabyEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        switching = false;
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(List<UserBabyEntity> data) {
                        // The dialog is shown first; then the flag and progress dialog are
                        // cleared.
                        showBabySwitchDialog(data);
                        switching = false;
                        hideProgress();
                    }
                });
    }

    private void showBabySwitchDialog(List<UserBabyEntity> babies) {
        // The list can arrive after the fragment detaches; with no context the dialog is skipped.
        if (getContext() == null) {
            return;
        }
        // The dialog is created on first use and reused, with this fragment as its selection
        // listener.
        if (babySwitchDialog == null) {
            babySwitchDialog = new BabySwitchDialog(getContext(), this);
        }
        babySwitchDialog.showBabies(babies, true);
    }

    @Override
    public void onBabyClick(UserBabyEntity userBabyEntity) {
        // A different baby code than Net currently holds means a real switch. The stored user's
        // baby is replaced (only if a stored user exists), the new code is saved, and a parent
        // BabyFragment is asked to reload. The method then returns.
        if (!TextUtils.equals(userBabyEntity.getBabyCode(), Net.getInstance().getBabyCode())) {
            UserEntity bean = DataSharedPreferences.getUserBean();
            if (bean != null) {
                bean.setUserBabys(userBabyEntity);
                DataSharedPreferences.saveUserBean(bean);
            }
            DataSharedPreferences.saveBabyCode(userBabyEntity.getBabyCode());
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof BabyFragment) {
                ((BabyFragment) parentFragment).autoLoading();
            }
            return;
        }
        // This runs when the current baby is picked again, and passes babyInfo.getFull() on to
        // a ParentsFragment two levels up once babyInfo is loaded.
        Fragment parentFragment = getParentFragment();
        if (babyInfo != null && parentFragment instanceof BabyFragment) {
            Fragment fragment = parentFragment.getParentFragment();
            if (fragment instanceof ParentsFragment){
                ((ParentsFragment) fragment).setBeShchool(babyInfo.getFull());
            }
        }
    }

    @Override
    public void onAddBaby() {
        // The dialog's add action opens the add-baby screen.
        startActivity(AddBabyActivity.class);
    }
}

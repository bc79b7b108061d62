/*
 * Shows one baby's growth-plan screen with a header, a gesture calendar and a plan list; it runs
 * in either parent mode or matron mode. The selected day is kept in `time`, and the mode is kept
 * in `parentMode`; both come from the arguments. `onRefresh` picks the matching network call for
 * the mode, and its callback rebuilds the header, the VIP/trial layout and the list from the
 * reply, or shows an empty "no baby" layout. Picking a date, switching babies and becoming visible
 * all lead back to a refresh. Scrolling the page fades the header in and flips the status bar icon
 * mode.
 */
package com.dorrerio.kernel.parents.uis.fragments.matronmain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.cloceface.FaceVerifyDemoActivity;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.BabyInfoEntity;
import com.dorrerio.kernel.parents.entities.GrowthPlanEntity;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.entities.UserBabyEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.baby.BabyInformationActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.MembershipActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.SwitchBabyActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.growth.BabyGrowthDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.dynamic.DynamicPublishActivity;
import com.dorrerio.kernel.parents.uis.activities.guest.AddBabyActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.baby.MatronReviewListActivity;
import com.dorrerio.kernel.parents.uis.activities.password.LoginActivity;
import com.dorrerio.kernel.parents.uis.activities.user.ServiceInquiryActivity;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.adapters.NewBabyGrowthAdapter;
import com.dorrerio.kernel.parents.uis.dialogs.AddBabyTipsDialog;
import com.dorrerio.kernel.parents.uis.dialogs.BabySwitchDialog;
import com.dorrerio.kernel.parents.uis.dialogs.BuyVipDialog;
import com.dorrerio.kernel.parents.uis.fragments.role.ParentsFragment;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.uis.widgets.calender.BabyGestureCalendarView;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshFragment;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as the click listener for items in the growth list and as the baby-switch dialog's
 * listener. `babyInfo` stays null until a load succeeds, and the click handlers check it before
 * doing anything.
 */
public class MatronBabyFragment extends BaseStateRefreshFragment implements BaseAdapterWithHF.OnItemClickListener<GrowthPlanEntity.GrowthPlanInfoBean>, BabySwitchDialog.OnBabySelectedListener {
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.calendar_view)
    BabyGestureCalendarView calendarView;
    @BindView(R.id.ll_baby_top)
    LinearLayout llBabyTop;
    @BindView(R.id.ll_baby_info)
    LinearLayout llBabyInfo;
    @BindView(R.id.tv_baby_gender)
    TextView tvBabyGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_vip)
    ImageView tvVip;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.img_calender)
    ImageView imgCalendar;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_be_vip)
    LinearLayout llBeVip;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Created the first time the parent baby list loads, then reused for later switches.
     */
    private BabySwitchDialog babySwitchDialog;
    /**
     * Day whose growth plan is requested. Only its year-month-day part matters when deciding
     * whether to reload.
     */
    private long time;
    /**
     * Set by a successful load and reset to null by the empty-baby error. Most click actions are
     * ignored while it is null.
     */
    private BabyInfoEntity babyInfo;
    /**
     * True until the first successful load, which then collapses the calendar once.
     */
    private boolean first = true;
    /**
     * When true, the parent growth-plan endpoint is used, the operation bar is hidden and smaller
     * bottom margins and paddings apply.
     */
    private boolean parentMode;

    private NewBabyGrowthAdapter babyGrowthAdapter;

    /**
     * Builds the fragment for the parent flow. "value_1" carries the day in epoch milliseconds,
     * and "value_2" is always true here, so the instance starts in parent mode.
     */
    public static MatronBabyFragment newParantInstance(long time) {
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", time);
        bundle.putBoolean("value_2", true);
        MatronBabyFragment fragment = new MatronBabyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_matron_baby;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getArguments()!=null){
            time = getArguments().getLong("value_1", System.currentTimeMillis());
            parentMode=getArguments().getBoolean("value_2", false);
        }else {
            time = System.currentTimeMillis();
        }
        super.init(savedInstanceState);
        // Both the header and the baby-info block get extra top padding so they sit below the
        // status bar.
        StatusBarUtil.setHeadViewPaddingAdd(getActivity(), flHead);
        StatusBarUtil.setHeadViewPaddingAdd(getActivity(), llBabyInfo);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        // Moves the pull-to-refresh spinner down past the status bar, ending 40dp lower.
        mLayoutRefresh.setProgressViewOffset(false, statusBarHeight, statusBarHeight + ScreenUtil.dp2px(40));
        calendarView.setModeView(imgCalendar);
        FormatUtils.getInstance().setCalendarSelectTime(time, calendarView);
        // Calendar picks only reach `onTimeSelect`, which ignores a pick on the same day.
        calendarView.setOnCalendarSelectListener((calendar, selectedTime) -> onTimeSelect(selectedTime));
        babyGrowthAdapter = new NewBabyGrowthAdapter(getContext());
        // The list lives inside the calendar's own `RecyclerView`, and a
        // `FullyLinearLayoutManager` is used for it because it sits inside the `NestedScrollView`.
        DealScrollRecyclerView.getInstance().dealAdapter(babyGrowthAdapter, calendarView.getRecyclerView(), new FullyLinearLayoutManager(getContext()));
        babyGrowthAdapter.setOnItemClickListener(this);
        // The "open VIP" button inside the calendar is routed through `onViewClicked` as if the
        // header VIP icon had been tapped, so it follows the same login and approval checks.
        calendarView.getGestureCalendarHolder().tvVipOpen.setOnClickListener(view -> onViewClicked(tvVip));
        // The publish/evaluation operation bar is shown only in matron mode.
        llOperate.setVisibility(parentMode?View.GONE:View.VISIBLE);
        // Maps scroll distance to a 0..1 fade factor. Example: with `mLimitedY` 500 and `scrollY`
        // 250, the percentage is 0.5. The header then gets white at alpha 127 and the title grey
        // value 127. The service icon is tinted green because 0.5 is not below 0.2, and the status
        // bar mode is left as it is because 0.5 is neither below nor above 0.5.
        nsv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The fade distance is worked out on the first scroll event and then kept. It is the
            // screen width divided by a fixed ratio, minus 78dp and the status bar height.
            if (mLimitedY <= 0) {
                float height = ScreenUtil.getScreenWidth(getContext()) / 1.408014f - ScreenUtil.dp2px(78) - StatusBarUtil.getStatusBarHeight(getContext());
                mLimitedY = height;
            }
            // Anything past the limit clamps to 1, so the header ends fully opaque.
            float percentage = scrollY > mLimitedY ? 1 : 1.0f * scrollY / mLimitedY;
            flHead.setBackgroundColor(Color.argb((int) (255 * percentage), 0xFF, 0xFF, 0xFF));
            ivService.setImageDrawable(getBackDrawable(getContext(), percentage < 0.2 ? 0xFFFFFFFF : 0xFF46B456, R.drawable.ic_service_line));
            int value = (int) (255 * (1 - percentage));
            tvTitle.setTextColor(Color.argb(255, value, value, value));
            vLine.setAlpha(percentage);
            // Light mode changes only when the percentage crosses 0.5, and `statusBlack` records
            // the current mode so `BarUtils` is not called on every scroll event.
            if (statusBlack && percentage < 0.5) {
                statusBlack = false;
                updateStatusBarLightMode();
            } else if (!statusBlack && percentage > 0.5) {
                statusBlack = true;
                updateStatusBarLightMode();
            }
            mScrollY = scrollY;
        });
        // Expands or collapses the calendar, then scrolls back to the top after 20ms so the scroll
        // runs once the toggle has been applied. The `img_calender` click does the same thing.
        calendarView.getGestureCalendarHolder().tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.toggleExpand();
                nsv.postDelayed(()->{
                    nsv.smoothScrollTo(0, 0);
                }, 20);
            }
        });
        calendarView.getGestureCalendarHolder().calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                // The toggle label reads "收起" (collapse) while the month view is shown and "展开"
                // (expand) otherwise. Its selected state follows the same flag.
                calendarView.getGestureCalendarHolder().tvOpen.setText(isMonthView ? "收起" : "展开");
                calendarView.getGestureCalendarHolder().tvOpen.setSelected(isMonthView);
            }
        });
    }

    /**
     * Tracks whether dark status bar icons are currently requested. It starts false.
     */
    private boolean statusBlack;
    /**
     * Last scroll offset from the listener.
     */
    private int mScrollY;
    /**
     * Scroll distance over which the header fully fades in. Zero means it has not been computed
     * yet.
     */
    private float mLimitedY;

    @Override
    public void onRefresh() {
        (parentMode ?
                NetService.getInstance().growthPlan(time) :
                NetService.getInstance().matronBabyGrowthNew(time))
                .compose(bindLifeCycle()).subscribe(new CustomApiCallback<GrowthPlanEntity>() {
            @Override
            protected void onResultError(ApiException e) {
                // Code 9002 is treated as "no baby". The fragment clears `babyInfo`, hides the
                // calendar and VIP prompt, and fills the header with placeholders ("暂无宝宝", "--天",
                // "--").
                if (e.getCode() == 9002) {
                    babyInfo = null;
                    llEmpty.setVisibility(View.VISIBLE);
                    calendarView.getGestureCalendarHolder().llVipOpen.setVisibility(View.GONE);
                    calendarView.setVisibility(View.GONE);
                    GlideUtils.loadAvatarImage(getContext(), "", imgAvatar);
                    tvName.setText("暂无宝宝");
                    tvAge.setText("--天");
                    tvBabyGender.setText("--");
                    tvVip.setVisibility(View.GONE);
                    // Lifts the width cap on the name so the whole placeholder text fits.
                    tvName.setMaxWidth(Integer.MAX_VALUE);
                    loadingComplete(0);
                    // The add-baby tip is shown once for parent roles and once for other roles.
                    // Each case has its own first-time flag in preferences ("value_1" and
                    // "value_3"), which is saved right after the dialog opens.
                    if (Constants.RoleCodeType.beParents(Net.getInstance().getUserRole())) {
                        if (!DataSharedPreferences.getFirst("value_1")) {
                            showAddBabyDialog(true);
                            DataSharedPreferences.saveFirst("value_1");
                        }
                    } else {
                        if (!DataSharedPreferences.getFirst("value_3")) {
                            showAddBabyDialog(false);
                            DataSharedPreferences.saveFirst("value_3");
                        }
                    }
                } else {
                    // Any other error shows the server message and finishes loading with state 3
                    // rather than 0.
                    showToast(e.getDisplayMessage());
                    loadingComplete(3);
                }
                // The parent `ParentsFragment`, when there is one, is told the baby is not a
                // school baby after any error.
                if (getParentFragment() instanceof ParentsFragment) {
                    ((ParentsFragment) getParentFragment()).setBeShchool(false);
                }
            }

            @Override
            protected void onResultNext(GrowthPlanEntity entity) {
                llEmpty.setVisibility(View.GONE);
                calendarView.setVisibility(View.VISIBLE);
                calendarView.getGestureCalendarHolder().llEmpty.setVisibility(View.GONE);
                babyInfo = entity.getBabyInfo() != null ? entity.getBabyInfo() : new BabyInfoEntity();
                GlideUtils.loadAvatarImage(getContext(), babyInfo.getBabyPhoto(), imgAvatar);
                tvName.setText(CommonUtil.getNoneNullStr(babyInfo.getBabyName()));
                tvAge.setText(String.format("%s", TimeUtil.getDayAge(babyInfo.getBabyBirthday())));
                tvBabyGender.setText(CommonUtil.getGenderValue(babyInfo.getBabySex()));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llVip.getLayoutParams();
                if (layoutParams != null) {
                    // The VIP badge sits 20dp from the bottom in parent mode and 80dp in matron
                    // mode.
                    layoutParams.bottomMargin = parentMode ? ScreenUtil.dp2px(20) : ScreenUtil.dp2px(80);
                }
                // Bottom padding keeps content clear of overlays. VIP babies get 0 (parent mode)
                // or 68.5dp (matron mode), and others get 80dp or 140dp.
                if (babyInfo.isBeVip()) {
                    llContent.setPadding(0,0,0, parentMode?0:ScreenUtil.dp2px(68.5f));
                } else {
                    boolean next = oneNext;
                    llContent.setPadding(0,0,0, ScreenUtil.dp2px(parentMode?80:140));
                }
                // The image block is hidden by default and only shown again below, for a non-VIP
                // baby aged three or more with no valid trial.
                calendarView.getGestureCalendarHolder().llImgs.setVisibility(View.GONE);
                oneNext = false;
                // A VIP baby always sees the list. If the plan list is empty, the adapter is
                // cleared and the calendar's empty view is shown.
                if (babyInfo.isBeVip()) {
                    tvVip.setSelected(true);
                    if (CommonUtil.isNotEmpty(entity.getGrowthPlanInfo())) {
                        List<GrowthPlanEntity.GrowthPlanInfoBean> data = new ArrayList<>();
                        List<GrowthPlanEntity.GrowthPlanInfoBean> toData = new ArrayList<>();
                        List<GrowthPlanEntity.GrowthPlanInfoBean> down = new ArrayList<>();
                        // Puts upcoming items first and past items after, each group keeping the
                        // server's order. Example: starts at past A, future B, past C give B, A,
                        // C. An item starting exactly now counts as upcoming.
                        for (GrowthPlanEntity.GrowthPlanInfoBean bean : entity.getGrowthPlanInfo()) {
                            if (bean.getTimeStart() >= System.currentTimeMillis()) {
                                toData.add(bean);
                            } else {
                                data.add(bean);
                            }
                        }
                        down.addAll(toData);
                        down.addAll(data);
                        babyGrowthAdapter.refreshDatas(down);
                    } else {
                        babyGrowthAdapter.refreshDatas(null);
                        calendarView.getGestureCalendarHolder().llEmpty.setVisibility(View.VISIBLE);
                    }
                    calendarView.getGestureCalendarHolder().llVipOpen.setVisibility(View.GONE);
                    calendarView.getGestureCalendarHolder().rvData.setVisibility(View.VISIBLE);
                } else {
                    tvVip.setSelected(false);
                    // A non-VIP baby still sees the list while `beValidityExperience` accepts the
                    // reply's validity for the selected day. The ordering is the same as in the
                    // VIP branch.
                    if (babyInfo.beValidityExperience(entity.getValidity(), time)) {
                        if (CommonUtil.isNotEmpty(entity.getGrowthPlanInfo())) {
                            List<GrowthPlanEntity.GrowthPlanInfoBean> data = new ArrayList<>();
                            List<GrowthPlanEntity.GrowthPlanInfoBean> toData = new ArrayList<>();
                            List<GrowthPlanEntity.GrowthPlanInfoBean> down = new ArrayList<>();
                            for (GrowthPlanEntity.GrowthPlanInfoBean bean : entity.getGrowthPlanInfo()) {
                                if (bean.getTimeStart() >= System.currentTimeMillis()) {
                                    toData.add(bean);
                                } else {
                                    data.add(bean);
                                }
                            }
                            down.addAll(toData);
                            down.addAll(data);
                            babyGrowthAdapter.refreshDatas(down);
                        } else {
                            babyGrowthAdapter.refreshDatas(null);
                            calendarView.getGestureCalendarHolder().llEmpty.setVisibility(View.VISIBLE);
                        }
                        calendarView.getGestureCalendarHolder().rvData.setVisibility(View.VISIBLE);
                        calendarView.getGestureCalendarHolder().llVipOpen.setVisibility(View.GONE);
                    } else {
                        calendarView.getGestureCalendarHolder().rvData.setVisibility(View.GONE);
                        // Without VIP or a valid trial, the list is hidden. Babies aged three or
                        // more get the image block, and younger babies get the "open VIP" prompt.
                        if (TimeUtil.getIntAge(babyInfo.getBabyBirthday()) >= 3) {
                            calendarView.getGestureCalendarHolder().llVipOpen.setVisibility(View.GONE);
                            calendarView.getGestureCalendarHolder().llImgs.setVisibility(View.VISIBLE);
                        } else {
                            calendarView.getGestureCalendarHolder().llVipOpen.setVisibility(View.VISIBLE);
                            calendarView.getGestureCalendarHolder().llImgs.setVisibility(View.GONE);
                        }
                    }
                }
                // School status comes from the cached user in preferences, not from this reply.
                // With no cached user or baby, the parent is told "not a school baby" and
                // `llBeVip` keeps its current visibility.
                UserBabyEntity user = DataSharedPreferences.getUserBean() != null ? DataSharedPreferences.getUserBean().getUserBabys() : null;
                boolean beShchool = false;
                if (user != null) {
                    beShchool = user.isSchoolBaby();
                    // The become-VIP bar is hidden for school babies and for babies aged three or
                    // more.
                    boolean beVip = user.isSchoolBaby() || TimeUtil.getIntAge(babyInfo.getBabyBirthday()) >= 3;
                    if (getParentFragment() instanceof ParentsFragment) {
                        ((ParentsFragment) getParentFragment()).setBeShchool(user.isSchoolBaby());
                    }
                    llBeVip.setVisibility(beVip ? View.GONE : View.VISIBLE);
                } else {
                    if (getParentFragment() instanceof ParentsFragment) {
                        ((ParentsFragment) getParentFragment()).setBeShchool(false);
                    }
                }
                // The guide is shown when the stored "guide_interact" value is below the installed
                // version code.
                if (DataSharedPreferences.getInt("guide_interact") < AFUtil.getVersionCode(getContext())) {
                    if (getParentFragment() instanceof ParentsFragment) {
                        ((ParentsFragment) getParentFragment()).showGuilde(beShchool);
                    }
                }
                // Parents and other roles get different VIP tip images.
                if(Constants.RoleCodeType.beParents(Net.getInstance().getUserRole())){
                    calendarView.getGestureCalendarHolder().imgVipTip.setImageResource(R.drawable.bg_growth_plan1);
                }else{
                    calendarView.getGestureCalendarHolder().imgVipTip.setImageResource(R.drawable.bg_growth_plan2);
                }
                loadingComplete(0);
                // Collapses the calendar holder only after the first successful load, 40ms later,
                // so it runs after this load's layout updates.
                if (first) {
                    first = false;
                    calendarView.postDelayed(()->{
                        calendarView.getGestureCalendarHolder().shrink();
                    }, 40);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, GrowthPlanEntity.GrowthPlanInfoBean item, BaseAdapterWithHF<GrowthPlanEntity.GrowthPlanInfoBean> adapter) {
        if (item != null && !beFastClick()) {
            Bundle extras = new Bundle();
            extras.putLong("value_1", item.getGrowthPlanId());
            extras.putLong("value_3", item.getTimeStart());
            startActivity(BabyGrowthDetailsActivity.class, extras);
        }
    }

    /**
     * Reloads only when the new pick falls on a different year-month-day string than `this.time`.
     * Picking another moment on the same day keeps the current data.
     */
    private void onTimeSelect(long time) {
        if (!TextUtils.equals(TimeUtil.getYMdTime(this.time), TimeUtil.getYMdTime(time))) {
            this.time = time;
            autoRefresh();
        }
    }

    /**
     * Shared handler for the header and operation buttons. Fast repeat taps are dropped first.
     */
    @OnClick({R.id.img_avatar, R.id.tv_baby_switch, R.id.tv_baby_publish, R.id.tv_baby_evaluation, R.id.iv_service, R.id.tv_vip, R.id.img_calender, R.id.ll_vip})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_avatar:
                if (babyInfo != null) {
                    startActivity(BabyInformationActivity.class);
                }
                break;
            case R.id.tv_baby_switch:
                // Parents pick a baby from a dialog filled from the network. Other roles open
                // `SwitchBabyActivity` and get the result back in `onActivityResult` under request
                // 4001. With no baby loaded, this button opens add-baby instead.
                if (babyInfo != null) {
                    if (Constants.RoleCodeType.beParents(Net.getInstance().getUserRole())) {
                        showBabySwitch();
                    } else {
                        startActivityForResult(SwitchBabyActivity.class, 4001);
                    }
                } else {
                    onAddBaby();
                }
                break;
            case R.id.tv_baby_evaluation:
                if (babyInfo != null) {
                    Bundle args = new Bundle();
                    // The review list gets the current baby wrapped in a `MatronHomepageBanner`
                    // parcel.
                    args.putParcelable("value_1", new MatronHomepageBanner(babyInfo));
                    startActivity(MatronReviewListActivity.class, args);
                }
                break;
            case R.id.tv_baby_publish:
                if (babyInfo != null) {
                    Bundle args = new Bundle();
                    args.putString("value_1", babyInfo.getBabyCode());
                    startActivity(DynamicPublishActivity.class, args);
                }
                break;
            case R.id.iv_service:
                if (babyInfo != null) {
                    startActivity(ServiceInquiryActivity.class);
                }
                break;
            case R.id.tv_vip:
            case R.id.ll_vip:
                // Membership needs a logged-in user. A matron whose account still needs approval
                // is sent to face verification first. Everyone else gets the membership screen
                // with the baby's name and photo.
                if (babyInfo != null) {
                    UserEntity userEntity = DataSharedPreferences.getUserBean();
                    if (userEntity == null) {
                        startActivity(LoginActivity.class);
                        break;
                    }
                    if (Constants.RoleCodeType.MATRON.name().equals(AppContent.getInstance().getSelfRoleCode()) && userEntity.isNeedApprove()) { startActivity(FaceVerifyDemoActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("value_2", babyInfo.getBabyName());
                        bundle.putString("value_3", babyInfo.getBabyPhoto());
                        startActivity(MembershipActivity.class, bundle);
                    }
                }
                break;
            case R.id.img_calender:
                if (babyInfo != null) {
                    calendarView.toggleExpand();
                    nsv.postDelayed(()->{
                        nsv.smoothScrollTo(0, 0);
                    }, 20);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_add_baby})
    public void onAddBabyClick(View view) {
        if (beFastClick()) {
            return;
        }
        if (view.getId() == R.id.iv_add_baby) {
            onAddBaby();
        }
    }

    /**
     * True while a baby-list request is running, so repeated taps don't start a second request.
     * Both callback paths reset it.
     */
    private boolean switching;

    private void showBabySwitch() {
        // Shows a wait dialog until the baby list arrives or fails. Both outcomes hide it and
        // clear `switching`.
        if (switching) return;
        switching = true;
        showProgressDialog(R.string.wait);
        NetService.getInstance().babyList().compose(bindLifeCycle()).subscribe(new CustomApiCallback<List<UserBabyEntity>>() {
            @Override
            protected void onResultError(ApiException e) {
                showToast(e.getDisplayMessage());
                switching = false;
                hideProgress();
            }

            @Override
            protected void onResultNext(List<UserBabyEntity> entity) {
                showBabySwitchDialog(entity);
                switching = false;
                hideProgress();
            }
        });
    }

    private void showBabySwitchDialog(List<UserBabyEntity> entity) {
        // Returns if the fragment is no longer attached, because the dialog needs a context.
        if (getContext() == null) return;
        if (babySwitchDialog == null) {
            babySwitchDialog = new BabySwitchDialog(getContext(), this);
        }
        babySwitchDialog.showBabies(entity, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4001) {
                UserBabyEntity babyEntity = data.getParcelableExtra("value_1");
                if (!TextUtils.equals(babyEntity.getBabyCode(), Net.getInstance().getBabyCode())) {
                    UserEntity userEntity = DataSharedPreferences.getUserBean();
                    if (userEntity != null) {
                        userEntity.setUserBabys(babyEntity);
                        DataSharedPreferences.saveUserBean(userEntity);
                    }
                    DataSharedPreferences.saveBabyCode(babyEntity.getBabyCode());
                    autoRefresh();
                }
            }
        }
    }

    /**
     * Set to true when a baby is picked and cleared after each successful load.
     */
    private boolean oneNext = true;

    @Override
    public void onBabyClick(UserBabyEntity baby) {
        if (!TextUtils.equals(baby.getBabyCode(), Net.getInstance().getBabyCode())) {
            UserEntity userEntity = DataSharedPreferences.getUserBean();
            if (userEntity != null) {
                userEntity.setUserBabys(baby);
                DataSharedPreferences.saveUserBean(userEntity);
            }
            DataSharedPreferences.saveBabyCode(baby.getBabyCode());
            oneNext = true;
            autoRefresh();
        }
    }


    @Override
    public void onAddBaby() {
        startActivity(AddBabyActivity.class);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onRefresh();
        }
    }

    /**
     * Applies `statusBlack`: true asks for light mode, meaning dark status bar icons.
     */
    public void updateStatusBarLightMode() {
        BarUtils.setStatusBarLightMode(getActivity(), statusBlack);
    }

    /**
     * Loads the icon, wraps it and tints the wrapper with `tintColor`. A second copy of the same
     * resource is loaded with its tint list cleared. It returns the tinted wrapper, or null if the
     * resource cannot be loaded.
     */
    public static Drawable getBackDrawable(Context context, int tintColor, int iconRes) {
        Drawable back = ContextCompat.getDrawable(context, iconRes);
        Drawable mutate;
        if (back != null) {
            mutate = DrawableCompat.wrap(back);
            DrawableCompat.setTint(mutate, tintColor);
        } else {
            mutate = null;
        }
        Drawable back2 = ContextCompat.getDrawable(context, iconRes);
        if (back2 != null) {
            DrawableCompat.setTintList(DrawableCompat.unwrap(back2), null);
        }
        return mutate;
    }

    /**
     * Shows a buy-VIP dialog. Its confirm button runs the same login, approval and membership
     * routing as the VIP buttons, reading the baby's name and photo from `babyInfo`.
     */
    private void showBuyVipDialog() {
        new BuyVipDialog(getContext(), new BuyVipDialog.BuyListener() {
            @Override
            public void onPositionClicked() {
                UserEntity userEntity = DataSharedPreferences.getUserBean();
                if (userEntity == null) {
                    startActivity(LoginActivity.class);
                } else if (Constants.RoleCodeType.MATRON.name().equals(AppContent.getInstance().getSelfRoleCode()) && userEntity.isNeedApprove()) {
                    startActivity(FaceVerifyDemoActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("value_2", babyInfo.getBabyName());
                    bundle.putString("value_3", babyInfo.getBabyPhoto());
                    startActivity(MembershipActivity.class, bundle);
                }
            }
        }).show();
    }

    /**
     * `beParent` picks the dialog's variant. Confirming goes straight to the add-baby screen.
     */
    private void showAddBabyDialog(boolean beParent) {
        new AddBabyTipsDialog(getContext(), new AddBabyTipsDialog.BuyListener() {
            @Override
            public void onPositionClicked() {
                onAddBaby();
            }

        }, beParent).show();
    }
}

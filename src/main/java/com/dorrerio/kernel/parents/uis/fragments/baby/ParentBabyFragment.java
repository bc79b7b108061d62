/*
 * Shows the selected baby's homepage as a pull-to-refresh list. loadData fetches the homepage info
 * for the current `time`. On page 1 it rebuilds mItems as four entries: baby info, parent baby
 * info, a moments holder and a homework holder, and ParentBabyAdapter renders them. The adapter
 * reports taps through the OnOperateClickListener callbacks here, and most of them open an
 * activity, passing `time` under "value_1" where a date is needed. Picking a different baby saves
 * its code to preferences and asks the parent BabyFragment to reload. Choosing a calendar date
 * replaces `time` and triggers a refresh, and each finished load lets a MainActivity host update
 * its status bar.
 */
package com.dorrerio.kernel.parents.uis.fragments.baby;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.BabyCourseItemEntity;
import com.dorrerio.kernel.parents.entities.BabyInfoEntity;
import com.dorrerio.kernel.parents.entities.BabyTabEntity;
import com.dorrerio.kernel.parents.entities.FestivalEntity;
import com.dorrerio.kernel.parents.entities.HomeworkItemEntity;
import com.dorrerio.kernel.parents.entities.HomeworkItemsHolder;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.entities.MonitoringEntity;
import com.dorrerio.kernel.parents.entities.ParentBabyHomepageInfo;
import com.dorrerio.kernel.parents.entities.ReceivedPushEntity;
import com.dorrerio.kernel.parents.entities.UserBabyEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.entities.WonderfulMomentEntity;
import com.dorrerio.kernel.parents.entities.WonderfulMomentsHolder;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.OnParamsChangeInterface;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.AchivementActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.BabyCourseActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.BabyInformationActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.BabyNoticeActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.FestivalDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.MonitorPlayActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.WonderfulMomentActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.ability.BabyAbilityActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.ClassRecordActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.CourseDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.CourseListActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.growth.BabyNewGrowthActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.homework.HomeworkDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.leave.LeaveApplyActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.recipes.BabyRecipesActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.school.SchoolEverydayActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.vaccine.VaccineActivity;
import com.dorrerio.kernel.parents.uis.activities.guest.AddBabyActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.baby.MatronReviewListActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MonitoringListActivity;
import com.dorrerio.kernel.parents.uis.adapters.ParentBabyAdapter;
import com.dorrerio.kernel.parents.uis.dialogs.BabySwitchDialog;
import com.dorrerio.kernel.parents.uis.dialogs.MonitoringDialog;
import com.dorrerio.kernel.parents.uis.fragments.main.BabyFragment;
import com.dorrerio.kernel.parents.uis.fragments.role.ParentsFragment;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ParentBabyFragment extends BaseStateRefreshLoadingFragment<Object> implements OnParamsChangeInterface, ParentBabyAdapter.OnOperateClickListener, BabySwitchDialog.OnBabySelectedListener {
    /**
     * These four views are assigned by ParentBabyFragment_ViewBinding; init adds status bar top
     * padding to flHead1 and headRoot.
     */
    FrameLayout flHead1;
    FrameLayout flHeadBackground;
    View vUnread;
    LinearLayout headRoot;

    /**
     * Zero until the scroll listener first sets it to 58dp + status bar height + 24dp; used as the
     * floor in getFirstItemScrollDistance.
     */
    private int limitDistance;
    private int maxDistance;//滑动最大位置
    /**
     * Epoch milliseconds, set to now in init and replaced by onCalendarSelect; sent with every
     * homepage request and handed to the date-based screens.
     */
    private long time;//当前日历时间

    /**
     * The current homepage request, closed before each new load and in onDestroy.
     */
    private Disposable disposable;

    /**
     * The arguments bundle is empty; nothing in this class reads arguments.
     */
    public static ParentBabyFragment newInstance() {
        Bundle args = new Bundle();
        ParentBabyFragment fragment = new ParentBabyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_parent_baby;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setHeadViewPaddingNoInit(getActivity(), flHead1);
        StatusBarUtil.setHeadViewPaddingNoInit(getActivity(), headRoot);
        // Posts an empty ReceivedPushEntity on the default EventBus so its subscribers react when
        // the page is set up.
        EventBus.getDefault().post(new ReceivedPushEntity());
        initScrollListener();
        // The refresh spinner starts below the status bar plus a 48dp header and travels 40dp
        // further; at density 3 with a 72px status bar it moves from 216px to 336px.
        int statusHeight = StatusBarUtil.getStatusBarHeight(getContext()) + ScreenUtil.dp2px(48);
        mLayoutRefresh.setProgressViewOffset(false,//不缩放
                statusHeight,
                statusHeight + ScreenUtil.dp2px(40));
        time = System.currentTimeMillis();
    }

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        // The adapter shares mItems, so the list changes made in loadData are exactly what it
        // renders.
        ParentBabyAdapter adapter = new ParentBabyAdapter(getActivity(), mItems);
        adapter.setOnOperateClickListener(this);
        return adapter;
    }

    @Override
    protected void loadData(final int page) {
        // Any earlier homepage request is closed before the new one starts.
        CommonUtil.closeDisposable(disposable);
        disposable = NetService.getInstance()
                .parentBabyHomepageInfo(time, page)
                .compose(this.<ParentBabyHomepageInfo>bindLifeCycle())
                .subscribeWith(new CustomApiCallback<ParentBabyHomepageInfo>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // A failed load still ends the loading state, passing false as isMore.
                        loadingComplete(false ,1);
                    }

                    @Override
                    protected void onResultNext(ParentBabyHomepageInfo data) {
                        // Only page 1 rebuilds the list; other pages leave mItems unchanged but
                        // still report completion. The order matters: onArchiveClick casts index 0
                        // to BabyInfoEntity, and the scroll code measures position 0.
                        if (1 == page) {
                            mItems.clear();
                            mItems.add(data.getParentBabyInfo().getBabyInfo());
                            mItems.add(data.getParentBabyInfo());
                            mItems.add(new WonderfulMomentsHolder(data.getWonderfulMoments()));
                            mItems.add(new HomeworkItemsHolder(data.getHomeworkItems()));
                        }
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter dealAnimationAdapter(RecyclerView.Adapter adapter) {
        return adapter;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    public void onViewClicked(View view) {
        // beFastClick drops rapid repeat taps, on top of the debouncing in the view binding.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.img_switch:
                showBabySwitch();
                break;
            case R.id.rl_message:
                Bundle bundle = new Bundle();
                bundle.putLong("value_1", time);
                startActivity(BabyNoticeActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onBabyClick(UserBabyEntity babyEntity) {
        // Saving and reloading happen only when the picked baby differs from Net's current baby
        // code; picking the current baby skips this block.
        if (!TextUtils.equals(babyEntity.getBabyCode(), Net.getInstance().getBabyCode())) {
            UserEntity userBean = DataSharedPreferences.getUserBean();
            // If no user is stored, only the baby code is saved.
            if (userBean != null) {
                userBean.setUserBabys(babyEntity);//保存宝宝到用户
                DataSharedPreferences.saveUserBean(userBean);
            }
            DataSharedPreferences.saveBabyCode(babyEntity.getBabyCode());//切换宝宝的id标识
            // The reload is delegated to the parent BabyFragment; under any other parent the new
            // code is saved but nothing reloads here.
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof BabyFragment) {
                ((BabyFragment) parentFragment).autoLoading();
            }
        }

        // The school flag is pushed even when the same baby was picked, but only when the parent
        // chain is BabyFragment and then ParentsFragment.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BabyFragment) {
            parentFragment = parentFragment.getParentFragment();
            if (parentFragment instanceof ParentsFragment) {
                ((ParentsFragment) parentFragment).setBeShchool(babyEntity.isSchoolBaby());
            }
        }

    }

    @Override
    public void onAddBaby() {
        startActivity(AddBabyActivity.class);
    }

    @Override
    public void onInfoClick() {
        startActivity(BabyInformationActivity.class);
    }

    @Override
    public void onContractClick() {
        startActivity(ClassRecordActivity.class);
    }

    @Override
    public void onArchiveClick() {
        Bundle bundle = new Bundle();
        // Needs a completed page-1 load, because mItems holds a BabyInfoEntity at index 0 only
        // after loadData fills it.
        bundle.putString("value_1", ((BabyInfoEntity) mItems.get(0)).getBabyName());
        startActivity(AchivementActivity.class, bundle);
    }

    @Override
    public void onTabClick(BabyTabEntity tab, BabyInfoEntity babyInfo) {
        // Tab codes 1 to 9 each open one screen; any other code does nothing. Tabs 2, 3 and 8
        // receive `time`.
        switch (tab.getCode()) {
            case 1://宝宝能力
                startActivity(BabyAbilityActivity.class);
                break;
            case 2://宝宝成长
                Bundle bundle = new Bundle();
                bundle.putLong("value_1", time);
                startActivity(BabyNewGrowthActivity.class, bundle);
                break;
            case 3://每日校园
                // The `bundle` declared in case 2 is in scope for the whole switch, so later cases
                // assign it rather than declare it again.
                bundle = new Bundle();
                bundle.putLong("value_1", time);
                startActivity(SchoolEverydayActivity.class, bundle);
                break;
            case 4://请假申请
                startActivity(LeaveApplyActivity.class);
                break;
            case 5://课程记录
                startActivity(CourseListActivity.class);
                break;
            case 6://育婆评价
                // The tab's babyInfo is wrapped as a parcelable MatronHomepageBanner so it can
                // travel in the bundle.
                MatronHomepageBanner matronHomepageBanner = new MatronHomepageBanner(babyInfo);
                bundle = new Bundle();
                bundle.putParcelable("value_1", matronHomepageBanner);
                startActivity(MatronReviewListActivity.class, bundle);
                break;
            case 7://疫苗管理
                startActivity(VaccineActivity.class);
                break;
            case 8://宝宝食谱
                bundle = new Bundle();
                bundle.putLong("value_1", time);
                startActivity(BabyRecipesActivity.class, bundle);
                break;
            case 9://监控
                startActivity(MonitoringListActivity.class);
                break;
        }
    }

    /**
     * Built on first use and shown again by later calls.
     */
    private MonitoringDialog bindMatronDialog;

    /**
     * Requests monitoring data with 0L. An empty URL means the instructions are shown in the
     * dialog; otherwise the URL, proof and app key go to MonitorPlayActivity as value_1, value_2
     * and value_3.
     */
    private void toMonitoring() {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .monitoring(0L)
                .compose(this.<MonitoringEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<MonitoringEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // The progress dialog is hidden before either outcome is shown.
                        hideProgress();
                        showErrorDialog(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(MonitoringEntity data) {
                        hideProgress();
                        if (TextUtils.isEmpty(data.getUrl())) {
                            showErrorDialog(data.getInstructions());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("value_1", data.getUrl());
                            bundle.putString("value_2", data.getProof());
                            bundle.putString("value_3", data.getAppKey());
                            startActivity(MonitorPlayActivity.class, bundle);
                        }
                    }
                });

    }

    /**
     * Only the message given when the dialog is first built is passed to MonitoringDialog.
     */
    private void showErrorDialog(String message) {
        if (bindMatronDialog == null) {
            bindMatronDialog = new MonitoringDialog(getContext(), message);
        }
        bindMatronDialog.show();
    }

    @Override
    public void onCalendarSelect(long time) {
        this.time = time;
        autoRefresh();
    }

    @Override
    public void onCourseClick(BabyCourseItemEntity course) {
        Bundle bundle = new Bundle();
        // This key carries a course id here, while other screens receive a time under the same
        // key; each receiving activity reads it by its own meaning.
        bundle.putLong("value_1", course.getCourseId());
        startActivity(CourseDetailsActivity.class, bundle);
    }

    @Override
    public void onCourseAllClick() {
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", time);
        startActivity(BabyCourseActivity.class, bundle);
    }

    @Override
    public void onMomentsClick(WonderfulMomentEntity momentsEntity) {
    }

    @Override
    public void onMomentsAllClick() {
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", time);
        startActivity(WonderfulMomentActivity.class, bundle);
    }

    @Override
    public void onHomeworkClick(HomeworkItemEntity homework) {
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", homework.getHomeWorkId());
        startActivity(HomeworkDetailsActivity.class, bundle);
    }

    @Override
    public void onNoticeClick(FestivalEntity notice) {
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", notice.getFestivalId());
        startActivity(FestivalDetailsActivity.class, bundle);
    }

    private BabySwitchDialog babySwitchDialog;
    /**
     * True while the baby list request is running; it blocks a second request from repeated taps
     * and is cleared in both callbacks.
     */
    private boolean switching;

    private void showBabySwitch() {
        if (switching) return;
        switching = true;
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .babyList()
                .compose(this.<List<UserBabyEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<UserBabyEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        switching = false;
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(List<UserBabyEntity> data) {
                        // The dialog is shown before the flag is cleared and the progress dialog
                        // hidden.
                        showBabySwitchDialog(data);
                        switching = false;
                        hideProgress();
                    }
                });
    }

    private void showBabySwitchDialog(List<UserBabyEntity> babies) {
        // getContext() is null once the fragment is detached, for example when the response
        // arrives after leaving the screen, so no dialog is built then.
        if (getContext() == null) return;
        // Created once with this fragment as its selection listener; later calls reuse it with
        // fresh data.
        if (babySwitchDialog == null) {
            babySwitchDialog = new BabySwitchDialog(getContext(), this);
        }
        babySwitchDialog.showBabies(babies, true);
    }

    /**
     * Across scroll events, the listener first caches the height of item 0 as maxDistance. On a
     * later event it sets limitDistance and returns early. From then on it calls
     * getFirstItemScrollDistance.
     */
    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getMaxDistance returns 0 until item 0 is laid out, so the height is fetched
                // again on each scroll until it is positive.
                if (maxDistance <= 0) {
                    maxDistance = getMaxDistance(recyclerView);
                    if (maxDistance < 0) {
                        return;
                    }
                }
                if (limitDistance <= 0) {
                    // At density 3 with a 72px status bar, this is 174 + 72 + 72 = 318px.
                    limitDistance = ScreenUtil.dp2px(58) + StatusBarUtil.getStatusBarHeight(getContext()) + ScreenUtil.dp2px(24);
                    return;
                }
                getFirstItemScrollDistance();
            }
        });
    }

    /**
     * Assumes a LinearLayoutManager. Returns 0 when there is no layout manager or position 0 is
     * not attached.
     */
    private int getMaxDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return 0;
        }
        View firstItemView = layoutManager.findViewByPosition(0);
        if (firstItemView == null) {
            return 0;
        }
        return firstItemView.getHeight();
    }

    // 第一项底部在窗口中的位置，不小于 limitDistance
    private int getFirstItemScrollDistance() {
        // Item 0 is measured only while it is the first visible item; otherwise the floor is
        // returned. For example, item 0 with its top at y = -100 and a height of 400 gives 300,
        // which is raised to a limitDistance of 318.
        int distance = limitDistance;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                View view = layoutManager.findViewByPosition(0);
                if (view != null) {
                    // Assumes the adapter's holders are CommonHolder. getLocationInWindow fills
                    // outLocation[1] with the view's top y in window coordinates.
                    CommonHolder holder = (CommonHolder) mRecyclerView.getChildViewHolder(view);
                    View convertView = holder.getConvertView();
                    int[] outLocation = new int[2];
                    convertView.getLocationInWindow(outLocation);
                    distance = Math.max(outLocation[1] + view.getHeight(), limitDistance);
                }
            }
        }
        return distance;
    }

    @Override
    public void onDestroy() {
        // The pending homepage request is closed before the base class tears down.
        CommonUtil.closeDisposable(disposable);
        super.onDestroy();
    }

    @Override
    public void autoRefresh() {
        // Posting defers the refresh to the view's message queue, so it runs on the UI thread
        // after pending work such as layout.
        mRecyclerView.post(() -> mSwipeRefreshHelper.autoRefresh());
    }

    @Override
    public void onParamsChange(Object... params) {
        onfresh();
    }

    public void updateStatusBarLightMode() {
        // Does nothing when the fragment is detached.
        if (getActivity() != null) {
            BarUtils.setStatusBarLightMode(getActivity(), false);
        }
    }

    @Override
    protected void loadingComplete(boolean isMore, int errorCode) {
        super.loadingComplete(isMore, errorCode);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateStatusBarLightMode();
        }
    }
}

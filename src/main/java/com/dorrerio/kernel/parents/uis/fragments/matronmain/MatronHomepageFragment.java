/*
 * Shows a maternity nurse's home page as a refreshable list and sends taps on it to other screens.
 * loadData fills mItems with one banner list followed by per-baby entries from matronHomepageData,
 * and MatronHomepageAdapter renders them. The adapter reports row taps to onItemClick and button
 * taps to onCItemClick and onPlanDetailsClick, while header clicks arrive through onViewClicked,
 * which the view binding wires up. Tapping a baby row makes it the current baby, refreshes when
 * the baby changed, and asks a parent MatronFragment to show its baby tab. Unread counts pushed
 * through onMessageUnread drive the header badge.
 */
package com.dorrerio.kernel.parents.uis.fragments.matronmain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.cloceface.FaceVerifyDemoActivity;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.BannerEntity;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.entities.MatronHomepageData;
import com.dorrerio.kernel.parents.entities.OnlineTestEntity;
import com.dorrerio.kernel.parents.entities.UserBabyEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.OnMessageUpdateInterface;
import com.dorrerio.kernel.parents.uis.activities.HtmlActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.MembershipActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.growth.BabyGrowthDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.dynamic.DynamicPublishActivity;
import com.dorrerio.kernel.parents.uis.activities.guest.AddBabyActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.MatronAlbumsActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.baby.MatronReviewListActivity;
import com.dorrerio.kernel.parents.uis.activities.message.MessagesActivity;
import com.dorrerio.kernel.parents.uis.activities.password.LoginActivity;
import com.dorrerio.kernel.parents.uis.activities.user.ServiceInquiryActivity;
import com.dorrerio.kernel.parents.uis.adapters.MatronHomepageAdapter;
import com.dorrerio.kernel.parents.uis.fragments.role.MatronFragment;
import com.dorrerio.kernel.parents.uis.fragments.role.ParentsFragment;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MatronHomepageFragment extends BaseStateRefreshLoadingFragment<Object> implements OnMessageUpdateInterface, MatronHomepageAdapter.OnOperateClickListener {
    /**
     * These three views are assigned by MatronHomepageFragment_ViewBinding and set back to null by
     * its unbind, so they can only be used while the binding is live.
     */
    TextView tvMessageNum;
    LinearLayout llHead;
    TextView tvWelcome;
    /**
     * Keeps the latest online-test request so that a new tap can dispose of an earlier one that is
     * still running.
     */
    private Disposable onlineDisposable;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(getActivity(), llHead);
        updateWelcome();
    }

    private void updateWelcome() {
        UserEntity self = AppContent.getInstance().getSelf();
        // With no stored user the greeting carries no name; otherwise the nick goes through
        // CommonUtil.getNoneNullStr and is appended after the comma.
        tvWelcome.setText(self == null ? "你好" : String.format("你好,%s", CommonUtil.getNoneNullStr(self.getNick())));
    }

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        // Registers this fragment as the listener for the adapter's button callbacks, onCItemClick
        // and onPlanDetailsClick.
        MatronHomepageAdapter adapter = new MatronHomepageAdapter(getContext(), mItems);
        adapter.setOnOperateClickListener(this);
        return adapter;
    }

    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected void loadData(int page) {
        // The whole page comes from one request: the page argument is not used, and both callbacks
        // report page 1 to loadingComplete.
        NetService.getInstance().matronHomepageData().compose(bindLifeCycle()).subscribe(new CustomApiCallback<MatronHomepageData>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(false, 1);
            }

            @Override
            protected void onResultNext(MatronHomepageData data) {
                // The resulting list always has the banner list at index 0, followed by every
                // MatronHomepageBanner or, when there are none, the Integer 1 alone. For example,
                // two babies and no banners give [[blank BannerEntity], baby1, baby2].
                mItems.clear();
                // When CommonUtil.isEmpty reports no banners, the list is replaced by one holding
                // a single blank BannerEntity, so index 0 always holds a non-empty list.
                if (CommonUtil.isEmpty(data.getBanners())) {
                    ArrayList<BannerEntity> banners = new ArrayList<>();
                    banners.add(new BannerEntity());
                    data.setBanners(banners);
                }
                mItems.add(data.getBanners());
                List<MatronHomepageBanner> homepageBanners = data.getMatronHomepageBanners();
                if (CommonUtil.isNotEmpty(homepageBanners)) {
                    mItems.addAll(homepageBanners);
                } else {
                    mItems.add(1);
                }
                loadingComplete(true, 1);
            }
        });
    }

    public void onViewClicked(View view) {
        // beFastClick drops a tap that follows another too closely; the button handlers in this
        // class start with the same guard.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            // iv_add_baby in the header opens the service inquiry screen, whereas the same id
            // reported by the adapter through onCItemClick runs addBabyDetection instead.
            case R.id.iv_add_baby:
                startActivity(ServiceInquiryActivity.class);
                break;
            case R.id.rl_message:
                startActivity(MessagesActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        super.onItemClick(view, holder, item, position);
        // Only baby entries react; the banner list at index 0 and the Integer placeholder fall
        // through. Because of the && order, beFastItemClick is evaluated only for baby entries.
        if (item instanceof MatronHomepageBanner && !beFastItemClick()) {
            switchToBaby(new UserBabyEntity((MatronHomepageBanner) item));
        }
    }

    @Override
    public void onCItemClick(View view, MatronHomepageBanner item) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add_baby:
            case R.id.tv_add_baby:
                addBabyDetection();
                break;
            case R.id.tv_hot_single:
                startActivity(MatronAlbumsActivity.class);
                break;
            case R.id.tv_measurement:
                Bundle bundle = new Bundle();
                // Passes the tapped entry as a Parcelable under value_1; unlike the overdue and
                // release cases, there is no null check here.
                bundle.putParcelable("value_1", item);
                startActivity(MatronReviewListActivity.class, bundle);
                break;
            case R.id.tv_online_test:
                openOnlineTest(Constants.OnlineTestType.EXAM);
                break;
            case R.id.tv_overdue_reminder:
                // Membership needs a logged-in, approved user. With no stored user the login
                // screen opens, a user needing approval goes to face verification, and otherwise
                // the baby's code, name and photo go to MembershipActivity as value_1 to value_3.
                if (null != item) {
                    UserEntity userBean = DataSharedPreferences.getUserBean();
                    if (userBean == null) {
                        startActivity(LoginActivity.class);
                    } else if (userBean.isNeedApprove()) {
                        startActivity(FaceVerifyDemoActivity.class);
                    } else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("value_1", item.getBabyCode());
                        bundle1.putString("value_2", item.getBabyName());
                        bundle1.putString("value_3", item.getBabyPhoto());
                        startActivity(MembershipActivity.class, bundle1);
                    }
                }
                break;
            case R.id.tv_release:
                if (item != null) {
                    Bundle bundleDynamic = new Bundle();
                    bundleDynamic.putString("value_1", item.getBabyCode());
                    startActivityForResult(DynamicPublishActivity.class, 4002, bundleDynamic);
                }
                break;
            case R.id.tv_special_study:
                openOnlineTest(Constants.OnlineTestType.STUDY);
                break;
            default:
                break;
        }

    }

    /**
     * Checks the server's baby list before allowing another baby. With three or more babies the
     * add screen is not opened, and the toast appears only when mItems also holds three or more
     * entries; with fewer babies, or an empty list, AddBabyActivity opens. Example: 3 babies and
     * mItems of size 4 show the toast, while 3 babies and mItems of size 2 return with no message.
     */
    protected void addBabyDetection() {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().babyList()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<UserBabyEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(List<UserBabyEntity> data) {
                        // The progress dialog is hidden on both outcomes before any navigation.
                        hideProgress();
                        if (CommonUtil.isNotEmpty(data) && data.size() >= 3) {
                            if (mItems.size() >= 3) {
                                showToast("您当前服务的宝宝超过三个，请结束服务：点击宝宝详情，选则结束服务");
                            }
                            return;
                        }
                        startActivity(AddBabyActivity.class);
                    }
                });
    }


    private void openOnlineTest(Constants.OnlineTestType testType) {
        showProgressDialog(R.string.wait);
        // Disposing of an earlier request that is still running stops its callback, so quick taps
        // on exam and study open only the page of the last request.
        if (onlineDisposable != null && !onlineDisposable.isDisposed()) {
            onlineDisposable.dispose();
        }
        onlineDisposable = NetService.getInstance().onlineTest(testType)
                .compose(this.<OnlineTestEntity>bindLifeCycle())
                .subscribeWith(new CustomApiCallback<OnlineTestEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(OnlineTestEntity data) {
                        hideProgress();
                        // requireNonNull throws if the fragment has no activity when the response
                        // arrives, and the cast expects the host to be a BaseActivity.
                        HtmlActivity.start((BaseActivity) Objects.requireNonNull(getActivity()), "", data.getUrl());
                    }
                });
    }

    private void switchToBaby(UserBabyEntity babyEntity) {
        // Compares with the baby code held by Net. Only a different baby updates the stored user,
        // saves the new code and calls autoRefresh; TextUtils.equals treats two nulls as equal, so
        // a null code on both sides skips the update.
        if (!TextUtils.equals(babyEntity.getBabyCode(), Net.getInstance().getBabyCode())) {
            UserEntity userBean = DataSharedPreferences.getUserBean();
            if (userBean != null) {
                userBean.setUserBabys(babyEntity);
                DataSharedPreferences.saveUserBean(userBean);
            }
            DataSharedPreferences.saveBabyCode(babyEntity.getBabyCode());
            autoRefresh();
        }
        // The tab switch runs whether or not the baby changed, but only when the parent fragment
        // is a MatronFragment.
        Fragment fragment = getParentFragment();
        if (fragment instanceof MatronFragment) {
            ((MatronFragment) fragment).setBabyTab();
        }
    }

    @Override
    public void onPlanDetailsClick(long startTime, long babyId, String babyName) {
        if (beFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", babyId);
        bundle.putString("value_2", babyName);
        // value_3 is an absolute time in milliseconds: startTime is added to the current clock.
        // For example, startTime 86400000 at current time T gives T plus one day.
        bundle.putLong("value_3", System.currentTimeMillis() + startTime);
        startActivity(BabyGrowthDetailsActivity.class, bundle);
    }

    @Override
    public void onMessageUnread(long unread) {
        // Badge rules: zero or a negative count hides the badge, 1 to 99 shows the number, and
        // anything above 99 shows the number_max string. For example, 42 shows "42" and 150 shows
        // number_max.
        if (unread <= 0) {
            tvMessageNum.setVisibility(View.GONE);
        } else if (unread <= 99) {
            tvMessageNum.setText(String.valueOf(unread));
            tvMessageNum.setVisibility(View.VISIBLE);
        } else {
            tvMessageNum.setText(R.string.number_max);
            tvMessageNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, asks a ParentsFragment parent to request the unread count and
        // rebuilds the greeting, so it follows the user currently stored.
        if (isVisibleToUser) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof ParentsFragment) {
                ((ParentsFragment) fragment).requestMessageUnread();
            }
            updateWelcome();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_matron_homepage;
    }

}

package com.dorrerio.kernel.parents.uis.fragments.role;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.SearchMapEntity;
import com.dorrerio.kernel.parents.entities.UnreadEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.InteractGuideComponent;
import com.dorrerio.kernel.parents.others.OnMessageUpdateInterface;
import com.dorrerio.kernel.parents.uis.activities.dynamic.DynamicPublishActivity;
import com.dorrerio.kernel.parents.uis.activities.dynamic.DynamicSearchActivty;
import com.dorrerio.kernel.parents.uis.activities.dynamic.MailListActivity;
import com.dorrerio.kernel.parents.uis.activities.password.SwitchRoleActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MySingUpActivity;
import com.dorrerio.kernel.parents.uis.fragments.dynamic.DynamicListFragment;
import com.dorrerio.kernel.parents.uis.fragments.main.BabyFragment;
import com.dorrerio.kernel.parents.uis.fragments.main.HomepageFragment;
import com.dorrerio.kernel.parents.uis.fragments.matronmain.MatronMineFragment;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.google.gson.JsonElement;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.BarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Root of the parent (and guest) role inside MainActivity. It hosts the tabs 首页 (HomepageFragment),
 * 宝宝 (BabyFragment), 动态 (the class feed, DynamicListFragment, shown only for a school baby, under
 * a bar with the dynamic search, publishing and the address book) and 我的 (MatronMineFragment, the
 * only "mine" page the app has, fitted to the parent). Tabs are created on first use and then only
 * hidden and shown.
 */
public class ParentsFragment extends BaseFragment implements InteractGuideComponent.OnOperateClickListener {

    /**
     * Assigned by ParentsFragment_ViewBinding.
     */
    FrameLayout flRoleRoot;
    LinearLayout llRoleTabs;
    View llDynamicBar;
    TextView tvTabHome;
    TextView tvTabBaby;
    View flTabDynamic;
    TextView tvTabDynamic;
    TextView tvTabDynamicNum;
    TextView tvTabMine;

    private static final int TAB_HOME = 0;
    private static final int TAB_BABY = 1;
    private static final int TAB_DYNAMIC = 2;
    private static final int TAB_MINE = 3;
    private static final int COLOR_SELECTED = 0xFF46B456;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final Fragment[] tabs = new Fragment[4];
    private int currentTab = -1;
    private boolean beSchool;
    /**
     * The baby code the dynamic tab's filter was built for.
     */
    private String dynamicBabyNo;
    /**
     * The guide overlay while it is on screen, otherwise null.
     */
    private View guideView;

    public static ParentsFragment newInstance() {
        Bundle args = new Bundle();
        ParentsFragment fragment = new ParentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_role;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Tabs restored by the child fragment manager are reused instead of added a second time.
        FragmentManager fm = getChildFragmentManager();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = fm.findFragmentByTag(tabTag(i));
        }
        UserEntity user = DataSharedPreferences.getUserBean();
        beSchool = user != null && user.getUserBabys() != null && user.getUserBabys().isSchoolBaby();
        flTabDynamic.setVisibility(beSchool ? View.VISIBLE : View.GONE);
        switchTab(TAB_HOME);
        freshDynamicUnread();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                switchTab(TAB_HOME);
                break;
            case R.id.tv_tab_baby:
                switchTab(TAB_BABY);
                break;
            case R.id.tv_tab_dynamic:
                switchTab(TAB_DYNAMIC);
                break;
            case R.id.tv_tab_mine:
                switchTab(TAB_MINE);
                break;
            case R.id.tv_dynamic_search:
                Bundle bundle = new Bundle();
                bundle.putString("value_1", currentBabyNo());
                startActivity(DynamicSearchActivty.class, bundle);
                break;
            case R.id.tv_mail_list:
                startActivity(MailListActivity.class);
                break;
            case R.id.tv_dynamic_publish:
                Bundle publish = new Bundle();
                publish.putString("value_1", currentBabyNo());
                startActivity(DynamicPublishActivity.class, publish);
                break;
        }
    }

    private static String tabTag(int tab) {
        return "parents_tab_" + tab;
    }

    private Fragment createTab(int tab) {
        switch (tab) {
            case TAB_HOME:
                return new HomepageFragment();
            case TAB_BABY:
                return BabyFragment.newInstance();
            case TAB_DYNAMIC:
                dynamicBabyNo = currentBabyNo();
                return DynamicListFragment.newInstance(dynamicFilter(dynamicBabyNo));
            default:
                return new MatronMineFragment();
        }
    }

    /**
     * The class feed is filtered by the current baby. DynamicListFragment reads "babyNo" from the
     * map, so it is always present (empty when there is no baby).
     */
    private SearchMapEntity dynamicFilter(String babyNo) {
        Map<String, Object> content = new HashMap<>();
        content.put("babyNo", babyNo);
        return new SearchMapEntity(content);
    }

    private String currentBabyNo() {
        return CommonUtil.getNoneNullStr(DataSharedPreferences.getBabyCode());
    }

    /**
     * Hides the shown tab and shows (creating it on first use) the given one. The transaction is
     * executed at once, so the new tab is attached before it is told it became visible.
     */
    private void switchTab(int tab) {
        if (tab == currentTab || !isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i != tab && tabs[i] != null) {
                transaction.hide(tabs[i]);
            }
        }
        Fragment old = currentTab >= 0 ? tabs[currentTab] : null;
        Fragment target = tabs[tab];
        if (target == null) {
            target = createTab(tab);
            tabs[tab] = target;
            transaction.add(R.id.fl_role_content, target, tabTag(tab));
        } else {
            transaction.show(target);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        notifyVisibility(old, target);
        if (tab == TAB_DYNAMIC) {
            readAllDynamic();
        } else if (tab == TAB_MINE) {
            fitMineTab(target.getView());
        }
        llDynamicBar.setVisibility(tab == TAB_DYNAMIC ? View.VISIBLE : View.GONE);
        tvTabHome.setTextColor(tab == TAB_HOME ? COLOR_SELECTED : COLOR_NORMAL);
        tvTabBaby.setTextColor(tab == TAB_BABY ? COLOR_SELECTED : COLOR_NORMAL);
        tvTabDynamic.setTextColor(tab == TAB_DYNAMIC ? COLOR_SELECTED : COLOR_NORMAL);
        tvTabMine.setTextColor(tab == TAB_MINE ? COLOR_SELECTED : COLOR_NORMAL);
        updateStatusBarLightMode();
    }

    /**
     * Tells the tabs they were hidden or shown. Tab pages touch their views when shown, so a tab
     * whose view does not exist yet (the first tab, added while this page is being created) is
     * told once the pending lifecycle work has run.
     */
    private void notifyVisibility(Fragment old, final Fragment target) {
        if (old != null && old.getView() != null) {
            old.setUserVisibleHint(false);
        }
        if (target.getView() != null) {
            target.setUserVisibleHint(true);
            return;
        }
        View root = getView();
        if (root != null) {
            root.post(() -> {
                if (target.isAdded() && target.getView() != null && currentTab >= 0 && tabs[currentTab] == target) {
                    target.setUserVisibleHint(true);
                }
            });
        }
    }

    /**
     * The mine tab is the matron's page. For a parent the matron's own rows (real-name auth,
     * resume, certificates, photos, letters, ability value) are hidden, the enrolment records get
     * their entry, and the switch opens the role choice in its logged-in mode with the stored
     * user's needFill (value_2) and needApprove (value_3).
     */
    private void fitMineTab(View mine) {
        for (int id : new int[]{R.id.ll_auth, R.id.ll_resume, R.id.ll_certificate, R.id.ll_photo, R.id.ll_letter, R.id.ll_modifycenrtificate}) {
            mine.findViewById(id).setVisibility(View.GONE);
        }
        View signUp = mine.findViewById(R.id.tv_sign_up);
        signUp.setVisibility(View.VISIBLE);
        signUp.setOnClickListener(v -> startActivity(MySingUpActivity.class));
        mine.findViewById(R.id.tv_switch).setOnClickListener(v -> {
            UserEntity user = DataSharedPreferences.getUserBean();
            Bundle bundle = new Bundle();
            if (user != null) {
                bundle.putBoolean("value_2", user.isNeedFill());
                bundle.putBoolean("value_3", user.isNeedApprove());
            }
            startActivity(SwitchRoleActivity.class, bundle);
        });
    }

    /**
     * The shown tab decides the status bar; the baby pages have their own choice.
     */
    public void updateStatusBarLightMode() {
        if (getActivity() == null) {
            return;
        }
        Fragment fragment = currentTab >= 0 ? tabs[currentTab] : null;
        if (fragment instanceof BabyFragment) {
            ((BabyFragment) fragment).updateStatusBarLightMode();
        } else {
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }
    }

    /**
     * Back first closes the guide overlay. Otherwise it is not consumed.
     */
    public boolean onBackPressed() {
        if (guideView != null) {
            dismissGuide();
            return true;
        }
        return false;
    }

    /**
     * Called by MainActivity when it comes back to the front.
     */
    public void freshUnread() {
        requestMessageUnread();
        freshDynamicUnread();
    }

    /**
     * Fetches the unread message count and hands it to every tab that shows it.
     */
    public void requestMessageUnread() {
        if (TextUtils.isEmpty(Net.getInstance().getToken())) {
            return;
        }
        NetService.getInstance().unreadNumber()
                .compose(this.<UnreadEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<UnreadEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                    }

                    @Override
                    protected void onResultNext(UnreadEntity data) {
                        long unread = data == null ? 0 : data.getMessageUnread();
                        for (Fragment fragment : tabs) {
                            if (fragment instanceof OnMessageUpdateInterface) {
                                ((OnMessageUpdateInterface) fragment).onMessageUnread(unread);
                            }
                        }
                    }
                });
    }

    /**
     * The unread count of the class feed is shown on the dynamic tab while it is not the shown tab.
     */
    private void freshDynamicUnread() {
        if (!beSchool || currentTab == TAB_DYNAMIC || TextUtils.isEmpty(Net.getInstance().getToken())) {
            return;
        }
        NetService.getInstance().dynamicUnreadNum()
                .compose(this.<UnreadEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<UnreadEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                    }

                    @Override
                    protected void onResultNext(UnreadEntity data) {
                        showDynamicUnread(data == null ? 0 : data.getMessageUnread());
                    }
                });
    }

    private void showDynamicUnread(long unread) {
        if (tvTabDynamicNum == null) {
            return;
        }
        if (unread <= 0) {
            tvTabDynamicNum.setVisibility(View.GONE);
        } else {
            tvTabDynamicNum.setText(unread > 99 ? "99+" : String.valueOf(unread));
            tvTabDynamicNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opening the feed marks it read on the server; the badge goes once that succeeded.
     */
    private void readAllDynamic() {
        if (tvTabDynamicNum == null || tvTabDynamicNum.getVisibility() != View.VISIBLE) {
            return;
        }
        NetService.getInstance().dynamicReadAll()
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        showDynamicUnread(0);
                    }
                });
    }

    /**
     * Called by the baby pages with the current baby's school state. Only a school baby has a
     * class feed, so the dynamic tab follows it; a feed already built for another baby is given
     * the new baby's filter.
     */
    public void setBeShchool(boolean beSchool) {
        this.beSchool = beSchool;
        if (flTabDynamic == null) {
            return;
        }
        flTabDynamic.setVisibility(beSchool ? View.VISIBLE : View.GONE);
        if (!beSchool) {
            showDynamicUnread(0);
            if (currentTab == TAB_DYNAMIC) {
                switchTab(TAB_BABY);
            }
        }
        String babyNo = currentBabyNo();
        if (tabs[TAB_DYNAMIC] instanceof DynamicListFragment && !TextUtils.equals(babyNo, dynamicBabyNo)) {
            dynamicBabyNo = babyNo;
            ((DynamicListFragment) tabs[TAB_DYNAMIC]).onParamsChange(dynamicFilter(babyNo));
        }
    }

    /**
     * Shows the interaction guide (school or non-school flow) over the whole page, just above the
     * tab bar. Its last step calls onEnsureClick.
     */
    public void showGuilde(boolean beSchool) {
        if (guideView != null || flRoleRoot == null || getContext() == null) {
            return;
        }
        InteractGuideComponent component = new InteractGuideComponent(this, beSchool);
        FrameLayout overlay = new FrameLayout(getContext());
        overlay.setBackgroundColor(0x99000000);
        // The overlay takes every touch, so the page below can't be used until the guide closes.
        overlay.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        params.bottomMargin = llRoleTabs.getHeight();
        overlay.addView(component.getView(LayoutInflater.from(getContext())), params);
        flRoleRoot.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        guideView = overlay;
    }

    /**
     * The guide was followed to its end: it is not offered again until the app's version changes.
     */
    @Override
    public void onEnsureClick() {
        dismissGuide();
        if (getContext() != null) {
            DataSharedPreferences.saveInt(DataSharedPreferences.Guide_Interact, AFUtil.getVersionCode(getContext()));
        }
    }

    private void dismissGuide() {
        if (guideView != null) {
            flRoleRoot.removeView(guideView);
            guideView = null;
        }
    }

    /**
     * MainActivity hands every result to the shown role fragment. Results of requests a child
     * fragment started itself (fragment index in the upper bits) already reached that child, so
     * only the activity's own requests are passed on, to the shown tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) != 0 || currentTab < 0) {
            return;
        }
        Fragment fragment = tabs[currentTab];
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

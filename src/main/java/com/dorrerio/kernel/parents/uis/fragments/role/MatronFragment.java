package com.dorrerio.kernel.parents.uis.fragments.role;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.UnreadEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.OnMessageUpdateInterface;
import com.dorrerio.kernel.parents.uis.fragments.matronmain.MatronBabyFragment;
import com.dorrerio.kernel.parents.uis.fragments.matronmain.MatronHomepageFragment;
import com.dorrerio.kernel.parents.uis.fragments.matronmain.MatronMineFragment;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.BarUtils;

/**
 * Root of the matron role inside MainActivity. It hosts the tabs 首页 (MatronHomepageFragment),
 * 宝宝 (MatronBabyFragment, the growth plan of the served baby) and 我的 (MatronMineFragment).
 * Tabs are created on first use and then only hidden and shown.
 */
public class MatronFragment extends BaseFragment {

    /**
     * Assigned by MatronFragment_ViewBinding.
     */
    TextView tvTabHome;
    TextView tvTabBaby;
    View flTabDynamic;
    TextView tvTabMine;

    private static final int TAB_HOME = 0;
    private static final int TAB_BABY = 1;
    private static final int TAB_MINE = 2;
    private static final int COLOR_SELECTED = 0xFF46B456;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final Fragment[] tabs = new Fragment[3];
    private int currentTab = -1;

    public static MatronFragment newInstance() {
        Bundle args = new Bundle();
        MatronFragment fragment = new MatronFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_role;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The shared tab bar's dynamic slot is a parent tab only.
        flTabDynamic.setVisibility(View.GONE);
        FragmentManager fm = getChildFragmentManager();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = fm.findFragmentByTag(tabTag(i));
        }
        switchTab(TAB_HOME);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                switchTab(TAB_HOME);
                break;
            case R.id.tv_tab_baby:
                switchTab(TAB_BABY);
                break;
            case R.id.tv_tab_mine:
                switchTab(TAB_MINE);
                break;
        }
    }

    private static String tabTag(int tab) {
        return "matron_tab_" + tab;
    }

    private Fragment createTab(int tab) {
        switch (tab) {
            case TAB_HOME:
                return new MatronHomepageFragment();
            case TAB_BABY:
                // Without arguments the page is in matron mode and starts at today.
                return new MatronBabyFragment();
            default:
                return new MatronMineFragment();
        }
    }

    /**
     * Hides the shown tab and shows (creating it on first use) the given one. The transaction is
     * executed at once, so the new tab is attached before it is told it became visible. The home
     * tab refreshes the unread count each time it is shown.
     */
    private void switchTab(int tab) {
        if (tab == currentTab || !isAdded()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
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
        if (tab == TAB_HOME) {
            freshUnread();
        }
        tvTabHome.setTextColor(tab == TAB_HOME ? COLOR_SELECTED : COLOR_NORMAL);
        tvTabBaby.setTextColor(tab == TAB_BABY ? COLOR_SELECTED : COLOR_NORMAL);
        tvTabMine.setTextColor(tab == TAB_MINE ? COLOR_SELECTED : COLOR_NORMAL);
        updateStatusBarLightMode();
    }

    /**
     * Called by MatronHomepageFragment after it made a baby the current one: the baby tab is
     * shown, and reloaded when it already existed so it shows that baby.
     */
    public void setBabyTab() {
        boolean existed = tabs[TAB_BABY] != null;
        switchTab(TAB_BABY);
        if (existed && tabs[TAB_BABY] instanceof MatronBabyFragment) {
            ((MatronBabyFragment) tabs[TAB_BABY]).autoRefresh();
        }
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
     * The shown tab decides the status bar; the baby page switches it while it scrolls.
     */
    public void updateStatusBarLightMode() {
        if (getActivity() == null) {
            return;
        }
        Fragment fragment = currentTab >= 0 ? tabs[currentTab] : null;
        if (fragment instanceof MatronBabyFragment) {
            ((MatronBabyFragment) fragment).updateStatusBarLightMode();
        } else {
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }
    }

    /**
     * Nothing of the matron shell consumes back.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Fetches the unread message count and hands it to every tab that shows it. MainActivity calls
     * this when it comes back to the front.
     */
    public void freshUnread() {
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

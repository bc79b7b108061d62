package com.dorrerio.kernel.parents.uis.fragments.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.UserBabyEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.OnParamsChangeInterface;
import com.dorrerio.kernel.parents.uis.fragments.baby.GuestBabyFragment;
import com.dorrerio.kernel.parents.uis.fragments.baby.GuestEmptyFragment;
import com.dorrerio.kernel.parents.uis.fragments.baby.ParentBabyFragment;
import com.dorrerio.kernel.parents.uis.fragments.role.ParentsFragment;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseStateLoadingFragment;
import com.leo.afbaselibrary.utils.BarUtils;

import java.util.List;

/**
 * The parent's baby tab. It loads the user's babies and shows the page that fits the current
 * one: none → GuestEmptyFragment (add a baby), a baby outside school → GuestBabyFragment (growth
 * plan), a school baby → ParentBabyFragment (school dashboard). The children call autoLoading
 * after they switched the current baby.
 */
public class BabyFragment extends BaseStateLoadingFragment {

    private static final String TAG_CHILD = "baby_child";

    private Fragment child;

    public static BabyFragment newInstance() {
        Bundle args = new Bundle();
        BabyFragment fragment = new BabyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_baby;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        child = getChildFragmentManager().findFragmentByTag(TAG_CHILD);
        super.init(savedInstanceState);
    }

    @Override
    public void loadData() {
        NetService.getInstance().babyList()
                .compose(this.<List<UserBabyEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<UserBabyEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(List<UserBabyEntity> babies) {
                        UserBabyEntity current = pickCurrent(babies);
                        if (current != null) {
                            saveCurrent(current);
                        }
                        loadingComplete(0);
                        showChild(current);
                    }
                });
    }

    /**
     * The baby whose code is stored as the current one; the first baby when the stored code
     * matches none (or none is stored); null for no baby.
     */
    private UserBabyEntity pickCurrent(List<UserBabyEntity> babies) {
        if (CommonUtil.isEmpty(babies)) {
            return null;
        }
        String babyCode = DataSharedPreferences.getBabyCode();
        for (UserBabyEntity baby : babies) {
            if (baby != null && !TextUtils.isEmpty(baby.getBabyCode()) && TextUtils.equals(baby.getBabyCode(), babyCode)) {
                return baby;
            }
        }
        for (UserBabyEntity baby : babies) {
            if (baby != null && !TextUtils.isEmpty(baby.getBabyCode())) {
                return baby;
            }
        }
        return null;
    }

    /**
     * The fresh record replaces the stored user's baby (its school state may have changed) and its
     * code becomes the babyCode sent with every request.
     */
    private void saveCurrent(UserBabyEntity baby) {
        UserEntity user = DataSharedPreferences.getUserBean();
        if (user != null) {
            user.setUserBabys(baby);
            DataSharedPreferences.saveUserBean(user);
        }
        DataSharedPreferences.saveBabyCode(baby.getBabyCode());
    }

    /**
     * The page of the right kind stays and is told to reload; a page of another kind is replaced.
     * The shell is told whether the baby is a school baby.
     */
    private void showChild(UserBabyEntity baby) {
        if (!isAdded()) {
            return;
        }
        Class<? extends Fragment> type;
        if (baby == null) {
            type = GuestEmptyFragment.class;
        } else if (baby.isSchoolBaby()) {
            type = ParentBabyFragment.class;
        } else {
            type = GuestBabyFragment.class;
        }
        if (child != null && child.getClass() == type) {
            if (child instanceof OnParamsChangeInterface) {
                ((OnParamsChangeInterface) child).onParamsChange();
            }
        } else {
            Fragment fragment;
            if (type == GuestEmptyFragment.class) {
                fragment = GuestEmptyFragment.newInstance();
            } else if (type == ParentBabyFragment.class) {
                fragment = ParentBabyFragment.newInstance();
            } else {
                fragment = GuestBabyFragment.newInstance();
            }
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_baby_content, fragment, TAG_CHILD)
                    .commitNowAllowingStateLoss();
            child = fragment;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof ParentsFragment) {
            ((ParentsFragment) parent).setBeShchool(baby != null && baby.isSchoolBaby());
        }
        updateStatusBarLightMode();
    }

    /**
     * The shown page decides: dark icons on the guest pages, light icons on the school dashboard.
     */
    public void updateStatusBarLightMode() {
        if (getActivity() == null) {
            return;
        }
        if (child instanceof ParentBabyFragment) {
            ((ParentBabyFragment) child).updateStatusBarLightMode();
        } else if (child instanceof GuestBabyFragment) {
            ((GuestBabyFragment) child).updateStatusBarLightMode();
        } else if (child instanceof GuestEmptyFragment) {
            ((GuestEmptyFragment) child).updateStatusBarLightMode();
        } else {
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }
    }
}

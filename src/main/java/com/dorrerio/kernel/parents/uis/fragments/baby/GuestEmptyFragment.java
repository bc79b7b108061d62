/*
 * Shows the screen a guest sees with no baby yet. It pads its header for the status bar and opens
 * AddBabyActivity from its add button. At init and on every parameter change it asks a hosting
 * MainActivity to refresh the status bar style.
 */
package com.dorrerio.kernel.parents.uis.fragments.baby;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.others.OnParamsChangeInterface;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.guest.AddBabyActivity;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.BarUtils;

public class GuestEmptyFragment extends BaseFragment implements OnParamsChangeInterface {

    /**
     * Set by GuestEmptyFragment_ViewBinding and used only for the status bar padding in init.
     */
    FrameLayout flHead1;

    public static GuestEmptyFragment newInstance() {
        Bundle args = new Bundle();
        GuestEmptyFragment fragment = new GuestEmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_guest_empty;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Pads the head view for the status bar before asking MainActivity to update the bar
        // style.
        StatusBarUtil.setHeadViewPaddingNoInit(getActivity(), flHead1);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateStatusBarLightMode();
        }
    }

    @Override
    public void onParamsChange(Object... params) {
        // Any parameter change only refreshes the host's status bar; the params are ignored.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateStatusBarLightMode();
        }
    }

    public void onViewClicked() {
        // Rapid repeat taps are dropped so the add screen is not opened twice.
        if (beFastClick()) {
            return;
        }
        startActivity(AddBabyActivity.class);
    }

    public void updateStatusBarLightMode() {
        // Sets a light status bar only while attached to an activity.
        if (getActivity() != null) {
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }
    }
}

/*
 * A centered fragment dialog that offers ways to log in. Instance creates it and stores the
 * listener plus a flag that decides whether initView makes tv_phone or tv_code visible. Taps on
 * tv_wx, tv_code and tv_phone report 0, 1 or 2 to the listener and then dismiss, while close only
 * dismisses. onCreate closes any copy rebuilt without a listener.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.os.Bundle;
import android.view.View;

import com.dorrerio.kernel.parents.R;

public class LoginWaysDialog extends BaseFragmentDialog implements View.OnClickListener {

    /**
     * Set only through Instance and false by default.
     */
    private boolean showPasswordLogin = false;
    private LoginSelectorListener listener;

    public static LoginWaysDialog Instance(LoginSelectorListener listener, boolean showPasswordLogin) {
        LoginWaysDialog dialog = new LoginWaysDialog();

        dialog.setLister(listener);
        dialog.setLoginFlag(showPasswordLogin);

        return dialog;
    }

    /**
     * A dialog the system restores, after a turn or a restart, has no listener, so it closes; the
     * page's button opens a new one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_login_dialog;
    }

    @Override
    public void initView(View contentView) {
        contentView.findViewById(R.id.tv_wx).setOnClickListener(this);
        contentView.findViewById(R.id.tv_code).setOnClickListener(this);
        contentView.findViewById(R.id.tv_phone).setOnClickListener(this);
        contentView.findViewById(R.id.img_close).setOnClickListener(this);
        // Only one of the two views is switched to visible. The other keeps whatever visibility
        // the layout gives it.
        if (showPasswordLogin){
            contentView.findViewById(R.id.tv_phone).setVisibility(View.VISIBLE);
        }else{
            contentView.findViewById(R.id.tv_code).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Double setWithPercent() {
        return 0.786;
    }

    @Override
    public Boolean isGravityCenter() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wx:
                // Positions 0, 1 and 2 stand for tv_wx, tv_code and tv_phone, so these numbers
                // must stay in step with the listener's handling.
                listener.onPositionClicked(0);
                dismiss();
                break;
            case R.id.tv_code:
                listener.onPositionClicked(1);
                dismiss();
                break;
            case R.id.tv_phone:
                listener.onPositionClicked(2);
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    private void setLoginFlag(boolean showPasswordLogin) {
        this.showPasswordLogin = showPasswordLogin;
    }

    private void setLister(LoginSelectorListener listener) {
        this.listener = listener;
    }

    public interface LoginSelectorListener {
        void onPositionClicked(int positon);

    }

}

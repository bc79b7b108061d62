/*
 * A dialog that sits at the bottom of the screen for choosing a leave type. The constructor sets
 * the layout and the full-width bottom window, and onCreate binds the click views. onViewClicked
 * maps the affairs and ill views to LeaveApplyType values for the listener given to
 * setOnTypeEnsureListener. Every click it handles ends with dismiss.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;

public class LeaveApplyTypeDialog extends Dialog {
    public interface OnTypeEnsureListener {
        void onTypeEnsure(Constants.LeaveApplyType applyType);
    }

    private OnTypeEnsureListener onTypeEnsureListener;

    public LeaveApplyTypeDialog(Context context) {
        super(context, R.style.normal_dialog_top20);
        setContentView(R.layout.dialog_leave_apply_type);
        Window window = getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Every tap dismisses the dialog. This includes cancel, which matches neither case, and taps
     * made while no listener is set, which report nothing.
     */
    public void onViewClicked(View view) {
        if (null != onTypeEnsureListener) {
            switch (view.getId()) {
                case R.id.tv_affairs:
                    onTypeEnsureListener.onTypeEnsure(Constants.LeaveApplyType.AFFAIRS);
                    break;
                case R.id.tv_ill:
                    onTypeEnsureListener.onTypeEnsure(Constants.LeaveApplyType.ILL);
                    break;
            }
        }
        dismiss();
    }

    /**
     * May be set or replaced at any time. A null value keeps taps dismissing the dialog but
     * reports no type.
     */
    public void setOnTypeEnsureListener(OnTypeEnsureListener onTypeEnsureListener) {
        this.onTypeEnsureListener = onTypeEnsureListener;
    }
}

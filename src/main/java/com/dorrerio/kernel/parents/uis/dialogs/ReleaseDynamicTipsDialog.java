/*
 * Centered tip dialog with a close icon that just dismisses and a next button that notifies the
 * listener and then dismisses. initView attaches this class as click handler for both views, and
 * the layout, centering flag and fixed 0.786 value reach BaseDialog through overrides.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.content.Context;
import android.view.View;

import com.dorrerio.kernel.parents.R;

/**
 * 发布动态教程引导
 */

public class ReleaseDynamicTipsDialog extends BaseDialog implements View.OnClickListener {

    private BuyListener listener;

    public ReleaseDynamicTipsDialog(Context context, BuyListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_release_dynameic_tips;
    }

    @Override
    public void initView() {
        // findViewById looks in the dialog's content, so both ids must exist in the layout
        // returned by getLayoutRes.
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public Boolean isGravityCenter() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_next:
                // The listener runs before dismiss, while the dialog is still showing.
                listener.onPositionClicked();
                dismiss();
                break;
        }

    }

    private void setLister(BuyListener listener) {
        this.listener = listener;
    }

    @Override
    public Double setWithPercent() {
        return 0.786;
    }

    public interface BuyListener {
        void onPositionClicked();
    }
}

/*
 * A centered purchase prompt built on BaseDialog. It supplies the layout and a width fraction, and
 * initView wires the close and next views to itself. Tapping next calls the listener's
 * onPositionClicked and then dismisses, while close only dismisses.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.content.Context;
import android.view.View;

import com.dorrerio.kernel.parents.R;

public class BuyVipDialog extends BaseDialog implements View.OnClickListener {



    private BuyListener listener;

    public BuyVipDialog(Context context, BuyListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_buy_vip;
    }

    @Override
    public Double setWithPercent() {
        return 0.786;
    }

    @Override
    public void initView() {
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public Boolean isGravityCenter() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // The listener is used without a null check, so it must be non-null by the time
                // next is tapped.
                listener.onPositionClicked();
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    private void setLister(BuyListener listener) {
        this.listener = listener;
    }

    public interface BuyListener {
        void onPositionClicked();

    }

}

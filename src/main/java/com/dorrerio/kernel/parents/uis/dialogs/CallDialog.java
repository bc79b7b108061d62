/*
 * A centered dialog that shows a given number string in tvNumber and reports a confirm tap to an
 * OnDialogItemSelectListener. Both tvNumber and the click routing are supplied by its view
 * binding.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.order.OnDialogItemSelectListener;

public class CallDialog extends BaseDialog {


    /**
     * Set by CallDialog_ViewBinding and null until that binding has run.
     */
    TextView tvNumber;
    private String numbers;
    private OnDialogItemSelectListener listener;

    public CallDialog(Context context, String numbers, OnDialogItemSelectListener listener) {
        super(context);
        this.numbers = numbers;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_call;
    }

    @Override
    public void initView() {
        tvNumber.setText(numbers);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.ll_sure:
                // Confirm reports index 1 with the tag "SURE" and leaves the dialog open. Only
                // cancel dismisses it.
                listener.onItemClicked(1, "SURE");
                break;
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


}

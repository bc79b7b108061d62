/*
 * A fragment dialog for picking a gender. Tapping man reports 0 and tapping woman reports 1 to the
 * SelectFinishListener, and each then dismisses; cancel only dismisses. Instances come from the
 * static Instance factory, which is the only shown caller of setListener.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.view.View;

import com.dorrerio.kernel.parents.R;

public class GenderChooseDialog extends BaseFragmentDialog implements View.OnClickListener {

    private SelectFinishListener listener;

    /**
     * The listener lives in a plain field rather than in the fragment arguments. A copy the system
     * recreates after a configuration change therefore starts with no listener.
     */
    public static GenderChooseDialog Instance(SelectFinishListener listener) {
        GenderChooseDialog dialog = new GenderChooseDialog();

        dialog.setListener(listener);

        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_gender_dialog;
    }

    @Override
    public void initView(View contentView) {
        contentView.findViewById(R.id.fl_man).setOnClickListener(this);
        contentView.findViewById(R.id.fl_woman).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_man:
                listener.onclicked(0);
                dismiss();
                break;
            case R.id.fl_woman:
                listener.onclicked(1);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
        }
    }

    private void setListener(SelectFinishListener listener) {
        this.listener = listener;
    }

    public interface SelectFinishListener {
        void onclicked(int space);

    }
}

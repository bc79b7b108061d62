/*
 * A dialog that picks a single date. Tapping the start-time view opens a BirthdayDialog, whose
 * callback writes the formatted date into that view's text and the raw long into its tag.
 * Confirming reads the tag back, passes it to OnTimeSelectListener and closes the dialog. The tag
 * therefore carries the selected value from the picker callback to the confirm click.
 */
package com.dorrerio.kernel.parents.uis.dialogs.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.dialogs.BaseDialog;
import com.dorrerio.kernel.parents.uis.dialogs.BirthdayDialog;
import com.dorrerio.kernel.parents.utils.TimeUtil;

public class DynamicTimePointDialog extends BaseDialog {

    TextView tvStartTime;
    private Context context;
    private OnTimeSelectListener listener;
    private BirthdayDialog birthdayDialog;

    public DynamicTimePointDialog(Context context, OnTimeSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_dynamic_time_point;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_start_time:
                showTimeSelector(tvStartTime);
                break;
            case R.id.tv_sure:
                // A null tag means no date has been picked yet, so confirm does nothing. The
                // stored value was boxed to Long by setTag and is unboxed for the listener.
                if (tvStartTime.getTag() == null) return;
                listener.onTimeSelected((Long) tvStartTime.getTag());
                dismiss();
                break;

        }
    }

    private void showTimeSelector(TextView tv) {
        // The picker is built once and then reused, and its callback keeps the TextView from the
        // first call.
        if (birthdayDialog == null) {
            birthdayDialog = new BirthdayDialog(context, new BirthdayDialog.OnDateSelectListener() {
                @Override
                public void onClicked(long time) {
                    tv.setText(TimeUtil.getTimeNoHour(time));
                    tv.setTag(time);
                }
            });
        }
        birthdayDialog.show();
    }


    public interface OnTimeSelectListener {
        void onTimeSelected(long timePoint);
    }
}

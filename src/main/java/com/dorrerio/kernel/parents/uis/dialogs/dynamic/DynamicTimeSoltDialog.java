/*
 * A dialog that picks a date range. The start and end views each open a fresh BirthdayDialog,
 * whose callback stores the formatted date as text and the raw long as tag on the tapped view.
 * Confirm passes both tags to OnTimeSelectListener and closes the dialog. The two tags hold the
 * selection state between the picker callbacks and the confirm click.
 */
package com.dorrerio.kernel.parents.uis.dialogs.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.dialogs.BaseDialog;
import com.dorrerio.kernel.parents.uis.dialogs.BirthdayDialog;
import com.dorrerio.kernel.parents.utils.TimeUtil;

public class DynamicTimeSoltDialog extends BaseDialog {

    TextView tvStartTime;
    TextView tvEndTime;

    private Context context;
    private OnTimeSelectListener listener;
    private BirthdayDialog birthdayDialog;

    public DynamicTimeSoltDialog(Context context, OnTimeSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_dynamic_time_solt;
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
            case R.id.tv_end_time:
                showTimeSelector(tvEndTime);
                break;
            case R.id.tv_sure:
                // Confirm is ignored until both dates are picked. The two values go to the
                // listener as picked, with no comparison between them.
                if (tvEndTime.getTag() == null || tvStartTime.getTag() == null) return;
                listener.onTimeSelected((Long) tvStartTime.getTag(), (Long) tvEndTime.getTag());
                dismiss();
                break;

        }
    }

    private void showTimeSelector(TextView tv) {
        // A new picker is built on each tap, so its callback writes to the TextView just tapped,
        // whether start or end.
        birthdayDialog = new BirthdayDialog(context, new BirthdayDialog.OnDateSelectListener() {
            @Override
            public void onClicked(long time) {
                tv.setText(TimeUtil.getTimeNoHour(time));
                tv.setTag(time);
            }
        });
        birthdayDialog.show();
    }


    public interface OnTimeSelectListener {
        void onTimeSelected(long startTime, long endTime);
    }
}

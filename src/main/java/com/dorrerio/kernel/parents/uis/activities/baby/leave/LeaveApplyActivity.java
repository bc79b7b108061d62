/*
 * Screen for applying for leave. The user picks a start and an end time in two time pickers, picks
 * a leave type from a dialog, and types a reason while a length counter updates. Choices live in
 * view tags: a Long of epoch millis on tvStart and tvEnd, and a Constants.LeaveApplyType on
 * tvType. Once both times are set, any change to either time's text starts a duration request, and
 * its result fills showTime and tvDuration. save() checks the tags and showTime, submits the
 * leave, opens the detail screen with the returned id and finishes with RESULT_OK.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.leave;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.LeaveDurationEntity;
import com.dorrerio.kernel.parents.entities.LeaveIdEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.LeaveApplyTypeDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import io.reactivex.disposables.Disposable;

import java.util.Date;

/**
 * 请假
 */
public class LeaveApplyActivity extends BaseSwipeBackActivity {

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_leave_apply;
    }

    @Override
    protected String getTitleText() {
        return "请假";
    }

    /**
     * Filled by LeaveApplyActivity_ViewBinding before initViews runs; the views stay null after
     * unbind().
     */
    TextView preVRight;
    TextView tvStart;
    TextView tvEnd;
    TextView tvType;
    TextView tvDuration;
    EditText etContent;
    TextView tvLength;
    LinearLayout target;
    FrameLayout flEnsure;
    NestedScrollView nsv;
    View root;

    /**
     * The type dialog and both time pickers are built on first use and then reused, so earlier
     * selections stay in place.
     */
    private LeaveApplyTypeDialog leaveApplyTypeDialog;

    private TimePickerView startDialog;
    private TimePickerView endDialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preVRight.setText("请假记录");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The "/50" is fixed text, so a reason of 12 characters shows "12/50".
                tvLength.setText(String.format("%s/50", s.length()));
            }
        });
        // One watcher serves both time views and fires on every setText from the picker callbacks.
        TextWatcher onTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing is requested until both times have been chosen.
                Long start = (Long) tvStart.getTag();
                if (start == null)
                    return;
                Long end = (Long) tvEnd.getTag();
                if (end == null) {
                    return;
                }
                requestLeaveDuration(start, end);
            }
        };
        tvStart.addTextChangedListener(onTextChangedListener);
        tvEnd.addTextChangedListener(onTextChangedListener);
    }

    /**
     * Holds the duration request in flight, so that a newer request or onDestroy can cancel it.
     */
    private Disposable disposable;
    /**
     * Last duration the server returned; it is 0 before any response and after an error, and
     * save() needs it to be above 0.
     */
    private float showTime;

    private void requestLeaveDuration(long start, long end) {
        // Cancels the previous request so that a slow older response cannot overwrite the duration
        // for the current times.
        closeDurationRequest();
        disposable = NetService.getInstance()
                .leaveDuration(start, end)
                .compose(bindLifeCycle())
                .subscribeWith(new CustomApiCallback<LeaveDurationEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // After an error showTime is reset to 0, so save() refuses to submit until
                        // a later request succeeds.
                        showTime = 0;
                        tvDuration.setText(CommonUtil.getMayOneFloat(0.0));
                    }

                    @Override
                    protected void onResultNext(LeaveDurationEntity data) {
                        showTime = data.getDuration();
                        // A negative duration is shown as 0, but showTime keeps the negative
                        // value, so save() still rejects it.
                        tvDuration.setText(CommonUtil.getMayOneFloat(showTime < 0 ? 0.0 : showTime));
                    }
                });
    }

    private void closeDurationRequest() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        // Cleared even when the request had already finished, so the null check above stays the
        // only state test.
        disposable = null;
    }

    /**
     * When the keyboard shows and no padding has been set yet, adds bottom padding to target
     * measured from the scroll view's bottom less 22dp. For example, decorHeight 800, windowBottom
     * 1200 and content bottom 1000 give 800 - (1200 - 1000) = 600 px. A negative result is clamped
     * to 0. The padding checks mean it is set once while the keyboard shows and cleared once when
     * it hides.
     */
    private synchronized void updateTargetPadding(boolean isShowKeyboard, int decorHeight, int windowBottom) {
        if (isShowKeyboard && target.getPaddingBottom() == 0) {
            int[] location = new int[2];
            nsv.getLocationOnScreen(location);
            int tvContentBottom = location[1] + nsv.getHeight() - ScreenUtil.dp2px(22);
            int toAddBottom = decorHeight - (windowBottom - tvContentBottom);
            toAddBottom = Math.max(0, toAddBottom);
            target.setPadding(0, 0, 0, toAddBottom);
        }
        if (!isShowKeyboard && target.getPaddingBottom() != 0) {
            target.setPadding(0, 0, 0, 0);
        }
    }

    public void onViewClicked(View view) {
        // Returns early when beFastClick() reports a fast click; this check is in addition to the
        // binding's debounce.
        if (beFastClick()) {
            return;
        }
        // Dispatches on the clicked view's id; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.ll_start:
                showStartTimeDialog();
                break;
            case R.id.ll_end:
                showEndTimeDialog();
                break;
            case R.id.ll_type:
                showTypeDialog();
                break;
            case R.id.fl_ensure:
                save();
                break;
            case R.id.pre_v_right:
                startActivity(LeaveListActivity.class);
                break;
        }
    }

    private void showStartTimeDialog() {
        if (startDialog == null) {
            startDialog = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    long startTime = date.getTime();
                    Long end = (Long) tvEnd.getTag();
                    // A start at or after the chosen end is rejected and the old tag and text
                    // stay. With the end at 10:00, picking 10:00 as the start is refused.
                    if (end != null && startTime >= end) {
                        showToast("开始时间应该小于结束时间");
                        return;
                    }
                    // The tag must be set before the text, because the text change triggers the
                    // shared watcher, which reads this tag.
                    tvStart.setTag(startTime);
                    tvStart.setText(TimeUtil.getAllTimeNoSecond(startTime));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setTitleBgColor(0xfff9f9f9)
                    .setSubmitColor(0xff46b456)
                    .setSubCalSize(17)
                    .setTitleText("选择开始时间")
                    .setLineSpacingMultiplier(2f)
                    .setTitleColor(0xff46b456)
                    .setCancelColor(0xff46b456)
                    .setSubCalSize(17)
                    .build();
        }
        startDialog.show();
    }

    private void showEndTimeDialog() {
        if (endDialog == null) {
            endDialog = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    long endTime = date.getTime();
                    Long start = (Long) tvStart.getTag();
                    // Mirror of the start check: an end at or before the start is refused and
                    // nothing changes.
                    if (start != null && endTime <= start) {
                        showToast("结束时间应该大于开始时间");
                        return;
                    }
                    tvEnd.setTag(endTime);
                    tvEnd.setText(TimeUtil.getAllTimeNoSecond(endTime));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setTitleBgColor(0xfff9f9f9)
                    .setSubmitColor(0xff46b456)
                    .setSubCalSize(17)
                    .setTitleText("选择结束时间")
                    .setLineSpacingMultiplier(2f)
                    .setTitleColor(0xff46b456)
                    .setCancelColor(0xff46b456)
                    .setSubCalSize(17)
                    .build();
        }
        endDialog.show();
    }


    private void showTypeDialog() {
        if (leaveApplyTypeDialog == null) {
            leaveApplyTypeDialog = new LeaveApplyTypeDialog(this);
            leaveApplyTypeDialog.setOnTypeEnsureListener(leaveType -> {
                // The alias is shown to the user, while the enum itself goes into the tag, and
                // save() submits its name().
                tvType.setText(leaveType.getAlias());
                tvType.setTag(leaveType);
            });
        }
        leaveApplyTypeDialog.show();
    }

    /**
     * Checks the inputs in order (start, end, ordering, duration, type, reason) and shows only the
     * first failure as a toast.
     */
    private void save() {
        Long start = (Long) tvStart.getTag();
        if (start == null) {
            showToast("请选择开始时间");
            return;
        }
        Long end = (Long) tvEnd.getTag();
        if (end == null) {
            showToast("请选择结束时间");
            return;
        }
        if (end <= start) {
            showToast("结束时间应该大于开始时间");
            return;
        }
        // Uses the duration from the last server reply, so it stays 0 until a duration request has
        // succeeded.
        if (showTime <= 0) {
            showToast("请假时长太短");
            return;
        }
        Constants.LeaveApplyType type = (Constants.LeaveApplyType) tvType.getTag();
        if (type == null) {
            showToast("请选择请假类型");
            return;
        }
        if (CommonUtil.editTextIsEmpty(etContent)) {
            showToast("请输入请假事由");
            return;
        }
        // Disabling the button and showing progress blocks a second submission; the error path
        // enables it again.
        flEnsure.setEnabled(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .submitLeave(start, end, type.name(), CommonUtil.getEditText(etContent))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<LeaveIdEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        flEnsure.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(LeaveIdEntity data) {
                        hideProgress();
                        Bundle bundle = new Bundle();
                        // The returned leave id is passed to LeaveDetailsActivity under the key
                        // "value_1".
                        bundle.putLong("value_1", data.getLeaveId());
                        startActivity(LeaveDetailsActivity.class, bundle);
                        flEnsure.setEnabled(true);
                        // Reports success to a caller that started this screen for a result, then
                        // closes the form.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending duration request before the base class tears the activity down.
        closeDurationRequest();
        super.onDestroy();
    }
}

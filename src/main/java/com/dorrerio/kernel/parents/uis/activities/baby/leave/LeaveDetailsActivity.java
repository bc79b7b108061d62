/*
 * Shows one leave request fetched by id and lets the user revoke it while it is still under
 * review. The id arrives in the "value_1" intent extra and is read in getTitleText. onRefresh then
 * requests the details and fills two parts: the header fields, and a second "handling" row whose
 * content depends on which of four known states the leave is in. Tapping the revoke frame, which
 * is made visible only for the auditing state, opens a confirmation dialog. Confirming calls the
 * revoke endpoint and, on success, calls autoRefresh.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.leave;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.LeaveDetailsEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.TipDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import butterknife.BindView;
import butterknife.OnClick;

public class LeaveDetailsActivity extends BaseStateRefreshingActivity {

    /**
     * Leave id from the "value_1" extra, 0 when the extra is absent; assigned only in
     * getTitleText, then read by onRefresh and revocationLeave.
     */
    private long leaveId;

    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_avatar_1)
    ImageView imgAvatar1;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.img_avatar_2)
    ImageView imgAvatar2;
    @BindView(R.id.img_state_2)
    ImageView imgState2;
    @BindView(R.id.tv_state_info)
    TextView tvStateInfo;
    @BindView(R.id.tv_state_time)
    TextView tvStateTime;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.fl_ensure)
    FrameLayout flEnsure;

    @Override
    protected String getTitleText() {
        // This is the only place leaveId is set, so both network calls depend on the base class
        // having asked for the title first; moving this line elsewhere changes what id they send.
        this.leaveId = getIntent().getLongExtra("value_1", 0L);
        return "请假详情";
    }

    @Override
    public void onRefresh() {
        NetService.getInstance()
                .leaveDetails(leaveId)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<LeaveDetailsEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the message is toasted and loadingComplete is given 3, where
                        // the success path gives 0.
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(LeaveDetailsEntity data) {
                        // The top row describes the requester: their photo and the submit time,
                        // shown here as a recent-style stamp and again below as full date and time
                        // without seconds.
                        GlideUtils.loadAvatarImage(LeaveDetailsActivity.this, data.getUserPhoto(), imgAvatar1);
                        tvCreateTime.setText(TimeUtil.getRecentlyTimeStamp(data.getSubmitTime()));
                        tvContent.setText(CommonUtil.getNoneNullStr(data.getLeaveDetails()));
                        tvSn.setText(CommonUtil.getNoneNullStr(data.getLeaveSn()));
                        tvTime.setText(TimeUtil.getAllTimeNoSecond(data.getSubmitTime()));
                        tvStart.setText(TimeUtil.getAllTimeNoSecond(data.getBeginTime()));
                        tvEnd.setText(TimeUtil.getAllTimeNoSecond(data.getEndTime()));
                        // The type label comes from Constants.LeaveApplyType.getAlias, keyed by
                        // the raw leave type.
                        tvType.setText(Constants.LeaveApplyType.getAlias(data.getLeaveType()));
                        // States are matched by comparing the raw string with enum constant names;
                        // TextUtils.equals accepts a null state, which falls through to the final
                        // branch. Only AUDITING shows the revoke frame, and it passes no operation
                        // time, so the handling row gets the in-review icon.
                        if (TextUtils.equals(Constants.LeaveStateEnum.AUDITING.name(), data.getLeaveState())) {
                            tvState.setText("审批中");
                            tvState.setTextColor(ContextCompat.getColor(LeaveDetailsActivity.this, R.color.normal_red_text));
                            flEnsure.setVisibility(View.VISIBLE);
                            updateDealInfo(data.getTeacherPhoto(), data.getTeacherName(), "审核中", "老师审核", null, true);
                        } else if (TextUtils.equals(Constants.LeaveStateEnum.PASS.name(), data.getLeaveState())) {
                            tvState.setText("审批通过");
                            tvState.setTextColor(ContextCompat.getColor(LeaveDetailsActivity.this, R.color.colorAccent));
                            flEnsure.setVisibility(View.GONE);
                            updateDealInfo(data.getTeacherPhoto(), data.getTeacherName(), "已通过", "老师通过审核", TimeUtil.getRecentlyTimeStamp(data.getOperationTime()), true);
                        } else if (TextUtils.equals(Constants.LeaveStateEnum.REVOKE.name(), data.getLeaveState())) {
                            tvState.setText("已撤销");
                            tvState.setTextColor(ContextCompat.getColor(LeaveDetailsActivity.this, R.color.text_black_70));
                            flEnsure.setVisibility(View.GONE);
                            // A revoked leave is shown as the user's own action: their photo, the
                            // name "我" and showState false, so the teacher label is replaced
                            // rather than formatted.
                            updateDealInfo(data.getUserPhoto(), "我", "已撤销", "我撤销了请假申请", TimeUtil.getRecentlyTimeStamp(data.getOperationTime()), false);
                        } else if (TextUtils.equals(Constants.LeaveStateEnum.REJECT.name(), data.getLeaveState())) {
                            tvState.setText("未通过");
                            tvState.setTextColor(ContextCompat.getColor(LeaveDetailsActivity.this, R.color.text_black_70));
                            flEnsure.setVisibility(View.GONE);
                            updateDealInfo(data.getTeacherPhoto(), data.getTeacherName(), "未通过", "老师未通过申请", TimeUtil.getRecentlyTimeStamp(data.getOperationTime()), true);
                        } else {
                            // For an unknown or missing state the label is blank and the revoke
                            // frame is hidden. The handling row gets no name or time, which hides
                            // the teacher line and picks the in-review icon.
                            tvState.setText("");
                            flEnsure.setVisibility(View.GONE);
                            updateDealInfo(null, null, "", null, null, true);
                        }
                        loadingComplete(0);
                    }
                });
    }

    /**
     * Fills the second row, which describes who handled the request. dealInfo and operaTime go
     * through getNoneNullStr. The icon depends only on operaTime: null or empty gives
     * ic_leave_audit, and anything else gives ic_leave_over.
     */
    private void updateDealInfo(String photo, String name, String state, String dealInfo, String operaTime, boolean showState) {
        GlideUtils.loadAvatarImage(this, photo, imgAvatar2);
        tvStateInfo.setText(CommonUtil.getNoneNullStr(dealInfo));
        tvStateTime.setText(CommonUtil.getNoneNullStr(operaTime));
        if (showState) {
            // With showState true, name X and state "已通过" give "班主任：X（已通过）". The label is hidden
            // when name is null or empty, so a missing teacher leaves no half-filled text.
            tvTeacherName.setText(String.format("班主任：%s（%s）", CommonUtil.getNoneNullStr(name), state));
            tvTeacherName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        } else {
            // With showState false, name and state are ignored and the fixed "我" is always shown.
            tvTeacherName.setText("我");
            tvTeacherName.setVisibility(View.VISIBLE);
        }
        imgState2.setImageResource(TextUtils.isEmpty(operaTime) ? R.drawable.ic_leave_audit : R.drawable.ic_leave_over);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_leave_details;
    }

    @OnClick(R.id.fl_ensure)
    public void onViewClicked() {
        // Returns without opening the dialog when beFastClick reports true.
        if (beFastClick()) {
            return;
        }
        showRevocationDialog();
    }

    private void showRevocationDialog() {
        // The dialog carries leaveId as its payload, but the confirm handler ignores it and
        // revokes using the field; cancel does nothing.
        TipDialog dialog = new TipDialog<>(this);
        dialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<Long>() {
            @Override
            public void onEnsureClick(Long entity) {
                revocationLeave();
            }

            @Override
            public void onCancelClick(Long entity) {

            }
        });
        dialog.show("确认要撤销请假申请吗？", Long.valueOf(leaveId));
    }

    private void revocationLeave() {
        // The progress dialog covers the request, and hideProgress closes it in both outcomes.
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .leaveRevoke(leaveId)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        // On success the views are not edited here; autoRefresh is called instead
                        // of setting the revoked state by hand.
                        autoRefresh();
                        hideProgress();
                    }
                });
    }
}

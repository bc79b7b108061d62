/*
 * A dialog that either links a mobile number to an entity or ends an existing link. Callers hand
 * over the entity, the current mobile and a flag through show(entity, matronMobile, noneParent).
 * onStart then picks one of two layouts depending on whether that mobile is empty. Ensure or
 * unbind reports the entity and a mobile to the listener, and every handled click ends in dismiss.
 * Views are bound in onCreate, which Dialog runs on the first show, so they exist by the time
 * onStart reads them.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.NonSchoolbabyInfoEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.ToastUtils;

public class BindMatronDialog<T> extends Dialog {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_unbind)
    TextView tvUnbind;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * dismiss casts this to FragmentActivity, so the dialog has to be built with such an activity
     * as its context.
     */
    private Context mContext;
    private T entity;
    private String matronMobile;
    /**
     * When true and the entity is a NonSchoolbabyInfoEntity, the unbind layout shows a warning
     * that includes the baby's name.
     */
    private boolean noneParent;

    public BindMatronDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_transparent);
        this.mContext = context;
        setContentView(R.layout.dialog_bind_matron);
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_show_anim);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A null or empty mobile selects the editable bind layout: a full-width bottom sheet with
        // the ensure button. Otherwise the read-only unbind layout is used, centered at 88% of the
        // screen width; on a 1080-pixel screen, 1080 * 0.88 = 950.4 is truncated to 950.
        if (TextUtils.isEmpty(this.matronMobile)) {
            tvName.setText("关联育婴师");
            etMobile.setText("");
            etMobile.setSelection(etMobile.getText().length());
            etMobile.setEnabled(true);
            tvUnbind.setVisibility(View.GONE);
            tvEnsure.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            // The window is laid out again on every start because an earlier show in the other
            // layout may have changed its width and gravity.
            Window window = this.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.dialog_show_anim);
                window.setGravity(Gravity.BOTTOM);
            }
            llRoot.setBackgroundResource(R.drawable.ui_white_corner_top_20);
        } else {
            tvName.setText("育婴师");
            etMobile.setText(matronMobile);
            etMobile.setSelection(etMobile.getText().length());
            etMobile.setEnabled(false);
            tvEnsure.setVisibility(View.GONE);
            tvUnbind.setVisibility(View.VISIBLE);
            // The instanceof check guards the cast, so other entity types never get the warning
            // even when noneParent is true.
            if (noneParent && entity instanceof NonSchoolbabyInfoEntity) {
                tvTip.setText(String.format("宝宝%s尚未关联家长，结束服务宝宝信息将不能找回，是否确认结束服务。",
                        ((NonSchoolbabyInfoEntity) entity).getBabyName()));
                tvTip.setVisibility(View.VISIBLE);
            } else {
                tvTip.setVisibility(View.GONE);
            }
            Window window = this.getWindow();
            if (window != null) {
                window.setLayout((int) (ScreenUtil.getScreenWidth(mContext) * 0.88f), WindowManager.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.dialog_show_anim);
                window.setGravity(Gravity.CENTER);
            }
            llRoot.setBackgroundResource(R.drawable.ui_white_corner_20);
        }
        // Only the editable bind layout opens the keyboard; the disabled field in the unbind
        // layout takes no input.
        if (etMobile.isEnabled()) {
            KeyBoardUtils.openKeybord(etMobile, mContext);
            etMobile.requestFocus();
        }
    }

    @Override
    public void dismiss() {
        // Matches onStart: the keyboard is closed only when the field is editable, which is the
        // only case where it was opened.
        if (etMobile.isEnabled()) {
            KeyBoardUtils.closeKeybord(etMobile, (FragmentActivity) mContext);
        }
        super.dismiss();
    }

    /**
     * The state is stored before super.show() because show triggers onStart, which must read these
     * new values.
     */
    public void show(T entity, String matronMobile, boolean noneParent) {
        this.entity = entity;
        this.matronMobile = matronMobile;
        this.noneParent = noneParent;
        super.show();
    }

    @OnClick({R.id.img_cancel, R.id.tv_unbind, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:
                // Empty input shows a toast asking for a mobile number and returns without
                // dismissing, so the user can correct it.
                if (CommonUtil.editTextIsEmpty(etMobile)) {
                    ToastUtils.toast(mContext, "请输入手机号");
                    return;
                }
                if (onEnsureClickListener != null) {
                    onEnsureClickListener.onEnsureClick(entity, CommonUtil.getEditText(etMobile));
                }
                break;
            // Unbind reports an empty mobile string, which lets the listener tell it apart from a
            // bind.
            case R.id.tv_unbind:
                if (onEnsureClickListener != null) {
                    onEnsureClickListener.onEnsureClick(entity, "");
                }
                break;
        }
        // Reached by cancel and after either listener call; the dismiss override also closes the
        // keyboard.
        dismiss();
    }

    /**
     * Optional; when it is null, ensure with input, unbind and cancel only dismiss the dialog.
     */
    private OnEnsureClickListener<T> onEnsureClickListener;

    public void setOnEnsureClickListener(OnEnsureClickListener<T> onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    public interface OnEnsureClickListener<K> {
        void onEnsureClick(K entity, String mobile);
    }
}

/*
 * A bottom-sheet dialog that collects a mobile number and a relationship for the entity given to
 * show(entity). It opens the keyboard on start. On ensure it checks that the mobile is not empty,
 * that it is not the user's own mobile from AppContent, and that the relationship is not empty.
 * Only then does it pass entity, mobile and relationship to the listener. A failed check shows a
 * toast and keeps the dialog open, while cancel or a successful ensure dismisses it and closes the
 * keyboard.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.leo.afbaselibrary.utils.ToastUtils;

public class BindParentDialog<T> extends Dialog {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_relationship)
    EditText etRelationship;
    /**
     * dismiss casts this to FragmentActivity, so callers have to pass one.
     */
    private Context mContext;
    private T entity;

    public BindParentDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_top20);
        this.mContext = context;
        setContentView(R.layout.dialog_bind_parent);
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
        // The keyboard opens unconditionally because the mobile field is always editable here.
        KeyBoardUtils.openKeybord(etMobile, mContext);
        etMobile.requestFocus();
    }

    @Override
    public void dismiss() {
        KeyBoardUtils.closeKeybord(etMobile, (FragmentActivity) mContext);
        super.dismiss();
    }

    /**
     * The entity is stored before super.show so the ensure callback reports the entity from this
     * call.
     */
    public void show(T entity) {
        this.entity = entity;
        super.show();
    }

    @OnClick({R.id.img_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        // Any other bound id, here only cancel, skips validation and goes straight to dismiss.
        if (view.getId() == R.id.tv_ensure) {
            if (CommonUtil.editTextIsEmpty(etMobile)) {
                ToastUtils.toast(mContext, "请输入手机号");
                return;
            }
            // An exact text match with the stored own mobile is rejected with a toast.
            if (TextUtils.equals(CommonUtil.getEditText(etMobile), AppContent.getInstance().getSelfMobile())) {
                ToastUtils.toast(mContext, "不能输入自己的手机号");
                return;
            }
            if (CommonUtil.editTextIsEmpty(etRelationship)) {
                ToastUtils.toast(mContext, "家长与宝宝关系");
                return;
            }
            if (onEnsureClickListener != null) {
                onEnsureClickListener.onEnsureClick(entity, CommonUtil.getEditText(etMobile), CommonUtil.getEditText(etRelationship));
            }
        }
        // Both cancel and a successful ensure end here; the dismiss override also closes the
        // keyboard.
        dismiss();
    }

    private OnEnsureClickListener<T> onEnsureClickListener;

    public void setOnEnsureClickListener(OnEnsureClickListener<T> onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    public interface OnEnsureClickListener<K> {
        void onEnsureClick(K entity, String mobile, String relationship);
    }
}

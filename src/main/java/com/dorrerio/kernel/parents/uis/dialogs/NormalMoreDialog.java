/*
 * Shows a full-width dialog at the bottom of the screen with share, more and cancel buttons. The
 * constructor sets the layout and the window, ButterKnife wires the three clicks in onCreate, and
 * onViewClicked reports a numeric choice to the registered listener before closing.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;

public class NormalMoreDialog extends Dialog {
    protected Context mContext;
    /**
     * Typed as the nested interface below, which hides the one inherited from DialogInterface. It
     * is set through setOnShareDismissListener, not through Dialog.setOnDismissListener.
     */
    protected OnDismissListener onDismissListener;

    public OnDismissListener getOnShareDismissListener() {
        return onDismissListener;
    }

    public void setOnShareDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public NormalMoreDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;

        // The content is set here so its views exist when ButterKnife looks them up in onCreate.
        setContentView(getLayoutId());
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Full width, with height following the content, pinned to the bottom and using the
            // dialog_show_anim animation.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.dialog_show_anim);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.share_btn_cancel, R.id.tv_share, R.id.tv_more})
    public void onViewClicked(View view) {
        // tv_more reports type 1 and tv_share reports type 0. The cancel button matches no case
        // and reports nothing, but every path still reaches the dismiss below.
        switch (view.getId()) {
            case R.id.tv_more:
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(1);
                }
                break;
            case R.id.tv_share:
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(0);
                }
                break;
        }

        this.dismiss();
    }

    /**
     * Subclasses can override this to supply another layout, which must still contain
     * share_btn_cancel, tv_share and tv_more or binding throws.
     */
    protected int getLayoutId() {
        return R.layout.dialog_normal_more;
    }

    public interface OnDismissListener {
        void onDismiss(int type);
    }
}

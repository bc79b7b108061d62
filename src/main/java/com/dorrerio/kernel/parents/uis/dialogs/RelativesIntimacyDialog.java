/*
 * Bottom sheet that lets the user pick one of two closeness levels and returns it as the string
 * "INTIMATE" or "GENERAL". The constructor stores the starting value and sizes the window, and
 * onCreate binds views and turns that value into one selected frame. Taps on the frames update
 * close and the selection together, confirm passes close to the listener before dismissing, and
 * cancel dismisses without calling it.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;

/**
 * 亲友亲密度选择
 */
public class RelativesIntimacyDialog extends Dialog {

    @BindView(R.id.fl_close)
    FrameLayout flClose;
    @BindView(R.id.fl_unclose)
    FrameLayout flUnclose;

    private OnBabySelectedListener onBabySelectedListener;
    /**
     * Current choice; the initializer is replaced by the constructor argument, which may be any
     * string or null.
     */
    private String close = "INTIMATE";

    public RelativesIntimacyDialog(Context context, String close, OnBabySelectedListener onBabySelectedListener) {
        super(context, R.style.normal_dialog);

        this.onBabySelectedListener = onBabySelectedListener;
        this.close = close;
        setContentView(R.layout.dialog_relatives_intimacy);

        Window window = getWindow();
        if (window != null) {
            // Full width, content height, pinned to the bottom with its own show animation.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_show_anim);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Null or empty input leaves both frames unselected and close unchanged, so confirming at
        // once hands that value on; any other value besides "INTIMATE", for example "general",
        // becomes "GENERAL".
        if (!TextUtils.isEmpty(close)) {
            if (close.equals("INTIMATE")) {
                close = "INTIMATE";
                flClose.setSelected(true);
                flUnclose.setSelected(false);
            } else {
                close = "GENERAL";
                flClose.setSelected(false);
                flUnclose.setSelected(true);
            }
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.fl_close, R.id.fl_unclose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel: {
                dismiss();
                break;
            }
            case R.id.tv_confirm: {
                // Sends the normalised starting value or the last tapped one; the dialog holds no
                // other result.
                onBabySelectedListener.onBabyClick(close);
                dismiss();
                break;
            }
            // Each frame tap sets the string and both selected states together so they cannot
            // disagree.
            case R.id.fl_close:
                close = "INTIMATE";
                flClose.setSelected(true);
                flUnclose.setSelected(false);
                break;
            case R.id.fl_unclose:
                close = "GENERAL";
                flClose.setSelected(false);
                flUnclose.setSelected(true);
                break;

        }
    }

    public interface OnBabySelectedListener {
        void onBabyClick(String type);
    }

}

/*
 * A transparent notice dialog, 90% of the screen wide, that shows a given text and closes when the
 * cancel image or the ensure view is tapped. The constructor sets the content view and binds the
 * views right away, so textView is ready before the dialog is shown. onStart then fills in the
 * text each time the dialog starts.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.utils.CommonUtil;

public class MonitoringDialog extends Dialog {
    TextView textView;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
            case R.id.tv_ensure:
                dismiss();
                break;
        }
    }

    LinearLayout llRoot;

    private String mText;

    public MonitoringDialog(Context context, String mText) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_monitoring);
        this.mText = mText;
        ButterKnife.bind(this);

        // On a screen 1080 pixels wide this gives (int)(1080 * 0.9) = 972 pixels. The height wraps
        // the content.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9); //设置宽度
        Window window = getWindow();
        if (null!=window) {
            window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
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
        // A null or empty text leaves tv_content showing whatever the layout gives it.
        if (!TextUtils.isEmpty(mText)) {
            textView.setText(CommonUtil.getNoneNullStr(mText));
        }
    }
}

/*
 * Shows a text prompt whose hint comes from the caller and raises the keyboard when it starts. On
 * commit it hands the typed text to the listener and closes. edContent is assigned by
 * InputDialog_ViewBinding and must be set before initView, onStart or dismiss use it.
 */
package com.dorrerio.kernel.parents.uis.dialogs.dynamic;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.order.OnDialogItemSelectListener;
import com.dorrerio.kernel.parents.uis.dialogs.BaseDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;

public class InputDialog extends BaseDialog {
    private String tips;
    private OnDialogItemSelectListener listener;
    EditText edContent;

    public InputDialog(Context context, OnDialogItemSelectListener listener, String tips) {
        super(context);
        this.listener = listener;
        this.tips = tips;
    }

    @Override
    public void dismiss() {
        // The context is cast to FragmentActivity, so the dialog must be built with one or this
        // throws ClassCastException. The keyboard is closed before the window goes away.
        KeyBoardUtils.closeKeybord(edContent, ((FragmentActivity) context));
        super.dismiss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_input;
    }

    @Override
    public void initView() {
        edContent.setHint(tips);
    }

    @Override
    protected void onStart() {
        super.onStart();
        KeyBoardUtils.openKeybord(edContent, context);
        edContent.requestFocus();
    }

    public void onViewClicked() {
        // Empty input is ignored and the dialog stays open. Otherwise the listener gets position 0
        // and the text, and dismiss also closes the keyboard.
        if (!CommonUtil.editTextIsEmpty(edContent)) {
            listener.onItemClicked(0, CommonUtil.getEditText(edContent));
            dismiss();
        }
    }
}

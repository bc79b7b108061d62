/*
 * A dialog that asks for a name to search by. show(type) fills the tip labels and the input hint
 * with the given type. Pressing the confirm view hands the typed text to the OnEditFinishListener
 * and closes the dialog. DynamicSearchUserDialog_ViewBinding assigns the three view fields and
 * routes the close, cancel and confirm clicks to onViewClicked.
 */
package com.dorrerio.kernel.parents.uis.dialogs.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.dialogs.BaseDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;

public class DynamicSearchUserDialog extends BaseDialog {

    TextView tvTips;
    TextView tvTips2;
    EditText etUsername;

    private Context context;
    private OnEditFinishListener listener;

    public DynamicSearchUserDialog(Context context, OnEditFinishListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_dynamic_search_user;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_sure:
                // Empty input keeps the dialog open with no callback. With no listener, the
                // confirm tap also leaves it open.
                if (CommonUtil.editTextIsEmpty(etUsername)) return;
                if (listener != null) {
                    listener.onEdited(CommonUtil.getEditText(etUsername));
                    dismiss();
                }

                break;

        }
    }

    public void show(String type) {
        super.show();
        tvTips.setText(String.format("通过%s搜索", type));
        tvTips2.setText(String.format("%s名称", type));
        etUsername.setHint(String.format("请输入%s姓名", type));
    }

    public interface OnEditFinishListener {
        void onEdited(String text);
    }
}

/*
 * A dialog that asks the user to choose one option of a given type. show(type, items) stores the
 * options and fills the labels and the hint. Tapping the selector view opens a
 * DynamicTypeSelectorDialog over those items, and its choice is written to the selector view as
 * title text and content tag. Confirm hands the tag and the text to OnSelectListener and closes
 * the dialog.
 */
package com.dorrerio.kernel.parents.uis.dialogs.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SelectItemEntity;
import com.dorrerio.kernel.parents.uis.dialogs.BaseDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;

import java.util.List;

public class DynamicTypeDialog extends BaseDialog {

    TextView tvSelector;
    TextView tvTips;
    TextView tvTips2;

    private Context context;
    private OnSelectListener listener;

    /**
     * Set only by show(type, items). The plain show() leaves it as it was, which is null on a new
     * dialog.
     */
    private List<SelectItemEntity> items;
    private DynamicTypeSelectorDialog selectorDialog;

    public DynamicTypeDialog(Context context, OnSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_dynamic_type;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_selector:
                // A new selector is built on each tap. It gets the same list stored here, so the
                // selection flags it sets persist on these entities.
                new DynamicTypeSelectorDialog(context, items, new DynamicTypeSelectorDialog.OnTypeSelectListener() {
                    @Override
                    public void onClicked(SelectItemEntity entity) {
                        tvSelector.setText(entity.getTitle());
                        tvSelector.setTag(entity.getContent());
                    }
                }).show();
                break;
            case R.id.tv_sure:
                if (CommonUtil.editTextIsEmpty(tvSelector)) return;
                // Without a listener, confirm leaves the dialog open.
                if (listener != null) {
                    listener.onListSelected((String) tvSelector.getTag(), CommonUtil.getEditText(tvSelector));

                    dismiss();
                }

                break;

        }
    }

    public void show(String type, List<SelectItemEntity> items) {
        super.show();
        this.items = items;
        tvTips.setText(String.format("通过%s搜索", type));
        tvSelector.setHint(String.format("请选择%s", type));
        tvTips2.setText(String.format("%s", type));
    }

    public interface OnSelectListener {
        void onListSelected(String content, String title);
    }
}

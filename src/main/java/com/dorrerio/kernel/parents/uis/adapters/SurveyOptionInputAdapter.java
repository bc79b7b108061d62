/*
 * Lists a question's options as rows, each with a title and an input box whose typed text goes to
 * that option. Each option is attached as the TextWatcher of its input, after the watcher stored
 * in the recycled input's tag has been removed. The list has no header or footer rows.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SurveyEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;

public class SurveyOptionInputAdapter extends BaseAdapterWithHF<SurveyEntity.QuestionBean.OptionBean> {
    public SurveyOptionInputAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_survey_option_input_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SurveyEntity.QuestionBean.OptionBean item = getItemData(position);
        viewHolder.tvName.setText(CommonUtil.getNoneNullStr(item.getOptionTitle()));
        // Whether the input is required comes from the option itself, not from its question.
        initOptionEditWatcher(item, viewHolder.etInput, item.isMustInput());
    }

    private void initOptionEditWatcher(SurveyEntity.QuestionBean.OptionBean item, TextView etInput, boolean mustInput) {
        // The tag holds the option bound last time. It is detached before the text is replaced, or
        // the new text would overwrite that option's answer.
        TextWatcher oldWatcher = (TextWatcher) etInput.getTag();
        if (null != oldWatcher) {
            etInput.removeTextChangedListener(oldWatcher);
        }
        etInput.setTag(item);
        if (mustInput) {
            etInput.setHint(String.format("请输入%s(必填)", CommonUtil.getNoneNullStr(item.getOptionTitle())));
        } else {
            etInput.setHint(String.format("请输入%s", CommonUtil.getNoneNullStr(item.getOptionTitle())));
        }
        // The stored answer is restored before the new watcher is added, so restoring does not
        // count as an edit.
        etInput.setText(CommonUtil.getNoneNullStr(item.getEditContent()));
        etInput.addTextChangedListener(item);
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        TextView tvName;
        EditText etInput;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

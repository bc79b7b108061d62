/*
 * Lists the options of one survey question as selectable rows, each with an optional text box for
 * a free answer. A row click updates the isChoosed flags on the option beans, then rebinds the
 * whole list. When radio is set the choice is single; otherwise each option toggles like a
 * checkbox. Binding reads those flags back to set each row's selected state, and it shows the text
 * box only for an option that needs input and is chosen. Each option bean is also the TextWatcher
 * of the text box it is bound to, so typed text lands on the bean.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SurveyEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;

import java.util.List;

public class DurveyOptionChooseAdapter extends BaseAdapterWithHF<SurveyEntity.QuestionBean.OptionBean> {

    /**
     * Chooses single-choice behavior for clicks and the radio-style drawable when binding; set it
     * before the list is shown, because the setter does not rebind rows.
     */
    private boolean radio;

    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    public DurveyOptionChooseAdapter(Context context) {
        super(context);
        setOnItemClickListener((v, position, data, adapter) -> {
            List<SurveyEntity.QuestionBean.OptionBean> optionBeans = adapter.getDatas();
            // In single-choice mode the clicked option is chosen and every other one is unchosen
            // with its typed text cleared; clicking the chosen option again leaves it chosen.
            if (radio) {
                for (SurveyEntity.QuestionBean.OptionBean optionBean : optionBeans) {
                    if (optionBean == data) {
                        optionBean.setChoosed(true);
                    } else {
                        optionBean.setChoosed(false);
                        optionBean.setEditContent("");
                    }
                }
            } else {
                // Checkbox mode toggles the clicked option and drops its text once it is unchosen.
                data.setChoosed(!data.isChoosed());
                if (!data.isChoosed()){
                    data.setEditContent("");
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_survey_option_choose_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SurveyEntity.QuestionBean.OptionBean item = getItemData(position);
        initOptionEditWatcher(item, viewHolder.etInput, item.isMustInput());
        viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(radio ? R.drawable.ic_selector_pay : R.drawable.ic_selector_checkboxy, 0, 0, 0);
        viewHolder.tvName.setText(CommonUtil.getNoneNullStr(item.getOptionTitle()));
        viewHolder.tvName.setSelected(item.isChoosed());
        if (item.isNeedInput()) {
            viewHolder.etInput.setVisibility(item.isChoosed() ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.etInput.setVisibility(View.GONE);
        }
    }

    private void initOptionEditWatcher(SurveyEntity.QuestionBean.OptionBean optionBean, TextView tvOtherInput, boolean isMust) {
        // The tag holds the bean currently watching this recycled box; removing it before setText
        // keeps the new text from being written into the previous row's bean.
        TextWatcher oldWatcher = (TextWatcher) tvOtherInput.getTag();
        if (oldWatcher != null) {
            tvOtherInput.removeTextChangedListener(oldWatcher);
        }
        tvOtherInput.setTag(optionBean);
        if (isMust) {
            tvOtherInput.setHint(String.format("请输入%s(必填)", CommonUtil.getNoneNullStr(optionBean.getOptionTitle())));
        } else {
            tvOtherInput.setHint(String.format("请输入%s", CommonUtil.getNoneNullStr(optionBean.getOptionTitle())));
        }
        tvOtherInput.setText(CommonUtil.getNoneNullStr(optionBean.getEditContent()));
        tvOtherInput.addTextChangedListener(optionBean);
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.et_input)
        EditText etInput;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

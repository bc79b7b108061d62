/*
 * Shows a survey question's options as selectable rows and handles selection itself through a
 * click listener set in the constructor. In radio mode a click selects the clicked option and
 * deselects every other one; otherwise the click toggles only that option. A deselected option
 * also has its edit content cleared, and every click redraws the whole list. The radio flag must
 * be set before clicks occur; until setRadio is called, it defaults to false, giving multi-select.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SurveyEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;

import java.util.List;

public class FamilyDurveyOptionChooseAdapter extends BaseAdapterWithHF<SurveyEntity.QuestionBean.OptionBean> {
    public FamilyDurveyOptionChooseAdapter(Context context) {
        super(context);
        setOnItemClickListener((view, position, item, adapter) -> {
            List<SurveyEntity.QuestionBean.OptionBean> dataAll = adapter.getDatas();
            if (radio) {
                for (SurveyEntity.QuestionBean.OptionBean optionBean : dataAll) {
                    // Compares by reference, so only the exact clicked bean is selected even if
                    // another option has equal content.
                    if (optionBean == item) {
                        optionBean.setChoosed(true);
                    } else {
                        optionBean.setChoosed(false);
                        // Clearing the text of deselected options keeps stale free text from
                        // staying attached to an unselected choice.
                        optionBean.setEditContent("");
                    }
                }
            } else {
                item.setChoosed(!item.isChoosed());
                if (!item.isChoosed())
                    item.setEditContent("");
            }
            // Redraws all rows because a radio click can change several rows at once.
            adapter.notifyDataSetChanged();
        });
    }

    private boolean radio;

    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    @NonNull
    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_family_info_survey_option_choose_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SurveyEntity.QuestionBean.OptionBean item = getItemData(position);
        viewHolder.tvName.setText(CommonUtil.getNoneNullStr(item.getOptionTitle()));
        viewHolder.tvName.setSelected(item.isChoosed());
        // Both the text and the row root take the selected state so the layout can style either.
        viewHolder.itemRoot.setSelected(item.isChoosed());
    }

    @Override
    public int getHeaderCount() {
        // No headers or footers, so data positions equal adapter positions.
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

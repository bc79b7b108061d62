/*
 * Shows a family survey as numbered questions: radio and checkbox questions list their options in
 * a nested, selectable list, and region questions show a stored code text. A question whose option
 * type is none of RADIO, CHECKBOX or REGION matches neither delegate. Option selections are kept
 * in the option beans by the nested adapter, so the survey's state lives in the shared question
 * list passed in.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SurveyEntity;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.ArrayList;

public class FamilyInfoSurveyAdapter extends MultiItemTypeAdapter<SurveyEntity.QuestionBean> {

    public FamilyInfoSurveyAdapter(Context context, ArrayList<SurveyEntity.QuestionBean> questionBeans) {
        super(context, questionBeans);
        addItemViewDelegate(1, new OptionChooseDelegate());
        addItemViewDelegate(2, new RegionChooseDelegate());
    }

    @NonNull
    @Override
    public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    private class OptionChooseDelegate implements ItemViewDelegate<SurveyEntity.QuestionBean> {

        @Override
        public boolean isForViewType(SurveyEntity.QuestionBean item, int position) {
            // RADIO and CHECKBOX share one delegate; the mode difference is passed on below
            // through setRadio.
            return TextUtils.equals("RADIO", item.getOptionType()) || TextUtils.equals("CHECKBOX", item.getOptionType());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_family_survey_option_choose;
        }

        @Override
        public void convert(CommonHolder holder, SurveyEntity.QuestionBean item, int position) {
            // Numbers from one, for example position 2 with "Income" gives "3、Income".
            holder.setTextNotHide(R.id.tv_name, String.format("%s、%s", position + 1, item.getContent()));
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_data);
            // A recycled row keeps its nested adapter, so one is created and attached only the
            // first time this row view is bound.
            FamilyDurveyOptionChooseAdapter adapter = (FamilyDurveyOptionChooseAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new FamilyDurveyOptionChooseAdapter(mContext);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
            }
            // The mode is reset on every bind because a recycled row may have shown the other
            // question type before.
            adapter.setRadio(TextUtils.equals("RADIO", item.getOptionType()));
            // Refreshing with the question's own option beans means clicks in the nested list
            // change this question's data directly.
            adapter.refreshDatas(item.getOption());

        }
    }

    private class RegionChooseDelegate implements ItemViewDelegate<SurveyEntity.QuestionBean> {

        @Override
        public boolean isForViewType(SurveyEntity.QuestionBean item, int position) {
            return TextUtils.equals("REGION", item.getOptionType());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_family_survey_option_region;
        }

        @Override
        public void convert(CommonHolder holder, SurveyEntity.QuestionBean item, int position) {
            holder.setTextNotHide(R.id.tv_name, String.format("%s、%s", position + 1, item.getContent()));
            // Region questions show only their stored code text; no nested list is used.
            holder.setTextNotHide(R.id.tv_region, item.getCodeText());
        }
    }

}

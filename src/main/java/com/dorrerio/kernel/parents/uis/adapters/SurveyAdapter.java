/*
 * Lists survey questions and picks one of three row layouts for each question from its option type
 * and its options: a single free-text answer, one text input per option, or radio or checkbox
 * choices. The constructor registers the delegates under view types 1, 2 and 3, and each delegate
 * tests a question in isForViewType. Text rows attach the question itself as the TextWatcher of
 * their input and store it in the view's tag, so the watcher can be detached when the row is
 * reused. Option rows keep one nested adapter per RecyclerView, which is created on first bind and
 * refreshed with the question's options after that.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.ui.widget.HorizontalDividerItemDecoration;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SurveyEntity;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.ArrayList;

public class SurveyAdapter extends MultiItemTypeAdapter<SurveyEntity.QuestionBean> {

    public SurveyAdapter(Context context, ArrayList<SurveyEntity.QuestionBean> datas) {
        super(context, datas);
        addItemViewDelegate(1, new QuestionInputDelegate());
        addItemViewDelegate(2, new OptionInputDelegate());
        addItemViewDelegate(3, new OptionChooseDelegate());
    }

    /**
     * Detaches the watcher from the previous bind, then sets the hint and the stored answer, and
     * only then attaches the question as watcher. Removing first keeps a reused view from writing
     * into the question it showed before. Adding last means restoring the text does not reach the
     * new watcher as an edit.
     */
    private void initQuestionEditWatcher(SurveyEntity.QuestionBean item, TextView editText) {
        TextWatcher oldWatcher = (TextWatcher) editText.getTag();
        if (null != oldWatcher) {
            editText.removeTextChangedListener(oldWatcher);
        }
        editText.setTag(item);
        // A question that must be answered gets a hint with a required marker appended.
        if (item.isMustInput()) {
            editText.setHint(String.format("请输入%s(必填)", CommonUtil.getNoneNullStr(item.getContent())));
        } else {
            editText.setHint(String.format("请输入%s", CommonUtil.getNoneNullStr(item.getContent())));
        }
        editText.setText(CommonUtil.getNoneNullStr(item.getEditContent()));
        editText.addTextChangedListener(item);
    }

    private class QuestionInputDelegate implements ItemViewDelegate<SurveyEntity.QuestionBean> {
        @Override
        public boolean isForViewType(SurveyEntity.QuestionBean item, int position) {
            // TEXT questions are split by whether their options are empty, so this delegate and
            // OptionInputDelegate never both match the same question.
            return TextUtils.equals("TEXT", item.getOptionType()) && CommonUtil.isEmpty(item.getOption());
        }

        @Override
        public void convert(CommonHolder holder, SurveyEntity.QuestionBean bean, int position) {
            // Numbering is 1-based from the adapter position. Position 0 with content "Age" shows
            // "1、Age".
            holder.setTextNotHide(R.id.tv_name, String.format("%s、%s", position + 1, bean.getContent()));
            TextView etQuestionContent = holder.getView(R.id.et_question_content);
            initQuestionEditWatcher(bean, etQuestionContent);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_survey_question_input;
        }
    }

    private class OptionInputDelegate implements ItemViewDelegate<SurveyEntity.QuestionBean> {
        @Override
        public boolean isForViewType(SurveyEntity.QuestionBean item, int position) {
            return TextUtils.equals("TEXT", item.getOptionType()) && CommonUtil.isNotEmpty(item.getOption());
        }

        @Override
        public void convert(CommonHolder holder, SurveyEntity.QuestionBean bean, int position) {
            holder.setTextNotHide(R.id.tv_name, String.format("%s、%s", position + 1, bean.getContent()));
            RecyclerView recyclerView = holder.getView(R.id.rv_data);
            SurveyOptionInputAdapter surveyOptionInputAdapter = (SurveyOptionInputAdapter) recyclerView.getAdapter();
            // A recycled row keeps its RecyclerView's adapter, so the transparent 20dp divider and
            // the adapter are set up only on first bind. Adding the divider on every bind would
            // stack the spacing.
            if (null == surveyOptionInputAdapter) {
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                        .colorResId(R.color.transparent).sizeResId(R.dimen.dp_20).build());
                surveyOptionInputAdapter = new SurveyOptionInputAdapter(mContext);
                DealScrollRecyclerView.getInstance().dealAdapter(surveyOptionInputAdapter,
                        recyclerView, new FullyLinearLayoutManager(mContext));
            }
            // Runs on every bind, so a reused row shows this question's options.
            surveyOptionInputAdapter.refreshDatas(bean.getOption());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_survey_option_input;
        }
    }

    private class OptionChooseDelegate implements ItemViewDelegate<SurveyEntity.QuestionBean> {

        @Override
        public boolean isForViewType(SurveyEntity.QuestionBean item, int position) {
            // Matches RADIO or CHECKBOX with or without options. A type other than TEXT, RADIO or
            // CHECKBOX matches none of the three delegates.
            return TextUtils.equals("RADIO", item.getOptionType()) || TextUtils.equals("CHECKBOX", item.getOptionType());
        }

        @Override
        public void convert(CommonHolder holder, SurveyEntity.QuestionBean item, int position) {
            holder.setTextNotHide(R.id.tv_name, String.format("%s、%s", position + 1, item.getContent()));
            RecyclerView recyclerView = holder.getView(R.id.rv_data);
            DurveyOptionChooseAdapter durveyOptionChooseAdapter = (DurveyOptionChooseAdapter) recyclerView.getAdapter();
            if (null == durveyOptionChooseAdapter) {
                durveyOptionChooseAdapter = new DurveyOptionChooseAdapter(mContext);
                DealScrollRecyclerView.getInstance().dealAdapter(durveyOptionChooseAdapter,
                        recyclerView, new FullyLinearLayoutManager(mContext));
            }
            // Set on every bind, because a reused row may have shown the other kind of choice
            // question.
            durveyOptionChooseAdapter.setRadio(TextUtils.equals("RADIO", item.getOptionType()));
            durveyOptionChooseAdapter.refreshDatas(item.getOption());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_survey_option_choose;
        }
    }
}

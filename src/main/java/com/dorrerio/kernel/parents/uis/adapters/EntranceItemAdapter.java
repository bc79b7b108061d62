/*
 * Renders a questionnaire list in which each question picks one of four row layouts by matching
 * its option-type string, and lists its options in a nested RecyclerView. Each bind builds a fresh
 * nested adapter and passes it, with a new FullyLinearLayoutManager, to the DealScrollRecyclerView
 * singleton. Every nested option list gets the single click listener given to the constructor, so
 * selection changes are made by the caller; option rows here only display isBeSelected. Free-text
 * questions also copy typed text back into their question bean through a TextWatcher stored on the
 * edit view's tag.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.EntranceEntity;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public class EntranceItemAdapter extends MultiItemTypeAdapter<EntranceEntity.QuestionBean> {
    /**
     * The same list passed to the superclass; kept but not read elsewhere in this class.
     */
    private List<EntranceEntity.QuestionBean> mItems;
    /**
     * Shared by the nested option adapters of every question type, so one handler receives clicks
     * from all questions.
     */
    private OnItemClickListener<EntranceEntity.QuestionBean.OptionBean> clickListener;
    private Context context;

    public EntranceItemAdapter(Context context, List<EntranceEntity.QuestionBean> items, OnItemClickListener<EntranceEntity.QuestionBean.OptionBean> clickListener) {
        super(context, items);
        this.mItems = items;
        this.clickListener = clickListener;
        this.context = context;
        // Registers one delegate per question type under view types 1 to 4; the library picks a
        // delegate through each delegate's isForViewType test on the question.
        addItemViewDelegate(1, new RadioChoose());
        addItemViewDelegate(2, new CheckboxChoose());
        addItemViewDelegate(3, new TextChoose());
        addItemViewDelegate(4, new AddressSelect());
    }

    /**
     * Builds the numbered, required-marked title, for example position 9 with "Age" gives
     * "10、*Age?". beforeLength is 2, the digits occupy indices 0 and 1 and the separator index 2,
     * so the span covers index 3 only, the asterisk.
     */
    private SpannableString setSpannable(int position, String after) {
        String before = String.format("%d、*%s?", position + 1, after);
        SpannableString spannableString = new SpannableString(before);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF5F4E);
        int beforeLength = String.valueOf(position + 1).length();
        // colour the asterisk that follows the number and separator
        spannableString.setSpan(colorSpan, beforeLength + 1, beforeLength + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private class RadioChoose implements ItemViewDelegate<EntranceEntity.QuestionBean> {

        @Override
        public boolean isForViewType(EntranceEntity.QuestionBean item, int position) {
            // TextUtils.equals returns false for a null option type, so such a question matches
            // none of this delegate's checks.
            return TextUtils.equals(Constants.QuestionType.RADIO.name(), item.getOptionType());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_radio_choose;
        }

        @Override
        public void convert(CommonHolder holder, EntranceEntity.QuestionBean item, int position) {
            holder.setTextNotHide(R.id.tv_question_title, setSpannable(position, item.getContent()));
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rc_question_content);
            // A new nested adapter is created on every bind, so options always reflect the current
            // bean but the previous adapter is dropped.
            MultiItemTypeAdapter<EntranceEntity.QuestionBean.OptionBean> adapter = getAdapter(item.getOption(), context);
            adapter.setOnItemClickListener(clickListener);
            DealScrollRecyclerView.getInstance().dealAdapter(adapter, recyclerView, new FullyLinearLayoutManager(context));
        }

        private MultiItemTypeAdapter<EntranceEntity.QuestionBean.OptionBean> getAdapter(List<EntranceEntity.QuestionBean.OptionBean> items, Context context) {
            return new BaseAdapter<EntranceEntity.QuestionBean.OptionBean>(context,R.layout.item_radio_choose_inner,items){
                @Override
                protected void convert(CommonHolder holder, EntranceEntity.QuestionBean.OptionBean item, int position) {
                    holder.setSelected(R.id.tv_selector, item.isBeSelected());
                    holder.setTextNotHide(R.id.tv_question_content,item.getOptionTitle());
                }
            };
        }
    }

    private class CheckboxChoose implements ItemViewDelegate<EntranceEntity.QuestionBean> {

        @Override
        public boolean isForViewType(EntranceEntity.QuestionBean item, int position) {
            return TextUtils.equals(Constants.QuestionType.CHECKBOX.name(), item.getOptionType());
        }

        @Override
        public int getItemViewLayoutId() {
            // Shares the radio row layout; only the inner option layout differs for checkboxes.
            return R.layout.item_radio_choose;
        }

        @Override
        public void convert(CommonHolder holder, EntranceEntity.QuestionBean item, int position) {
            holder.setTextNotHide(R.id.tv_question_title, setSpannable(position, item.getContent()));
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rc_question_content);
            MultiItemTypeAdapter<EntranceEntity.QuestionBean.OptionBean> adapter = getAdapter(item.getOption(), context);
            adapter.setOnItemClickListener(clickListener);
            DealScrollRecyclerView.getInstance().dealAdapter(adapter, recyclerView, new FullyLinearLayoutManager(context));
        }

        private MultiItemTypeAdapter<EntranceEntity.QuestionBean.OptionBean> getAdapter(List<EntranceEntity.QuestionBean.OptionBean> items, Context context) {
            // Inner rows use the checkbox layout but bind the same fields as radio rows.
            return new BaseAdapter<EntranceEntity.QuestionBean.OptionBean>(context,R.layout.item_checkbox_inner,items){
                @Override
                protected void convert(CommonHolder holder, EntranceEntity.QuestionBean.OptionBean item, int position) {
                    holder.setSelected(R.id.tv_selector, item.isBeSelected());
                    holder.setTextNotHide(R.id.tv_question_content,item.getOptionTitle());
                }
            };
        }
    }

    private class TextChoose implements ItemViewDelegate<EntranceEntity.QuestionBean> {

        @Override
        public boolean isForViewType(EntranceEntity.QuestionBean item, int position) {
            return TextUtils.equals(Constants.QuestionType.TEXT.name(), item.getOptionType());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_text_choose;
        }

        @Override
        public void convert(CommonHolder holder, EntranceEntity.QuestionBean item, int position) {
            holder.setTextNotHide(R.id.tv_question_title, setSpannable(position, item.getContent()));
            TextView editText = (TextView) holder.getView(R.id.et_question_content);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rc_question_content);
            List<EntranceEntity.QuestionBean.OptionBean> optionBeanList = item.getOption();
            // The text box shows when CommonUtil.isEmpty reports no options, or when the last
            // option is selected. For example, options [A, B, Other] with Other selected makes it
            // visible; with A selected it is hidden.
            boolean showEt = CommonUtil.isEmpty(optionBeanList) || optionBeanList.get(optionBeanList.size() - 1).isBeSelected();
            editText.setVisibility(showEt ? View.VISIBLE : View.GONE);
            MultiItemTypeAdapter<EntranceEntity.QuestionBean.OptionBean> adapter = getAdapter(item.getOption(), context);
            adapter.setOnItemClickListener(clickListener);
            DealScrollRecyclerView.getInstance().dealAdapter(adapter, recyclerView, new FullyLinearLayoutManager(context));
            // Typed text is kept as the question's answer, which the commit sends; the title stays.
            Object oldWatcher = editText.getTag(R.id.et_question_content);
            // Rows are recycled, so the watcher from an earlier bind must be removed, or typing
            // would also write into the previously bound question.
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // item is the question bound in this call, captured by the watcher, so text
                    // lands on the current question only.
                    item.setEditContent(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            // Stored under the view's own id as tag key so the next bind of this view can find and
            // remove it.
            editText.setTag(R.id.et_question_content, watcher);
        }

        private MultiItemTypeAdapter<EntranceEntity.QuestionBean.OptionBean> getAdapter(List<EntranceEntity.QuestionBean.OptionBean> items, Context context) {
            return new BaseAdapter<EntranceEntity.QuestionBean.OptionBean>(context,R.layout.item_radio_choose_inner,items){
                @Override
                protected void convert(CommonHolder holder, EntranceEntity.QuestionBean.OptionBean item, int position) {
                    holder.setSelected(R.id.tv_selector, item.isBeSelected());
                    holder.setTextNotHide(R.id.tv_question_content,item.getOptionTitle());
                }
            };
        }
    }

    private class AddressSelect implements ItemViewDelegate<EntranceEntity.QuestionBean> {

        @Override
        public boolean isForViewType(EntranceEntity.QuestionBean item, int position) {
            return TextUtils.equals(Constants.QuestionType.REGION.name(), item.getOptionType());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_radio_choose;
        }

        @Override
        public void convert(CommonHolder holder, EntranceEntity.QuestionBean item, int position) {
            // Unlike the other types, the title is shown raw, without number or asterisk, and uses
            // setText rather than setTextNotHide.
            holder.setText(R.id.tv_question_title, item.getContent());
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rc_question_content);
            MultiItemTypeAdapter<EntranceEntity.QuestionBean.OptionBean> adapter = getAdapter(item.getOption(), context);
            adapter.setOnItemClickListener(clickListener);
            DealScrollRecyclerView.getInstance().dealAdapter(adapter, recyclerView, new FullyLinearLayoutManager(context));
        }

        private MultiItemTypeAdapter<EntranceEntity.QuestionBean.OptionBean> getAdapter(List<EntranceEntity.QuestionBean.OptionBean> items, Context context) {
            return new BaseAdapter<EntranceEntity.QuestionBean.OptionBean>(context, R.layout.layout_question_item_address_done,items){
                @Override
                protected void convert(CommonHolder holder, EntranceEntity.QuestionBean.OptionBean item, int position) {
                    // Region rows show only the option title; no selected state is bound.
                    holder.setTextNotHide(R.id.tv_content,item.getOptionTitle());
                }
            };
        }
    }
}

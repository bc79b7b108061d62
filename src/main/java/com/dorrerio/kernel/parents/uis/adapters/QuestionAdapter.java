/*
 * Shows a questionnaire's answer options as list rows, choosing the layout from each item's type
 * string and, for radio and checkbox items, its selected flag. REGION items use the address layout
 * and TEXT items use an input field. Tapping a radio, checkbox or region row reports the item
 * found by its bound position through the inherited item click listener. A text row writes what
 * the user types back into its entity.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.QuestionItemEntity;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public class QuestionAdapter extends MultiItemTypeAdapter<QuestionItemEntity> {

    /**
     * Holds the same list reference that is passed to the superclass, and it is used to look up
     * the clicked item by position.
     */
    private List<QuestionItemEntity> mItems;

    public QuestionAdapter(Context context, List<QuestionItemEntity> data) {
        super(context, data);
        this.mItems = data;
        addItemViewDelegate(ITEM_TYPE_NORMAL_TEXT, new NormalText());
        addItemViewDelegate(ITEM_TYPE_NORMAL_SELECT_TEXT, new NormalSelectText());
        addItemViewDelegate(ITEM_TYPE_ADDRESS_SELECT, new AddressSelect());
        addItemViewDelegate(ITEM_TYPE_TEXT_SELECT, new TextSelect());
    }

    private static final int ITEM_TYPE_NORMAL_TEXT = 1;
    private static final int ITEM_TYPE_NORMAL_SELECT_TEXT = 2;
    private static final int ITEM_TYPE_ADDRESS_SELECT = 3;
    private static final int ITEM_TYPE_TEXT_SELECT = 4;

    //文本类型点击
    private class TextSelect implements ItemViewDelegate<QuestionItemEntity> {

        @Override
        public boolean isForViewType(QuestionItemEntity item, int position) {
            // Matches items whose type string equals the name of the TEXT constant.
            return TextUtils.equals(Constants.QuestionType.TEXT.name(), item.getType());
        }

        @Override
        public void convert(CommonHolder holder, QuestionItemEntity entity, int position) {
            TextView editText = (TextView) holder.getView(R.id.et_question_content);
            // The input field is shown only when the entity is selected, and it is hidden with
            // GONE otherwise.
            editText.setVisibility(entity.isSelected() ? View.VISIBLE : View.GONE);
            // The previous watcher is stored as a tag keyed by the field's own id. Removing it
            // before adding a new one stops a recycled view from writing text into the entity it
            // was bound to before.
            Object oldWatcher = editText.getTag(R.id.et_question_content);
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
                    // Only non-empty text is stored, so the entity's content is updated only while
                    // the field has at least one character.
                    if (s.length() > 0) {
                        entity.setContent(s.toString());
                    }
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.et_question_content, watcher);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_question_item_text;
        }
    }

    //地区选择之后的布局
    private class AddressSelect implements ItemViewDelegate<QuestionItemEntity> {

        @Override
        public boolean isForViewType(QuestionItemEntity item, int position) {
            return TextUtils.equals(Constants.QuestionType.REGION.name(), item.getType());
        }

        @Override
        public void convert(CommonHolder holder, QuestionItemEntity entity, int position) {
            holder.setText(R.id.tv_content, entity.getContent());
            holder.setSelected(R.id.tv_content, entity.isSelected());
            holder.setOnClickListener(R.id.tv_content, v -> {
                if (mOnItemClickListener != null) {
                    // The item is looked up again from mItems using the position captured at bind
                    // time. An out-of-range position is reported with a null item rather than
                    // throwing.
                    mOnItemClickListener.onItemClick(v, holder, position >= 0 && position < mItems.size() ? mItems.get(position) : null, position);
                }
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_question_item_address_done;
        }
    }

    //固定几个选项中的选中布局
    private class NormalSelectText implements ItemViewDelegate<QuestionItemEntity> {

        @Override
        public boolean isForViewType(QuestionItemEntity item, int position) {
            // Because && binds tighter than ||, this reads as (RADIO and selected) or (CHECKBOX
            // and selected). NormalText uses the same test negated, so each radio or checkbox item
            // matches exactly one of these two delegates.
            return TextUtils.equals(Constants.QuestionType.RADIO.name(), item.getType())
                    && item.isSelected()
                    || TextUtils.equals(Constants.QuestionType.CHECKBOX.name(), item.getType())
                    && item.isSelected();
        }

        @Override
        public void convert(CommonHolder holder, QuestionItemEntity entity, int position) {
            holder.setTextNotHide(R.id.tv_content, entity.getContent());
            holder.setTextNotHide(R.id.tv_content, entity.getContent());
            holder.setOnClickListener(R.id.tv_content, v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, position >= 0 && position < mItems.size() ? mItems.get(position) : null, position);
                }
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_question_item_select;
        }
    }

    //普通固定几个选项选中之前显示
    private class NormalText implements ItemViewDelegate<QuestionItemEntity> {

        @Override
        public boolean isForViewType(QuestionItemEntity item, int position) {
            // Matches RADIO or CHECKBOX items that are not selected, which are the rows shown
            // before a choice is made.
            return TextUtils.equals(Constants.QuestionType.RADIO.name(), item.getType())
                    && !item.isSelected()
                    || TextUtils.equals(Constants.QuestionType.CHECKBOX.name(), item.getType())
                    && !item.isSelected();
        }

        @Override
        public void convert(CommonHolder holder, QuestionItemEntity entity, int position) {
            holder.setText(R.id.tv_content, entity.getContent());
            holder.setOnClickListener(R.id.tv_content, v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, position >= 0 && position < mItems.size() ? mItems.get(position) : null, position);
                }
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_question_item_unselect;
        }
    }
}

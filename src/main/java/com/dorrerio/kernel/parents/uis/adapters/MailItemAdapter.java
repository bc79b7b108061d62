/*
 * Feeds a multi-type list in which String items render as plain text rows and MailItemEntity items
 * render as teacher rows with name, gender and avatar. Each item picks its row by runtime type
 * through the two delegates registered in the constructor under view-type keys 1 and 2. Items of
 * any other type match neither delegate.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.MailItemEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public class MailItemAdapter extends MultiItemTypeAdapter<Object> {

    private List<Object> mItems;

    public MailItemAdapter(Context context, List<Object> datas) {
        super(context, datas);
        mItems = datas;
        addItemViewDelegate(1, new NormalText());
        addItemViewDelegate(2, new NormalItem());
    }

    /**
     * Handles String items, shown as a single text line in tv_content.
     */
    private class NormalText implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof String;
        }

        @Override
        public void convert(CommonHolder holder, Object item, int position) {
            holder.setTextNotHide(R.id.tv_content, (String) item);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_text_mail;
        }
    }

    /**
     * Handles MailItemEntity items and fills the nick, gender and avatar views of the normal mail
     * row.
     */
    private class NormalItem implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof MailItemEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object item, int position) {
            MailItemEntity entity = (MailItemEntity) item;
            holder.setTextNotHide(R.id.tv_nick, entity.getTeacherName());
            // The gender text comes from CommonUtil.getGenderValue applied to the entity's sex
            // field, not from the raw value.
            holder.setTextNotHide(R.id.tv_gender, CommonUtil.getGenderValue(entity.getSex()));
            holder.setAvatarImage(R.id.img_avatar, entity.getTeacherPhoto());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_normal_mail;
        }
    }

}

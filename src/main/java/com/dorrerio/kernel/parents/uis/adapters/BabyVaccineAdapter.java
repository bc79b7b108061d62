/*
 * Shows a vaccine schedule as one list of two row kinds: BabyVaccineEntity rows and String month
 * headers. For each item, the base adapter picks the delegate whose isForViewType accepts it, and
 * that delegate supplies both the layout and the convert step. An item that is neither an entity
 * nor a String matches no delegate.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyVaccineEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public class BabyVaccineAdapter extends MultiItemTypeAdapter<Object> {

    public BabyVaccineAdapter(Context context, List<Object> datas) {
        super(context, datas);
        // Keys 1 and 2 register the two delegates, and each one claims items by runtime type, not
        // by position.
        addItemViewDelegate(1, new VideoItem());
        addItemViewDelegate(2, new HeaderItem());
    }

    private class VideoItem implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof BabyVaccineEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {
            BabyVaccineEntity videoEntity = (BabyVaccineEntity) o;
            holder.setText(R.id.tv_title, CommonUtil.getNoneNullStr(videoEntity.getVaccineName()));
            // The month age goes into the %s slot, so a value of 6 is printed as 6 followed by the
            // month suffix.
            holder.setText(R.id.tv_age, String.format("%s月龄", videoEntity.getMonthAge()));
            holder.setText(R.id.tv_vaccination, videoEntity.isBeVaccination() ? "已接种" : "未接种");
            // The selected state follows the vaccinated flag, so the view's selector styling stays
            // in step with the status text set just above.
            holder.setSelected(R.id.tv_vaccination, videoEntity.isBeVaccination());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_vaccine_item;
        }

    }

    private class HeaderItem implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof String;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {
            // The cast assumes a String; isForViewType guarantees this, because only String items
            // reach this delegate.
            holder.setText(R.id.tv_content, String.format("%s月龄", (String) o));
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_vaccine_header;
        }

    }

}

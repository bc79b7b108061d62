/*
 * Fills each row of a caller-chosen layout from an AlbumItemEntity: cover image, latest episode,
 * name, details and a free or paid tag.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.AlbumItemEntity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public class CourseListAdapter extends BaseAdapter<AlbumItemEntity> {


    public CourseListAdapter(Context context, int layoutId, List<AlbumItemEntity> items) {
        super(context, layoutId, items);
    }

    @Override
    protected void convert(CommonHolder holder, AlbumItemEntity item, int position) {
        holder.setRoundImage(R.id.img_cover, item.getCover(), 10, false);
        // The episode count goes into the %s slot, so a value of 5 reads as "更新至第 5 集".
        holder.setTextNotHide(R.id.tv_update, String.format("更新至第 %s 集", item.getNewAblum()));
        holder.setTextNotHide(R.id.tv_name, item.getAlbumName());
        holder.setTextNotHide(R.id.tv_info, item.getAlbumDetails());
        boolean free = item.isBeFree();
        // The same free flag sets both the tag text and the selected state, so the tag's styling
        // always matches its wording.
        holder.setTextNotHide(R.id.tv_cost_type, Constants.AlbumType.albumFreeTag(free));
        holder.setSelected(R.id.tv_cost_type, free);
    }
}

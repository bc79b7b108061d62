/*
 * Displays a mixed list in which String items become header rows and AlbumCollectEntity items
 * become video rows, each drawn by its own delegate. The edit-mode flag is read only while a video
 * row is bound, so rows already on screen keep their old look until they are rebound. Taps on the
 * selector and delete icons go to the one item click listener with the row's item.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AlbumCollectEntity;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.List;

public class MyRecordAdapter extends MultiItemTypeAdapter<Object> {
    /**
     * Changed through setEidtMode; when true, video rows show the selection marker and hide the
     * play icon.
     */
    private boolean isEidtMode = false;

    public MyRecordAdapter(Context context, List<Object> datas) {
        super(context, datas);

        // Type ids 1 and 2 tag the delegates; each delegate's instanceof test decides which one
        // binds an item.
        addItemViewDelegate(1, new VideoItem());
        addItemViewDelegate(2,new HeaderItem());
    }

    public void setEidtMode(boolean isEidtMode) {
        this.isEidtMode = isEidtMode;
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonHolder holder = super.onCreateViewHolder(parent, viewType);
        // Position is read at tap time, so a recycled holder reports its current row; a position
        // outside the list passes a null item but still reaches the listener.
        View.OnClickListener listener = view -> {
            if (mOnItemClickListener != null) {
                int position = holder.getAdapterPosition();
                mOnItemClickListener.onItemClick(view, holder, position >= 0 && position < mItems.size() ? mItems.get(position):null, position);
            }
        };

        holder.setOnClickListener(R.id.img_selector, listener);
        holder.setOnClickListener(R.id.img_delete, listener);

        return holder;
    }

    /**
     * Binds AlbumCollectEntity rows; the cast in convert relies on isForViewType accepting only
     * that type.
     */
    private class VideoItem implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof AlbumCollectEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {
            AlbumCollectEntity entity = (AlbumCollectEntity) o;
            holder.setVisible(R.id.img_selector, isEidtMode);
            holder.setSelected(R.id.img_selector, entity.isSelected());
            holder.setVisible(R.id.img_play, !isEidtMode);
            holder.setRoundImage(R.id.img_cover, entity.getCover(), 10, true);
            holder.setText(R.id.tv_video_tips, String.format("更新至第 %s 集", entity.getNewAlbum()));
            holder.setTextNotHide(R.id.tv_video_name, entity.getAlbumName());

            // The bar is found with indexOf because the episode count varies in length. For an
            // album size of 3 the bar is at index 9, so the grey span covers 9 to 10 and the 11dp
            // span covers 8 to 11, the bar and a space on each side.
            String watchToString = String.format("观看至第 %s 集 | %s", entity.getAlbumSize(), TimeUtil.getDurationTime(entity.getAlbumPlayerTime()));
            int spiltIndex = watchToString.indexOf("|");
            SpannableString spannableString = new SpannableString(watchToString);
            spannableString.setSpan(new ForegroundColorSpan(0xFF999999), spiltIndex, spiltIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(11, true), spiltIndex - 1, spiltIndex + 2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
            holder.setTextNotHide(R.id.tv_watch_tips, spannableString);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_video_list;
        }
    }

    /**
     * 头部item
     */
    private class HeaderItem implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof String;
        }

        @Override
        public void convert(CommonHolder holder, Object s, int position) {
            holder.setText(R.id.tv_content,(String)s);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_my_record_header_text;
        }
    }


}

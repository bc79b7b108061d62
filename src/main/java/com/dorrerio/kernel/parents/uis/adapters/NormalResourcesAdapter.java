/*
 * Shows media entries as rounded thumbnails, passing each item's toString() to
 * MediaFile.isVideoFileType. Video entries show the overlay and play icon, and other entries hide
 * them. The number of visible cells is capped at maxSize. When showSize is on and there are more
 * items than fit, the last visible cell shows its name view.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.utils.MediaFile;
import com.leo.afbaselibrary.utils.GlideUtils;

public class NormalResourcesAdapter extends BaseAdapterWithHF<Object> {
    /**
     * Default cap of 12 cells; with the cap at 0, getItemCount returns 0.
     */
    protected int maxSize = 12;
    protected boolean showSize;

    public NormalResourcesAdapter(Context context) {
        super(context);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isShowSize() {
        return showSize;
    }

    public void setShowSize(boolean showSize) {
        this.showSize = showSize;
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
    public int getItemCount() {
        return Math.min(datas.size(), maxSize) + getHeaderCount() + getFooterCount();
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(getLayoutResId(), parent, false);
        return new NormalResourcesAdapter.ViewHolder(v);
    }

    /**
     * A subclass may return another layout, but that layout still needs all four view ids that
     * ViewHolder binds.
     */
    protected int getLayoutResId() {
        return R.layout.normal_picture_show_item;
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Object item = getItemData(position);
        // Items must be non-null, since toString() is called on each one.
        if (MediaFile.isVideoFileType(item.toString())) {
            GlideUtils.loadAgateRoundImage(context, item.toString(), true, true, viewHolder.imgCover, 8);
            viewHolder.imgOverlay.setVisibility(View.VISIBLE);
            viewHolder.imgVideo.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loadRoundImage(context, item.toString(), false, viewHolder.imgCover, 8);
            viewHolder.imgOverlay.setVisibility(View.GONE);
            viewHolder.imgVideo.setVisibility(View.GONE);
        }
        // Worked case: with 15 items in datas and reported by getItemRealCount(), maxSize 12 and
        // showSize on, getItemCount is 12, so only position 11 shows tvName; with 12 or fewer
        // items tvName stays gone.
        viewHolder.tvName.setVisibility(showSize && getItemRealCount() > maxSize && position == getItemCount() - 1 ? View.VISIBLE :View.GONE);

    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        ImageView imgCover;
        ImageView imgOverlay;
        ImageView imgVideo;
        TextView tvName;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}

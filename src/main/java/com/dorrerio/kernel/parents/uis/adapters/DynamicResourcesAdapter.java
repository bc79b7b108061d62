/*
 * Adapts a list of media URLs for one post into cells that show a rounded cover image, with a play
 * icon on videos. Only up to maxSize entries are shown. With more than one entry, every cell gets
 * proportion 1.0 and fills its column width. A lone entry is sized from an aspect ratio read out
 * of its URL, so narrow media keep their shape. The holder registers itself for clicks and long
 * clicks on each cell's content frame.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.dorrerio.kernel.parents.utils.MediaFile;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class DynamicResourcesAdapter extends BaseAdapterWithHF<String> {
    /**
     * Caps how many entries are shown; getItemCount uses it, so 12 URLs with the default of 9 give
     * 9 cells.
     */
    protected int maxSize = 9;

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public DynamicResourcesAdapter(Context context) {
        super(context);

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
        return (datas.size() <= maxSize ? datas.size() : maxSize) + getHeaderCount() + getFooterCount();
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutResId(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String item = getItemData(position);
        final boolean isVideo = MediaFile.isVideoFileType(item);
        GlideUtils.loadAgateRoundImage(context, item, isVideo, true, viewHolder.imgCover, 6);
        if (isVideo) {
            viewHolder.imgPlay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgPlay.setVisibility(View.GONE);
        }
        // Ratios below 1 switch a lone item to a fixed-size frame; a ratio of 1 or more, and every
        // grid, use a full-width frame with proportion 1.
        final float limitRatio = 1.0f;
        final boolean isGrid = getItemRealCount() > 1;
        viewHolder.pflCover.setProporty(isGrid ? 1.0f : 0.0f);
        if (isGrid) {
            viewHolder.pflContent.setProporty(1.0f);
            ViewGroup.LayoutParams layoutParams = viewHolder.pflContent.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder.pflContent.setLayoutParams(layoutParams);
            }
        } else {
            float ratio = getResourceRatio(item);
            ViewGroup.LayoutParams layoutParams = viewHolder.pflContent.getLayoutParams();
            if (layoutParams != null) {
                // Available width is the screen minus 115dp; with 1000px left and a ratio of 0.75,
                // the frame is 750px wide and 1000px tall.
                int width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(60 + 55);
                if (ratio < limitRatio) {
                    viewHolder.pflContent.setProporty(0.0f);
                    layoutParams.width = (int) (width * ratio);
                    layoutParams.height = width;
                    viewHolder.pflContent.setLayoutParams(layoutParams);
                } else {
                    viewHolder.pflContent.setProporty(1.0f);
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewHolder.pflContent.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Reads the number after the first underscore in the last path segment, so "/x/img_0.75_w.jpg"
     * gives 0.75. No slash, no underscore, or a part that does not parse, such as "0.75.jpg",
     * gives 1.0, which is laid out like a wide item.
     */
    private float getResourceRatio(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            int index = url.lastIndexOf("/");
            if (index < url.length()) {
                String[] urlStrings = url.substring(index).split("_");
                if (urlStrings.length > 1) {
                    try {
                        return Float.parseFloat(urlStrings[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return 1.0f;
    }

    /**
     * Subclasses can override this to use another cell layout; it must still hold the views the
     * holder binds.
     */
    protected int getLayoutResId() {
        return R.layout.dynamic_item_resources;
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.img_video_play)
        ImageView imgPlay;
        @BindView(R.id.item_root)
        ProportionFrameLayout pflCover;
        @BindView(R.id.item_pfl)
        ProportionFrameLayout pflContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder itself listens for clicks and long clicks on the content frame;
            // DynamicDetailsAdapter tells these apart from other clicks by the item_pfl id.
            pflContent.setOnClickListener(this);
            pflContent.setOnLongClickListener(this);
        }
    }
}

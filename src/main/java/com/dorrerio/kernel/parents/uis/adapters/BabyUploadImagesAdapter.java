/*
 * Shows picked images as a list of content cells, followed by an add cell while there is still
 * room. Items are kept as objects in the base class's data list, and their string form is either a
 * remote URL or a local file path. Binding picks network or file loading by the http prefix. The
 * two getters split the same list for callers: one returns local files only, and the other returns
 * every non-empty entry. Setters only change fields and request no refresh, so their effect shows
 * at the next bind.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BabyUploadImagesAdapter extends BaseAdapterWithHF<Object> {
    /**
     * Label shown in the footer cell; an empty or null value hides the label instead of showing
     * blank text.
     */
    private String uploadName = "上传图片";
    private boolean showMainImage;
    /**
     * Once the data size reaches this value, the footer is dropped, so no more images can be added
     * from the grid.
     */
    private int maxCount = 12;
    /**
     * Ratio handed to every content and footer ProportionFrameLayout through setProporty; it
     * defaults to 1.
     */
    private float property = 1f;

    public BabyUploadImagesAdapter(Context context) {
        super(context);
    }

    public void setUploadName(String uploadName) {
        this.uploadName = uploadName;
    }

    public BabyUploadImagesAdapter(Context context, float property) {
        super(context);
        this.property = property;
    }

    public boolean isShowMainImage() {
        return showMainImage;
    }

    public void setShowMainImage(boolean showMainImage) {
        this.showMainImage = showMainImage;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        // With the default limit of 12, 11 items give one footer and 12 give none; a limit set
        // below the current size also gives none.
        return datas.size() < maxCount ? 1 : 0;
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 2 inflates the footer layout; type 0, and any other code, inflates the content
        // layout.
        switch (i) {
            case 2:
                View viewFooter = inflater.inflate(R.layout.baby_upload_footer, viewGroup, false);
                return new FooterViewHolder(viewFooter);
            case 0:
            default:
                View view = inflater.inflate(R.layout.baby_upload_content, viewGroup, false);
                return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int i) {
        // Only type 0 is bound as a content cell; every other type is cast to the footer holder.
        int viewType = getItemViewType(i);
        if (viewType == 0) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.pflProportion.setProporty(property);
            // String.valueOf uses each item's toString. Because the prefix test is http, https
            // URLs also take the URL branch, and everything else is opened as a File path.
            String itemData = String.valueOf(getItemData(i));
            if (itemData.startsWith("http")) {
                GlideUtils.loadRoundImage(context, itemData, true, viewHolder.imgSrc, 8);
            } else {
                GlideUtils.loadRoundImage(context, new File(itemData), true, viewHolder.imgSrc, 8);
            }
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
            // The main-image tag can appear only on the first data cell: with zero headers, that
            // is position 0, and only when showMainImage is set.
            viewHolder.tvMainImage.setVisibility(showMainImage && i == getHeaderCount() ? View.VISIBLE : View.GONE);
        } else {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            viewHolder.pflProportion.setProporty(property);
            if (TextUtils.isEmpty(uploadName)) {
                viewHolder.tvName.setVisibility(View.GONE);
            } else {
                viewHolder.tvName.setText(uploadName);
                viewHolder.tvName.setVisibility(View.VISIBLE);
            }
        }
    }

    public List<File> getUploadDatas() {
        List<File> datas = new ArrayList<>();
        for (Object o : getDatas()) {
            String string = o.toString();
            if (TextUtils.isEmpty(string)) {
                continue;
            }
            if (string.startsWith("http")) {
                continue;
            }
            datas.add(new File(string));

        }

        return datas;
    }

    /**
     * Keeps remote and local entries in list order and drops only empty strings.
     */
    public List<String> getAllDatas() {
        List<String> datas = new ArrayList<>();
        for (Object o : getDatas()) {
            String string = o.toString();
            if (TextUtils.isEmpty(string)) {
                continue;
            }
            datas.add(string);
        }
        return datas;
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        @BindView(R.id.tv_main_image)
        TextView tvMainImage;
        @BindView(R.id.img_src)
        ImageView imgSrc;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.pfl_proportion)
        ProportionFrameLayout pflProportion;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder itself is passed as the delete button's listener, so the base
            // ViewHolder's click handling decides what a delete tap does.
            imgDelete.setOnClickListener(this);
        }
    }

    public class FooterViewHolder extends BaseAdapterWithHF.ViewHolder {
        @BindView(R.id.img_add)
        ImageView imgAdd;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.pfl_proportion)
        ProportionFrameLayout pflProportion;
        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a grid of picked images, where each item is a path or an http(s) address, followed by an
 * upload footer cell while fewer than maxCount images are present. Content cells load the image as
 * a rounded picture through GlideUtils, choosing a URL or a local File by the "http" prefix.
 * getUploadDatas and getAllDatas read the same data list to hand local files, or all entries, to
 * callers.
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

public class BabyDeaailsImagesAdapter extends BaseAdapterWithHF<Object> {

    /**
     * Label shown under the add icon; null or empty hides the label.
     */
    private String uploadName = "上传图片";
    /**
     * When true, the main-image label appears on the cell at position 0 only.
     */
    private boolean showMainImage;
    /**
     * Image limit; the footer disappears once the list reaches it.
     */
    private int maxCount = 12;
    /**
     * Value handed to ProportionFrameLayout.setProporty on every content and footer cell; it stays
     * 1.0 unless the two-argument constructor sets it.
     */
    private float property = 1.0f;

    public BabyDeaailsImagesAdapter(Context context) {
        super(context);
    }

    public BabyDeaailsImagesAdapter(Context context, float property) {
        super(context);
        this.property = property;
    }

    public void setUploadName(String uploadName) {
        this.uploadName = uploadName;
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
        // With the default maxCount of 12, eleven images still show the footer (count 1), while
        // twelve or more hide it (count 0).
        return datas.size() < maxCount ? 1 : 0;
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAdapterWithHF.ViewHolder holder = null;
        View view;
        // A view type of 2 gets the footer layout and its holder; every other type gets a content
        // cell.
        if (viewType == 2) {
            view = inflater.inflate(R.layout.baby_upload_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.baby_upload_content, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        // Type 0 is a content cell; every other type is bound as the footer, so the cast there
        // relies on the footer being the only non-content type.
        int originType = getItemViewType(position);
        switch (originType) {
            case 0:
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.pflProportion.setProporty(property);
                viewHolder.tvMainImage.setVisibility(showMainImage && position == 0 ? View.VISIBLE : View.GONE);
                // String.valueOf allows any Object item. A value beginning with "http", which also
                // covers "https", loads as a URL; anything else loads as a local file path. Both
                // load with corner radius 8.
                String path = String.valueOf(getItemData(position));
                if (path.startsWith("http")) {
                    GlideUtils.loadRoundImage(context, path, true, viewHolder.imgSrc, 8);
                } else {
                    GlideUtils.loadRoundImage(context, new File(path), true, viewHolder.imgSrc, 8);
                }
                break;
            default:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.pflProportion.setProporty(property);
                // The label is shown and refreshed on every bind, so changing uploadName takes
                // effect once the footer rebinds.
                if (TextUtils.isEmpty(uploadName)) {
                    footerViewHolder.tvName.setVisibility(View.GONE);
                } else {
                    footerViewHolder.tvName.setText(uploadName);
                    footerViewHolder.tvName.setVisibility(View.VISIBLE);
                }
                break;
        }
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The holder itself is passed as the delete icon's click listener.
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

        FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public List<File> getUploadDatas() {
        List<File> files = new ArrayList<>();
        List<Object> localDatas = getDatas();
        for (Object src : localDatas) {
            String path = src.toString();
            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                files.add(new File(path));
            }
        }
        return files;
    }

    /**
     * Returns every non-empty entry as a string, remote and local alike, keeping the list order.
     */
    public List<String> getAllDatas() {
        List<String> files = new ArrayList<>();
        List<Object> localDatas = getDatas();
        for (Object src : localDatas) {
            String path = src.toString();
            if (!TextUtils.isEmpty(path)) {
                files.add(path);
            }
        }
        return files;
    }
}

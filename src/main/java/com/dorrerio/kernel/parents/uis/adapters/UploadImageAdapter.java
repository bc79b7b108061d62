package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Image picker grid: the chosen images, each with a delete button, followed by an add tile while
 * fewer than maxCount are held. Items are local paths, "http" URLs or photo beans whose toString()
 * is their URL. Clicks reach the listener with the tapped view: img_delete, img_src, or the item
 * view of the add tile (a position in the footer range).
 */
public class UploadImageAdapter extends BaseAdapterWithHF<Object> {
    private String uploadName = "上传图片";
    private int maxCount = 9;

    public UploadImageAdapter(Context context) {
        super(context);
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * The add tile disappears once this many images are held.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return datas.size() < maxCount ? 1 : 0;
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.baby_upload_footer, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.baby_upload_content, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (viewHolder.pflProportion != null) {
                viewHolder.pflProportion.setProporty(1f);
            }
            String path = getPath(getItemData(position));
            if (path.startsWith("http")) {
                GlideUtils.loadRoundImage(context, path, true, viewHolder.imgSrc, 8);
            } else {
                GlideUtils.loadRoundImage(context, new File(path), true, viewHolder.imgSrc, 8);
            }
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
            if (viewHolder.tvMainImage != null) {
                viewHolder.tvMainImage.setVisibility(View.GONE);
            }
        } else {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            if (footerHolder.pflProportion != null) {
                footerHolder.pflProportion.setProporty(1f);
            }
            if (footerHolder.tvName != null) {
                if (TextUtils.isEmpty(uploadName)) {
                    footerHolder.tvName.setVisibility(View.GONE);
                } else {
                    footerHolder.tvName.setText(uploadName);
                    footerHolder.tvName.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Path or URL of an item: a String as is, a photo bean through its toString().
     */
    private static String getPath(Object item) {
        return item == null ? "" : item.toString();
    }

    /**
     * Image URL or path of every item, in order (photo beans give their URL), e.g. for a preview.
     */
    public List<String> getDatasTypes() {
        List<String> urls = new ArrayList<>();
        for (Object item : datas) {
            urls.add(getPath(item));
        }
        return urls;
    }

    /**
     * Local images still to be uploaded, in order; empty entries and "http" URLs are skipped.
     */
    public List<File> getUploadDatas() {
        List<File> files = new ArrayList<>();
        for (Object item : datas) {
            String path = getPath(item);
            if (TextUtils.isEmpty(path) || path.startsWith("http")) {
                continue;
            }
            files.add(new File(path));
        }
        return files;
    }

    /**
     * Every non-empty entry, remote and local mixed, in order.
     */
    public List<String> getAllDatas() {
        List<String> all = new ArrayList<>();
        for (Object item : datas) {
            String path = getPath(item);
            if (!TextUtils.isEmpty(path)) {
                all.add(path);
            }
        }
        return all;
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        TextView tvMainImage;
        ImageView imgSrc;
        ImageView imgDelete;
        ProportionFrameLayout pflProportion;

        ViewHolder(View itemView) {
            super(itemView);
            tvMainImage = itemView.findViewById(R.id.tv_main_image);
            imgSrc = itemView.findViewById(R.id.img_src);
            imgDelete = itemView.findViewById(R.id.img_delete);
            pflProportion = itemView.findViewById(R.id.pfl_proportion);
            // Delete and preview taps reach the listener with the tapped view.
            imgDelete.setOnClickListener(this);
            imgSrc.setOnClickListener(this);
        }
    }

    public class FooterViewHolder extends BaseAdapterWithHF.ViewHolder {
        ImageView imgAdd;
        TextView tvName;
        ProportionFrameLayout pflProportion;

        FooterViewHolder(View itemView) {
            super(itemView);
            imgAdd = itemView.findViewById(R.id.img_add);
            tvName = itemView.findViewById(R.id.tv_name);
            pflProportion = itemView.findViewById(R.id.pfl_proportion);
        }
    }
}

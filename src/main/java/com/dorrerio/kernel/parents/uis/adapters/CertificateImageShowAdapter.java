/*
 * Shows a list of image strings as rounded cover thumbnails, with no header or footer cells. Every
 * position uses the same layout and holder, and binding only loads the item's string into the
 * cover view.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.leo.afbaselibrary.utils.GlideUtils;

public class CertificateImageShowAdapter extends BaseAdapterWithHF<String> {

    public CertificateImageShowAdapter(Context context) {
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

    /**
     * The view-type argument is ignored, so every cell is built from the same layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.activity_classrecord_item_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String imgPath = getItemData(i);
        // Each string is passed to the loader as given, with a corner value of 4 and the boolean
        // flag set to false, unlike the upload adapter.
        GlideUtils.loadRoundImage(context, imgPath, false, viewHolder.imgCover, 4);
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover;

        ViewHolder(View itemView) {
            super(itemView);
            // The cover field is filled by the binding lookup, so it stays null until this call
            // runs.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Renders moment rows, each showing a teacher avatar, name, relative time, optional text and a
 * nested three-column image grid. The RecyclerView calls onCreateViewHolder to inflate a row and
 * bind its views through ButterKnife, then calls onBindViewHolder for each position. On bind, the
 * row width is fixed, the text fields are filled, and the nested image list's adapter is reused or
 * created before it receives that entity's images. Tapping an image opens a preview over the whole
 * image list of that row.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.WonderfulMomentEntity;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

public class BabyHomepageMomentsAdapter extends BaseAdapterWithHF<WonderfulMomentEntity> {

    public BabyHomepageMomentsAdapter(Context context) {
        super(context);
    }

    /**
     * With no headers and no footers, each adapter position is also the data index that
     * getItemData uses.
     */
    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fragment_parent_baby_moments_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        View itemRoot = viewHolder.itemRoot;
        ViewGroup.LayoutParams layoutParams = itemRoot.getLayoutParams();
        // A negative width means MATCH_PARENT or WRAP_CONTENT, so it is replaced with the screen
        // width minus 32dp. For example, a 1080px screen at density 3 gives 1080 - 96 = 984px.
        // Once the width is positive, later binds of the same row skip this step.
        if (layoutParams.width < 0) {
            layoutParams.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(32.0F);
            itemRoot.setLayoutParams(layoutParams);
        }
        WonderfulMomentEntity entity = getItemData(position);
        GlideUtils.loadAvatarImage(context, entity.getTeacherPhoto(), viewHolder.imgAvatar);
        viewHolder.tvName.setText(CommonUtil.getNoneNullStr(entity.getTeacherName()));
        viewHolder.tvTime.setText(TimeUtil.getRecentlyTime(entity.getCreateTime()));
        viewHolder.tvContent.setText(CommonUtil.getNoneNullStr(entity.getContent()));
        // The text view is hidden when the content is null or empty, so an image-only moment
        // leaves no blank gap.
        viewHolder.tvContent.setVisibility(TextUtils.isEmpty(entity.getContent()) ? View.GONE : View.VISIBLE);
        // A recycled row keeps its nested adapter, which is reused rather than rebuilt.
        CertificateImageShowAdapter imageShowAdapter = (CertificateImageShowAdapter) viewHolder.rvImages.getAdapter();
        if (imageShowAdapter == null) {
            // The three-column spacing decoration is added only while the nested list has no
            // adapter, which keeps rebinds from stacking further decorations.
            viewHolder.rvImages.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(10.0F), false));
            imageShowAdapter = new CertificateImageShowAdapter(context);
        }
        // A fresh three-column grid layout manager is passed on every bind.
        DealScrollRecyclerView.getInstance().dealAdapter(imageShowAdapter, viewHolder.rvImages, new FullyGridLayoutManager(context, 3));
        // The listener is set again on each bind so that it captures this holder's list. The
        // preview starts at the tapped index within the row's images, and the cast requires the
        // adapter's context to be a BaseActivity.
        imageShowAdapter.setOnItemClickListener((view, position1, item, hfAdapter) ->
                PictureSelectorUtil.showPicturePreview((BaseActivity) context, hfAdapter.getDatas(), position1, (LinearLayoutManager) viewHolder.rvImages.getLayoutManager()));
        // This entity's images replace whatever the recycled row showed before.
        imageShowAdapter.refreshDatas(entity.getImages());
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        ImageView imgAvatar;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        RecyclerView rvImages;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

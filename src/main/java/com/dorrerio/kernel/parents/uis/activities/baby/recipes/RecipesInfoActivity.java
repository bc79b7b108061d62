/*
 * Shows one recipe's details: start and end times, plan text, and a three-column grid of images
 * that opens a full preview when tapped. The entity arrives as the parcelable extra value_1, which
 * getTitleText reads into recipesInfo, and initViews builds every view from it, so recipesInfo
 * must be set before initViews runs.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.recipes;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.RecipesListEntity;
import com.dorrerio.kernel.parents.uis.adapters.CertificateImageShowAdapter;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class RecipesInfoActivity extends BaseSwipeBackActivity {
    /**
     * These view fields are filled by RecipesInfoActivity_ViewBinding.
     */
    TextView tvTimeStart;
    TextView tvTimeEnd;
    TextView tvContent;
    RecyclerView rvImages;
    LinearLayout llImages;
    /**
     * Recipe shown on this screen; null if the intent lacks value_1.
     */
    private RecipesListEntity recipesInfo;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The span count of 3 here matches the 3 passed to FullyGridLayoutManager below; change
        // both together.
        rvImages.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(10), false));
        CertificateImageShowAdapter imageShowAdapter = new CertificateImageShowAdapter(this);
        DealScrollRecyclerView.getInstance().dealAdapter(imageShowAdapter, rvImages, new FullyGridLayoutManager(this, 3));
        // Images are loaded before the visibility check below, which reads the adapter's count.
        imageShowAdapter.refreshDatas(recipesInfo.getImages());
        imageShowAdapter.setOnItemClickListener((v, position, item, adapter) ->
                PictureSelectorUtil.showPicturePreview(this, adapter.getDatas(), position, (LinearLayoutManager) rvImages.getLayoutManager()));
        // Hides the whole image section when the recipe has no images.
        llImages.setVisibility(imageShowAdapter.getItemRealCount() > 0 ? View.VISIBLE : View.GONE);
        // The raw start timestamp is kept as the view's tag, while the text shows only the
        // getHmTime form.
        tvTimeStart.setTag(recipesInfo.getTimeStart());
        tvTimeStart.setText(TimeUtil.getHmTime(recipesInfo.getTimeStart()));
        tvTimeEnd.setTag(recipesInfo.getTimeEnd());
        tvTimeEnd.setText(TimeUtil.getHmTime(recipesInfo.getTimeEnd()));
        tvContent.setText(recipesInfo.getPlanContent());
    }

    @Override
    protected String getTitleText() {
        // Reads the recipe as a side effect of supplying the title.
        recipesInfo = getIntent().getParcelableExtra("value_1");
        return "食谱详情";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_recipes_info;
    }
}

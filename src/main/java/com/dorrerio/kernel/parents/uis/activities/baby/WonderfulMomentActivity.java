/*
 * Shows a page of "moment" posts fetched by NetService.wonderfulMoment for a time value passed in
 * the intent. Each post has a nested three-column grid of images and videos. Tapping a video opens
 * a player. Tapping an image opens a preview of only the post's images, each with its on-screen
 * bounds. Jzvd is driven from the back-press, pause, resume and destroy callbacks so playing video
 * follows the activity's lifecycle.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.PreviewInfoEntity;
import com.dorrerio.kernel.parents.entities.WonderfulMomentEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.adapters.NormalResourcesAdapter;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.dorrerio.kernel.parents.utils.MediaFile;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class WonderfulMomentActivity extends BaseStateRefreshingLoadingActivity<WonderfulMomentEntity> {

    /**
     * Filled from the "value_1" extra, defaulting to 0, inside getTitleText. loadData reads it, so
     * the title must be requested before the first load for the extra to take effect.
     */
    private long time;

    @Override
    public int getContentViewId() {
        return R.layout.activity_wonderful_moment;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无记录";
    }

    @Override
    protected String getTitleText() {
        time = getIntent().getLongExtra("value_1", 0);
        return "精彩瞬间";
    }

    @Override
    protected MultiItemTypeAdapter<WonderfulMomentEntity> getAdapter() {
        return new BaseAdapter<WonderfulMomentEntity>(this, R.layout.fragment_parent_baby_moments_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, WonderfulMomentEntity item, int position) {
                holder.setAvatarImage(R.id.img_avatar, item.getTeacherPhoto());
                holder.setTextNotHide(R.id.tv_name, item.getTeacherName());
                holder.setTextNotHide(R.id.tv_time, TimeUtil.getRecentlyTime(item.getCreateTime()));
                holder.setText(R.id.tv_content, item.getContent());
                // The nested grid's adapter survives view recycling. The spacing decoration is
                // added only when no adapter exists yet; otherwise each rebind would stack another
                // decoration.
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_images);
                NormalResourcesAdapter noLikeResourcesAdapter = (NormalResourcesAdapter) recyclerView.getAdapter();
                if (null == noLikeResourcesAdapter) {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(10), false));
                    noLikeResourcesAdapter = new NormalResourcesAdapter(mContext);
                }
                DealScrollRecyclerView.getInstance().dealAdapter(noLikeResourcesAdapter, recyclerView,
                        new FullyGridLayoutManager(mContext, 3));
                // The listener is set again on every bind, so a reused adapter always opens media
                // for the current item. Media whose string form MediaFile treats as video goes to
                // the player; everything else goes to the preview.
                noLikeResourcesAdapter.setOnItemClickListener((v12, position1, model, hf) -> {
                    if (MediaFile.isVideoFileType(model.toString())) {
                        JumpUtils.getInstance().openVideoPlay(WonderfulMomentActivity.this, model.toString());
                    } else {
                        showAdapterPhotoes(position1, hf, recyclerView);
                    }
                });
                noLikeResourcesAdapter.refreshDatas(item.getImages());
            }
        };
    }

    @Override
    protected void loadData(int pageIndex) {
        NetService.getInstance().wonderfulMoment(time)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<WonderfulMomentEntity>>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(List<WonderfulMomentEntity> data) {
                        // Only page 1 is stored. Data for any other page index is dropped, but
                        // loading is still reported complete.
                        if (1 == pageIndex) {
                            mItems.clear();
                            if (CommonUtil.isNotEmpty(data)) {
                                mItems.addAll(data);
                            }
                        }
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    protected void setDivider() {
        // Spaces posts 20dp apart using the divider drawable instead of the base class's default
        // divider.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.dp_20)
                .drawable(R.drawable.bg_activity_baby_monent_divider).build());
    }

    /**
     * 显示图片预览
     *
     * @param position 在hf位置
     * @param hf 图片和视频数据的适配器
     * @param recyclerView 图片列表
     */
    private void showAdapterPhotoes(int position, BaseAdapterWithHF<Object> hf, RecyclerView recyclerView) {
        // Videos are skipped, so the preview index must shift left once for each video before the
        // tapped cell. Example: for [image, video, image], tapping position 2 gives newPosition 1
        // in a two-entry list.
        List<PreviewInfoEntity> photoList = new ArrayList<>();
        List<Object> datas = hf.getDatas();
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Without a layout manager no cell bounds can be found, so no preview opens.
        if (layoutManager == null) {
            return;
        }
        int newPosition = position;
        for (int index = 0; index < datas.size(); index++) {
            String uri = datas.get(index).toString();
            if (MediaFile.isVideoFileType(uri)) {
                if (index < position) {
                    newPosition--;
                }
                continue;
            }
            // Cells that are not laid out return null and keep an empty Rect, so their preview has
            // no start bounds.
            View view = layoutManager.findViewByPosition(index);
            View img_cover = null;
            if (view != null) {
                img_cover = view.findViewById(R.id.img_cover);
            }
            Rect bounds = new Rect();
            if (img_cover != null) {
                img_cover.getGlobalVisibleRect(bounds);
                int[] location = new int[2];
                img_cover.getLocationOnScreen(location);
                // getGlobalVisibleRect and getLocationOnScreen differ by the vertical offset noted
                // as the status bar. Shifting top to the screen position and adding the same
                // amount to bottom moves the rect into screen coordinates while keeping its
                // height.
                int diff = location[1] - bounds.top;// 顶部状态栏的高度
                bounds.top = location[1];
                bounds.bottom += diff;
            }
            photoList.add(new PreviewInfoEntity(uri, bounds));
        }
        PictureSelectorUtil.showPicturePreview(this, photoList, newPosition);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // All players are released before the activity is torn down.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback paused in onPause, after the base resume has run.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        JzvdStd.goOnPlayOnPause();
        super.onPause();
    }
}

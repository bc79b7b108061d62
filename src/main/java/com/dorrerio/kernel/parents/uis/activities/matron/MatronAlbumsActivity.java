/*
 * Shows the album playlists as a two-column grid, grouped by classify, and lets the user reload
 * the albums of one group at a time. loadData flattens the server's groups into mItems in this
 * order: a tab holder, then for each group its entity, its albums and a fresh holder that carries
 * its classify code. HomepageAdapter draws that shared list and reports taps back through the
 * OnOperateClickListener methods. onClassifyFresh swaps one group's albums and rebuilds mItems.
 * The span lookup reads the same list to decide each cell's width.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AlbumItemEntity;
import com.dorrerio.kernel.parents.entities.CourseClassifyEntity;
import com.dorrerio.kernel.parents.entities.HomepageClassifyEntity;
import com.dorrerio.kernel.parents.entities.HomepageClassifyFreshHolder;
import com.dorrerio.kernel.parents.entities.MatronAlbumClassifyTabHolder;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.homepage.HomepageClassifyActivity;
import com.dorrerio.kernel.parents.uis.activities.homepage.SearchActivity;
import com.dorrerio.kernel.parents.uis.adapters.HomepageAdapter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import butterknife.OnClick;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MatronAlbumsActivity extends BaseStateRefreshingLoadingActivity<Object> implements HomepageAdapter.OnOperateClickListener {
    /**
     * Keeps the running single-group refresh so that a new refresh can cancel it first;
     * closeFreshDisposable disposes it and resets it to null.
     */
    private Disposable freshDisposable;

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        // The adapter draws mItems itself, so every change to mItems must be followed by
        // loadingComplete or a notify call before the grid shows it.
        HomepageAdapter adapter = new HomepageAdapter(this, mItems);
        adapter.setOnOperateClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        super.onItemClick(view, holder, item, position);
        // Only album rows open anything, and beFastItemClick drops quick repeat taps; headers and
        // holder rows do nothing here.
        if (item instanceof AlbumItemEntity && !beFastItemClick()) {
            JumpUtils.getInstance().onAlbumClick(this, (AlbumItemEntity) item);
        }
    }

    @Override
    protected void loadData(int page) {
        // The page argument is ignored: each load asks for the whole album page and replaces
        // mItems, so a refresh and a later page give the same rows.
        NetService.getInstance().homepageAlbum().compose(bindLifeCycle()).subscribe(new CustomApiCallback<List<HomepageClassifyEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(false, 1);
            }

            @Override
            protected void onResultNext(List<HomepageClassifyEntity> data) {
                // Clearing first makes each response a full replacement. The tab holder is added
                // even when data is null or empty. Example: groups with 3 and 0 albums give 1 +
                // (1+3+1) + (1+0+1) = 8 rows.
                mItems.clear();
                mItems.add(new MatronAlbumClassifyTabHolder());
                if (CommonUtil.isNotEmpty(data)) {
                    for (HomepageClassifyEntity entity : data) {
                        mItems.add(entity);
                        if (CommonUtil.isNotEmpty(entity.getAlbumList())) {
                            mItems.addAll(entity.getAlbumList());
                        }
                        // The fresh holder keeps the group's classify code, which is the code
                        // onClassifyFresh receives.
                        mItems.add(new HomepageClassifyFreshHolder(entity.getClassifyCode()));
                    }
                }
                loadingComplete(true, 1);
            }
        });
    }

    @Override
    public void onClassifyClick(CourseClassifyEntity entity) {
        // The tapped classify code is passed to the classify screen under the key "value_1".
        if (beFastClick()) return;
        Bundle bundle = new Bundle();
        bundle.putString("value_1", entity.getClassifyCode());
        startActivity(HomepageClassifyActivity.class, bundle);
    }

    @Override
    public void onClassifyFresh(String classifyCode) {
        // Empty codes and quick repeat taps are dropped, and any earlier refresh is cancelled so
        // that two responses cannot rebuild the list in turn.
        if (!TextUtils.isEmpty(classifyCode) && !beFastClick()) {
            closeFreshDisposable();
            // subscribeWith returns the callback it was given, and that callback is kept as the
            // Disposable used for cancelling.
            freshDisposable = NetService.getInstance().homepageAlbumFresh(classifyCode).compose(bindLifeCycle())
                    .subscribeWith(new CustomApiCallback<List<AlbumItemEntity>>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ex.getDisplayMessage());
                        }

                        @Override
                        protected void onResultNext(List<AlbumItemEntity> data) {
                            // Rebuild the list, replacing the albums of the refreshed classify
                            List<Object> list = new ArrayList<>();
                            // Every album row is skipped, and each group's albums are re-added
                            // right after its header from the entity's own list, so headers and
                            // holders keep their order. Example: [tab, A, a1, a2, freshA, B, b1,
                            // freshB] refreshed for B with [b2, b3] becomes [tab, A, a1, a2,
                            // freshA, B, b2, b3, freshB].
                            for (Object object : mItems) {
                                if (object instanceof AlbumItemEntity) {
                                    continue;
                                }
                                list.add(object);
                                if (object instanceof HomepageClassifyEntity) {
                                    HomepageClassifyEntity classifyEntity = (HomepageClassifyEntity) object;
                                    if (TextUtils.equals(classifyEntity.getClassifyCode(), classifyCode)) {
                                        // The new albums are stored on the entity, so later
                                        // rebuilds and refreshes start from them.
                                        classifyEntity.setAlbumList(data);
                                    }
                                    if (CommonUtil.isNotEmpty(classifyEntity.getAlbumList())) {
                                        list.addAll(classifyEntity.getAlbumList());
                                    }
                                }
                            }
                            mItems.clear();
                            mItems.addAll(list);
                            // A full notify is used because every row after the refreshed group
                            // can shift when the album count changes.
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public void onSearchClick() {
        startActivity(SearchActivity.class);
    }

    /**
     * Both header views ignore quick repeat taps. The search view reuses onSearchClick, which is
     * also the path the adapter's search uses. The classify image opens the classify screen with
     * no bundle.
     */
    @OnClick({R.id.tv_search, R.id.img_classify})
    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.img_classify:
                startActivity(HomepageClassifyActivity.class);
                break;
            case R.id.tv_search:
                onSearchClick();
                break;
        }
    }

    /**
     * Disposes only a request that is still running, then drops the reference either way.
     */
    private void closeFreshDisposable() {
        if (freshDisposable != null && !freshDisposable.isDisposed())
            freshDisposable.dispose();
        freshDisposable = null;
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 2 columns, an album that is not flagged big takes 1 column, so two sit in a
                // row. Every other row, and any position outside mItems, takes both columns.
                int spanSize = 2;
                if (position >= 0 && position < mItems.size()) {
                    Object item = mItems.get(position);
                    if (item instanceof AlbumItemEntity) {
                        AlbumItemEntity itemEntity = (AlbumItemEntity) item;
                        if (!itemEntity.isShowBig()) {
                            spanSize = 1;
                        }
                    }
                }
                return spanSize;
            }
        });
        return layoutManager;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_matron_albums;
    }

    @Override
    protected String getTitleText() {
        return "播单";
    }
}

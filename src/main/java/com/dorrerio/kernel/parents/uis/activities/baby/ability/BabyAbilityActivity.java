/*
 * Shows one evaluation result for a baby as a horizontal list that moves one page at a time.
 * getTitleText reads the baby code and an evaluation number from intent extras, and loadData sends
 * both to the babyAbility request. The adapter receives the whole response, while mItems holds
 * only page indices. Previous and next buttons in the adapter call back into onLastClick and
 * onNextClick, which scroll one page from the first fully visible item.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.ability;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyAbilityEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BabyAbilityAdapter;
import com.dorrerio.kernel.parents.uis.widgets.PagerLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class BabyAbilityActivity extends BaseStateRefreshingLoadingActivity<Integer> implements BabyAbilityAdapter.OnOperateClickListener {

    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.pre_recycler_view)
    RecyclerView preRecyclerView;
    /**
     * Evaluation number sent with the request; it is null when the caller gave no value_1 extra.
     */
    private Long abilitySize;
    private String babyCode;

    @Override
    protected String getTitleText() {
        // A missing extra yields the default -1, which the check below turns into null, so the
        // request then carries no number.
        abilitySize = getIntent().getLongExtra("value_1", -1);
        babyCode = getIntent().getStringExtra("value_2");
        if (abilitySize < 0) {
            abilitySize = null;
        }
        return "测评结果";
    }

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_baby_ability;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, llHeader);
        // Turns off the inherited refresh layout, so the page content comes from loadData alone.
        mLayoutRefresh.setEnabled(false);
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无评测记录";
    }

    @Override
    protected MultiItemTypeAdapter<Integer> getAdapter() {
        // The activity is passed as the OnOperateClickListener, so the adapter's buttons reach
        // onLastClick and onNextClick.
        return new BabyAbilityAdapter(this, mItems, this);

    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().babyAbility(babyCode, abilitySize)
                .compose(this.<BabyAbilityEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<BabyAbilityEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @SuppressLint("MissingSuperCall")
                    @Override
                    protected void onResultNext(BabyAbilityEntity data) {
                        // Only the first page rebuilds the list; any other page leaves mItems as
                        // it is and just completes loading.
                        if (1 == page) {
                            ((BabyAbilityAdapter) mInnerAdapter).setBabyAbility(data);
                            mItems.clear();
                            // When there is no current evaluation, the list stays empty.
                            if (CommonUtil.isNotEmpty(data.getThisEvaluation())) {
                                // The loop starts at 1, so itemCount is one past the last page: 5
                                // gives pages 1 to 4, and a last review adds page 5.
                                int itemCount = 5;
                                if (CommonUtil.isNotEmpty(data.getLastReview())) {
                                    itemCount += 1;
                                }
                                for (int i = 1; i < itemCount; i++) {
                                    mItems.add(i);
                                }
                            }
                        }
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    protected void setupRecyclerView() {
        // The divider step below never runs here, because isShowDivider always returns false.
        mRecyclerView.setLayoutManager(initLayoutManager());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(initAdapter());
        if (isShowDivider()) {
            setDivider();
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The layout is horizontal so the pages sit side by side; the listener callbacks are
        // empty, so a page change triggers no extra work.
        PagerLayoutManager pagerLayoutManager = new PagerLayoutManager(this, LinearLayoutManager.HORIZONTAL);
        pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {

            @Override
            public void onInitComplete(View itemView) {

            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {

            }
        });
        return pagerLayoutManager;
    }

    private int getCurrentPosition() {
        // Returns -1 (RecyclerView.NO_POSITION) when no item is fully visible, for example during
        // a scroll. The cast needs the manager from getLayoutManager to be a LinearLayoutManager.
        return ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        // Passes false here, where the history list passes true.
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected RecyclerView.Adapter dealAnimationAdapter(RecyclerView.Adapter adapter) {
        // Returns the adapter unchanged, so no animation wrapper is put around it.
        return adapter;
    }

    @Override
    public void onLastClick() {
        // With four pages, being on page 2 gives a target of 1 and the list scrolls. On page 0, or
        // with no page fully visible, the target is negative and nothing happens.
        int position = getCurrentPosition() - 1;
        if (0 <= position && position < mItems.size() - 1) {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onNextClick() {
        int position = getCurrentPosition();
        // On the last page (index size - 1) there is nothing further; with four pages, index 3
        // stops here.
        if (position != mItems.size() - 1) {
            position += 1;
            // A position of -1 becomes 0 and fails 0 < position, so nothing scrolls when no page
            // is fully visible.
            if (0 < position && position < mItems.size()) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        }
    }
}

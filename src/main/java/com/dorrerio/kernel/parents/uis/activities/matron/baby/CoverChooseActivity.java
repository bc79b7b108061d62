/*
 * Lets the user pick a cover from a server list and returns the choice to the caller. loadData
 * fetches the list, and getData fills mItems and sets up a ViewPager whose pages come from
 * getContent and are scaled by ScaleAlphaPageTransformer. The page listener keeps index and the
 * n/total counter current. Tapping iv_next makes switchCover send the cover at index together with
 * abilityId; on success the cover id is returned under value_1 with RESULT_OK and the screen
 * closes.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CoverListEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.nets.callbacks.AbsAPICallback;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

public class CoverChooseActivity extends BaseStateLoadingActivity implements ITabContent {
    LinearLayout llHeader;
    ViewPager vpVewpager;
    TextView ivNumber;

    @Override
    public int getContentViewId() {
        // abilityId is read here from the extra value_1, 0 if absent, and only used by
        // switchCover.
        abilityId = getIntent().getLongExtra("value_1", 0);
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_cover_choose;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Pads the header because the status bar was made transparent in getContentViewId.
        StatusBarUtil.setHeadViewPadding(this,llHeader);
    }

    /**
     * Filled only from the server list; cleared before each load so the pages and the counter
     * match the latest reply.
     */
    protected List<CoverListEntity> mItems = new ArrayList<>();

    private TabPagerAdapter mAdapter;

    private void getData(List<CoverListEntity> data) {
        if (CommonUtil.isNotEmpty(data)) {
            mItems.addAll(data);
            // The counter starts at 1 because the pager opens on the first page.
            ivNumber.setText(String.format("%s/%s", 1, mItems.size()));
            DisplayMetrics dm = getResources().getDisplayMetrics();
            ViewGroup.LayoutParams layoutParams = vpVewpager.getLayoutParams();
            // The pager is 70% of the screen width with a 74:100 width-to-height ratio; on a 1080
            // px wide screen the width is 756 and the height 756 * 100 / 74 = 1021 after integer
            // division.
            layoutParams.width = (int) (dm.widthPixels * 0.7);
            layoutParams.height = layoutParams.width * 100 / 74;

            vpVewpager.setPageMargin(3);
            // An offscreen limit equal to the item count keeps every page's fragment alive, so
            // neighbours are already laid out when they are scaled.
            vpVewpager.setOffscreenPageLimit(mItems.size());

            ScaleAlphaPageTransformer scaleAlphaPageTransformer = new CoverChooseActivity.ScaleAlphaPageTransformer();
            vpVewpager.setPageTransformer(false,scaleAlphaPageTransformer);

            mAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), mItems, this);
            vpVewpager.setAdapter(mAdapter);
            vpVewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // index is what switchCover sends, so it must follow the selected page.
                    index = position;
                    ivNumber.setText(String.format("%s/%s", position + 1, mItems.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorAccent));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected String getTitleText() {
        return "更换封面";
    }

    public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.8f;

        @Override
        public void transformPage(View page, float position) {
            // Pages more than one width away stay at the minimum scale 0.8; closer pages scale
            // linearly with distance from the centre: position 0 gives 1, -0.5 gives 0.9 and 1
            // gives 0.8.
            if (position < -1 || position > 1) {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            } else if(position <= 1) {
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                if (position < 0) {
                    float scaleX = 1 + 0.2f * position;
                    page.setScaleX(scaleX);
                    page.setScaleY(scaleX);
                } else {
                    float scaleX = 1 - 0.2f * position;
                    page.setScaleX(scaleX);
                    page.setScaleY(scaleX);
                }
            }
        }
    }

    /**
     * Multiplies by screen density and adds 0.5 without truncating, e.g. 10 dp at density 3 gives
     * 30.5.
     */
    public static float dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * Selected page; starts at 0, matching the first page.
     */
    private int index;
    private long abilityId;

    @Override
    protected void loadData() {
        NetService.getInstance().coverList().compose(this.<List<CoverListEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<CoverListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    public void onResultNext(List<CoverListEntity> list) {
                        mItems.clear();
                        getData(list);
                        loadingComplete(0);
                    }
                });
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_next:
                switchCover();
                break;
        }
    }

    private void switchCover() {
        // Nothing is sent before the list has loaded or when it came back empty.
        if (mItems.isEmpty()) {
            return;
        }
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().matronmanycover(mItems.get(index).getId(), abilityId).compose(this.bindLifeCycle())
                .subscribe(new AbsAPICallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the screen stays open so another tap can retry.
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        Intent intent = new Intent();
                        // The caller receives the chosen cover's id under value_1.
                        intent.putExtra("value_1", mItems.get(index).getId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    public Fragment getContent(int i) {
        // Page i shows entry i of mItems by its url and id.
        return ImgFragment.newInstance(mItems.get(i).getUrl(), mItems.get(i).getId());
    }
}

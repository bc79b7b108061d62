/*
 * Shows one festival, loaded by the id in the "value_1" long extra, which defaults to 0. When
 * loading succeeds, the title and time go into text views and the rich-text body goes into a
 * WebView inside a scroll view; the result is then reported to the base class with code 0, or code
 * 3 on failure. Taps on images in the web content open a single-picture preview.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.FestivalDetailsEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.RichTextUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * 节日详情
 */
public class FestivalDetailsActivity extends BaseStateLoadingActivity implements RichTextUtil.OnWebImageClickListener {

    TextView tvName;
    TextView tvTime;
    /**
     * Renders the festival's rich-text body; it has to be detached and destroyed in onDestroy.
     */
    WebView wvContent;
    NestedScrollView nsv;

    private long festivalId;

    @Override
    protected String getTitleText() {
        // The id is read here because loadData sends it to the festival request.
        festivalId = getIntent().getLongExtra("value_1", 0L);
        return "节日介绍";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        NetService.getInstance().festivalDetails(festivalId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<FestivalDetailsEntity>() {
                    @Override
                    public void onResultNext(FestivalDetailsEntity data) {
                        tvName.setText(CommonUtil.getNoneNullStr(data.getFestivalTitle()));
                        tvTime.setText(TimeUtil.getRecentlyTime(data.getFestivalTime()));
                        // This activity passes itself as the image-click listener, so taps on web
                        // images arrive at onWebImageClick.
                        RichTextUtil.setRichText(FestivalDetailsActivity.this, nsv, wvContent,
                                data.getFestivalDetails(), FestivalDetailsActivity.this);
                        // 0: loaded successfully
                        loadingComplete(0);
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        // 3: load failed
                        loadingComplete(3);
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(FestivalDetailsActivity.this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_festival_details;
    }

    @Override
    public void onWebImageClick(String url) {
        // Builds a zero-size rectangle at the screen centre for the preview; on a 1080×1920 screen
        // it is (540, 960, 540, 960).
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int screenHeight = ScreenUtil.getScreenHeight(this);
        PictureSelectorUtil.showPicturePreviewSingle(this, url,
                new Rect(screenWidth / 2, screenHeight / 2, screenWidth / 2, screenHeight / 2));
    }

    /**
     * The WebView is removed from its parent before destroy(), so a destroyed view is never left
     * attached to the layout.
     */
    @Override
    protected void onDestroy() {
        ((ViewGroup) wvContent.getParent()).removeView(wvContent);
        wvContent.destroy();
        super.onDestroy();
    }
}

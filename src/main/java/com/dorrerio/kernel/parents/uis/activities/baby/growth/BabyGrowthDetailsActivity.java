/*
 * Shows one growth plan: its name, time range, rich-text body, watch points, optional looping
 * video and a record button. getTitleText reads the plan id, baby code and start time from the
 * intent, and loadData fetches details by id and code and fills every view. The record button
 * opens GrowthPublishWatchActivity with request code 4001, and a RESULT_OK reply runs loadData
 * again. updateVideoPlay either tears the player down or schedules initVideoPlay, which rebuilds
 * it only for a new URL. Lifecycle callbacks pause, resume and release the player and dispose of
 * the WebView.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.growth;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.App;
import com.dorrerio.kernel.parents.entities.GrowthPlanDetailsEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BabyGrowthPointAdapter;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.dorrerio.kernel.parents.uis.widgets.jzvd.CustomDetailJzvd;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.RichTextUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class BabyGrowthDetailsActivity extends BaseStateLoadingActivity implements RichTextUtil.OnWebImageClickListener {
    TextView tvName;
    TextView tvTime;
    CustomDetailJzvd jzVideo;
    ProportionFrameLayout pflVideo;
    WebView wvContent;
    RecyclerView rvData;
    LinearLayout llPoint;
    TextView tvRecord;
    NestedScrollView nsv;
    private long growthPlanId;
    /**
     * Null when the caller sets no "value_2", as BabyGrowthActivity does.
     */
    private String babyCode;
    /**
     * The plan start time. Without "value_3" it defaults to now plus 86,400,000 ms (24 × 60 × 60 ×
     * 1000, one day), which keeps the record button disabled.
     */
    private long curreTime;
    private BabyGrowthPointAdapter pointAdapter;

    @Override
    protected String getTitleText() {
        growthPlanId = getIntent().getLongExtra("value_1", 0);
        babyCode = getIntent().getStringExtra("value_2");
        curreTime = getIntent().getLongExtra("value_3", System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        return "方案详情";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        pointAdapter = new BabyGrowthPointAdapter(this);
        DealScrollRecyclerView.getInstance().dealAdapter(pointAdapter, rvData, new FullyLinearLayoutManager(this));
        // Enabled only once the start time is reached. It is set just here, so a reload never
        // changes it.
        tvRecord.setEnabled(System.currentTimeMillis() >= curreTime);
    }

    @Override
    protected void loadData() {
        NetService.getInstance().growthPlanDetails(growthPlanId, babyCode)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<GrowthPlanDetailsEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(GrowthPlanDetailsEntity detailsEntity) {
                        // Every view is filled on each load, including reloads after a recording.
                        tvName.setText(CommonUtil.getNoneNullStr(detailsEntity.getPlanName()));
                        // Joins the start and end times with "~", each formatted by getHmTime.
                        tvTime.setText(String.format("%s~%s", TimeUtil.getHmTime(detailsEntity.getStartTime()), TimeUtil.getHmTime(detailsEntity.getEndTime())));
                        // Passing this as listener routes image taps in the body to
                        // onWebImageClick.
                        RichTextUtil.setRichText(BabyGrowthDetailsActivity.this, nsv, wvContent, detailsEntity.getPlanDetails(), BabyGrowthDetailsActivity.this);
                        pointAdapter.refreshDatas(detailsEntity.getWatchPoint());
                        // The point list and the record button are hidden together when there are
                        // no watch points.
                        llPoint.setVisibility(pointAdapter.getItemRealCount() > 0 ? View.VISIBLE : View.GONE);
                        tvRecord.setVisibility(pointAdapter.getItemRealCount() > 0 ? View.VISIBLE : View.GONE);
                        // Only the label, colour and look (selected) follow isBeWatch; the enabled
                        // state is still set by the start time alone.
                        tvRecord.setSelected(detailsEntity.isBeWatch());
                        tvRecord.setText(detailsEntity.isBeWatch() ? "已记录" : "记录观测点");
                        tvRecord.setTextColor(ContextCompat.getColor(BabyGrowthDetailsActivity.this, detailsEntity.isBeWatch() ? R.color.text_black_80 : R.color.white_normal));
                        // The video is handled last, after the text and the list are in place.
                        updateVideoPlay(detailsEntity.getVideoUrl(), CommonUtil.getNoneNullStr(detailsEntity.getPlanName()));
                        loadingComplete(0);
                    }
                });
    }

    private void updateVideoPlay(String videoUrl, String title) {
        if (TextUtils.isEmpty(videoUrl)) {
            // Leaves fullscreen first, then releases every player and hides the video frame.
            if (jzVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
                Jzvd.backPress();
            }
            Jzvd.releaseAllVideos();
            pflVideo.setVisibility(View.GONE);
        } else {
            // Setup runs 20 ms later on the video view's message queue, not inside this callback.
            jzVideo.postDelayed(() -> initVideoPlay(videoUrl, title), 20);
        }
    }

    /**
     * The view's tag holds the URL last set up, so a reload with the same URL keeps the current
     * playback running.
     */
    private synchronized void initVideoPlay(String videoUrl, String title) {
        if (!TextUtils.equals(videoUrl, (String) jzVideo.getTag())) {
            pflVideo.setVisibility(View.VISIBLE);
            Jzvd.releaseAllVideos();
            // The URL goes through App.getProxyUrl, and the source is set to loop.
            JZDataSource jzDataSource = new JZDataSource(App.getProxyUrl(this, videoUrl), title);
            jzDataSource.looping = true;
            // Keeps fullscreen when the player is already in it; otherwise uses normal mode.
            jzVideo.setUp(jzDataSource, jzVideo.screen == Jzvd.SCREEN_FULLSCREEN ?
                    Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL);
            // Loads a poster frame from the URL signed by signUrlVideoFrame.
            GlideUtils.loadImage(this, StorageUrlSignUtils.getInstance().signUrlVideoFrame(this, videoUrl, 10), false, jzVideo.posterImageView);
            // Tagged only after setup, so an equal URL later is skipped.
            jzVideo.setTag(videoUrl);
            jzVideo.clickStart();
        }
    }

    /**
     * Sends the plan id, the baby code and the displayed name; 4001 is matched in
     * onActivityResult.
     */
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", growthPlanId);
        bundle.putString("value_2", babyCode);
        bundle.putString("value_3", tvName.getText().toString());
        startActivityForResult(GrowthPublishWatchActivity.class, 4001, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 4001 triggers a reload.
        if (RESULT_OK == resultCode && 4001 == requestCode) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // Players are released before the WebView is removed from its parent and destroyed, and
        // only then is super called.
        Jzvd.releaseAllVideos();
        ((ViewGroup) wvContent.getParent()).removeView(wvContent);
        wvContent.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A true result means the player handled the back press, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        // The player is paused before super.onPause.
        JzvdStd.goOnPlayOnPause();
        super.onPause();
    }


    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_baby_growth_details;
    }

    @Override
    public void onWebImageClick(String imgUrl) {
        // The preview starts from a zero-size rectangle at the screen's centre; on a 1080×1920
        // screen that is (540, 960).
        int centerX = ScreenUtil.getScreenWidth(this) / 2;
        int centerY = ScreenUtil.getScreenHeight(this) / 2;
        PictureSelectorUtil.showPicturePreviewSingle(this, imgUrl, new Rect(centerX, centerY, centerX, centerY));
    }

}

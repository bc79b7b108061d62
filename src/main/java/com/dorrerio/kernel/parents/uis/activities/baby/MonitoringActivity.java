/*
 * Older live-stream screen that plays a signed URL in an Aliyun player view, with an
 * AliyunVideoPresenter carrying the activity lifecycle to the player. The stream URL is read from
 * the intent while the title is built, then signed and set as the player source in initViews. The
 * tv_full button or a rotation switches between a portrait layout with the header and a
 * full-screen landscape layout. Back from landscape returns to portrait; back in portrait destroys
 * the player view before leaving.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.others.AliyunVideoPresenter;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 监控
 */
@Deprecated
public class MonitoringActivity extends BaseSwipeBackActivity {
    @BindView(R.id.head_root)
    FrameLayout headRoot;
    @BindView(R.id.ali_player_view)
    AliyunVodPlayerView aliyunVodPlayerView;
    @BindView(R.id.pfl_video)
    ProportionFrameLayout pflVideo;
    private AliyunVideoPresenter aliyunVideoPresenter;
    private String streamUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate; initViews, onResume and onStop
        // dereference it without a null check.
        aliyunVideoPresenter = new AliyunVideoPresenter(this, null);
        aliyunVideoPresenter.onCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        aliyunVideoPresenter.setAliyunVodPlayerView(aliyunVodPlayerView);
        // The player's own control bar stays hidden; the layout's tv_full button opens full screen
        // instead.
        aliyunVodPlayerView.setControlBarCanShow(false);
        startPlayLive();
    }

    @OnClick(R.id.tv_full)
    public void onViewClicked(View view) {
        // The id check matches the binding, which passes the clicked tv_full view; openFull is
        // skipped once the player view has been destroyed.
        if (view.getId() == R.id.tv_full) {
            if (aliyunVodPlayerView != null) {
                aliyunVodPlayerView.openFull();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_monitoring;
    }

    @Override
    protected String getTitleText() {
        // streamUrl is captured while the title is built and startPlayLive later signs it; a
        // missing "value_1" extra leaves it null.
        streamUrl = getIntent().getStringExtra("value_1");
        return "视频监控";
    }

    @Override
    protected void statusbarLightMode() {
        // Black status bar with light mode off, to suit the dark player screen.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.black));
        BarUtils.setStatusBarLightMode(this, false);
    }

    private void startPlayLive() {
        UrlSource urlSource = new UrlSource();
        // The raw URL is not played directly: StorageUrlSignUtils signs it and the signed URI is
        // set as a local source, with the centre play button shown.
        String signStrem = StorageUrlSignUtils.getInstance().signUrlLong(this, streamUrl);
        urlSource.setUri(signStrem);
        aliyunVodPlayerView.setLocalSource(urlSource);
        aliyunVodPlayerView.showCenterPlay(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        aliyunVideoPresenter.onResume();
    }

    @Override
    protected void onStop() {
        aliyunVideoPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (aliyunVideoPresenter != null) {
            aliyunVideoPresenter.onDestroy();
            aliyunVideoPresenter = null;
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation;
        // In landscape, back only rotates the player to portrait. In portrait the player view is
        // destroyed and nulled first, which turns updatePlayerViewMode and the tv_full handler
        // into no-ops, and then the activity closes.
        if (aliyunVodPlayerView != null && ori != Configuration.ORIENTATION_PORTRAIT) {
            aliyunVodPlayerView.changedToPortrait(true);
        } else {
            if (aliyunVodPlayerView != null) {
                aliyunVodPlayerView.onDestroy();
                aliyunVodPlayerView = null;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, reapplying the layout for the current orientation.
        updatePlayerViewMode();

    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        updatePlayerViewMode();
    }

    /**
     * Landscape hides the header and fills the screen with pflVideo, adding full-screen and
     * immersive flags except where CommonUtil.isStrangePhone is true; portrait restores the header
     * and wraps pflVideo's height at the album_video_width proportion. Does nothing once the
     * player view is null.
     */
    private void updatePlayerViewMode() {
        if (aliyunVodPlayerView != null) {
            Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
            int ori = mConfiguration.orientation; //获取屏幕方向
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                if (!CommonUtil.isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    aliyunVodPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                headRoot.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = pflVideo.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                aliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                ViewGroup.LayoutParams params = pflVideo.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                headRoot.setVisibility(View.VISIBLE);
                pflVideo.setStandardConvertWidth(getResources().getInteger(R.integer.album_video_width));
            }
        }
    }
}

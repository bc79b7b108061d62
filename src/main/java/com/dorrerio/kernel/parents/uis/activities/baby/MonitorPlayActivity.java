/*
 * Shows a live camera stream for one monitor: the id from the intent is sent to NetService, and
 * the returned URL, access token and app key set up the EZUIKit player, which starts playing once
 * it reports onPrepared. Until that answer arrives mOrientationDetector stays null, and the
 * rotation, focus, back-key and lifecycle handlers check it before touching the player. Rotation
 * is handled in place: onConfigurationChanged and window-size changes call updatePlayerViewMode
 * and setSurfaceSize, which switch between a portrait layout with the header and a full-screen
 * landscape layout. onStop stops playback and onResume restarts it when onStop marked it for
 * resuming.
 */
package com.dorrerio.kernel.parents.uis.activities.baby;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.App;
import com.dorrerio.kernel.parents.entities.MonitoringEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.WindowSizeChangeNotifier;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

import butterknife.BindView;

/**
 * 视频监控播放
 */
public class MonitorPlayActivity extends BaseStateLoadingActivity implements WindowSizeChangeNotifier.OnWindowSizeChangedListener, EZUIPlayer.EZUIPlayerCallBack {
    @BindView(R.id.head_root)
    FrameLayout headRoot;
    @BindView(R.id.ezui_Player)
    EZUIPlayer ezuiPlayer;
    @BindView(R.id.pfl_video)
    ProportionFrameLayout pflVideo;
    /**
     * Set by onStop when the player's status is not 2, and consumed by the next onResume to call
     * startPlay again.
     */
    private boolean isResumePlay;
    /**
     * Used as the divisor and multiplier in setSurfaceSize; while width is 0 the portrait surface
     * gets height 0 instead of a scaled one.
     */
    private int width;
    private int height;
    /**
     * Created only after monitoring data loads; null serves as the "not ready" guard for the
     * handlers below, and onDestroy sets it back to null.
     */
    private MyOrientationDetector mOrientationDetector;
    private WindowSizeChangeNotifier mWindowSizeChangeNotifier;
    /**
     * Filled from the monitoring response in onResultNext and read by preparePlay.
     */
    private String accessToken;
    private String appKey;
    private String playUrl;
    private long monitorId;

    @Override
    protected String getTitleText() {
        // monitorId is captured while the title is built; loadData sends it, and it is 0 when the
        // "value_1" extra is missing.
        monitorId = getIntent().getLongExtra("value_1", 0);
        String deviceName = getIntent().getStringExtra("value_2");
        // A missing or empty device name falls back to the generic monitoring title.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = "视频监控";
        }
        return deviceName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The keep-on flag is set on the window before super.onCreate, so it is in place before
        // the content view is built.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        // The status bar is made transparent before the layout id is returned; initViews then
        // calls setHeadViewPadding on headRoot.
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_monitor_play;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setHeadViewPadding(this, headRoot);
        // The loading view is the black panel with a centred spinner from initProgressBar, and the
        // player's ratio follows the container's proportion.
        ezuiPlayer.setLoadingView(initProgressBar());
        ezuiPlayer.setRatio(pflVideo.getProporty());
    }

    @Override
    protected void loadData() {
        // bindLifeCycle ties the request to this activity; loading state 3 is reported on error
        // and 0 on success.
        NetService.getInstance().monitoring(monitorId).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<MonitoringEntity>() {

                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(MonitoringEntity data) {
                        // An empty URL or proof stops here with ResultException 9001, before any
                        // field is set or the player is touched; appKey is not checked.
                        if (TextUtils.isEmpty(data.getUrl()) || TextUtils.isEmpty(data.getProof())) {
                            throw new ResultException(9001, "返回参数异常");
                        }
                        playUrl = data.getUrl();
                        accessToken = data.getProof();
                        appKey = data.getAppKey();
                        loadingComplete(0);
                        // The header switches to a dark style: black background, white title, and
                        // the back icon tinted to the same white.
                        BarUtils.setStatusBarLightMode(MonitorPlayActivity.this, false);
                        headRoot.setBackgroundColor(ContextCompat.getColor(MonitorPlayActivity.this, R.color.black));
                        int color = ContextCompat.getColor(MonitorPlayActivity.this, R.color.white_normal);
                        tvTitle.setTextColor(color);
                        ((ImageView) vBack).setImageDrawable(getWrapDrawable(R.drawable.icon_back_black, color));
                        // The detector must exist before setSurfaceSize, which calls isWideScrren
                        // on it, and creating it is what lets the guarded handlers run.
                        mOrientationDetector = new MyOrientationDetector(MonitorPlayActivity.this);
                        mOrientationDetector.enable();
                        mWindowSizeChangeNotifier = new WindowSizeChangeNotifier(MonitorPlayActivity.this, MonitorPlayActivity.this);
                        // preparePlay only hands the URL to the player; playback itself begins in
                        // onPrepared.
                        preparePlay();
                        setSurfaceSize();
                    }
                });
    }

    /**
     * Returns a tinted wrapper of the drawable resource, or null if it cannot be loaded. A second
     * instance of the same resource is then fetched, unwrapped and has its tint list cleared; only
     * the first, tinted one is returned.
     */
    private Drawable getWrapDrawable(int id, int color) {
        Drawable drawable = ContextCompat.getDrawable(this, id);
        Drawable drawableTemp = null;
        if (drawable != null) {
            drawableTemp = (DrawableCompat.wrap(drawable));
            DrawableCompat.setTint(drawableTemp, color);
        }
        Drawable drawableDst = null;
        Drawable drawableSrc = ContextCompat.getDrawable(this, id);
        if (drawableSrc != null) {
            drawableDst = DrawableCompat.unwrap(drawableSrc);
            DrawableCompat.setTintList(drawableDst, null);
        }

        return drawableTemp;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Ignored until data has loaded; afterwards each focus change reapplies the layout for the
        // current orientation.
        if (null == mOrientationDetector) {
            return;
        }
        updatePlayerViewMode();
    }


    /**
     * Chooses the layout from the current configuration: landscape hides the header and stretches
     * pflVideo over the screen, adding full-screen and immersive flags except where
     * CommonUtil.isStrangePhone is true; portrait clears full screen, restores the header and lets
     * pflVideo wrap its height at the album_video_width proportion. Other orientation values
     * change nothing, and the layout params are edited in place.
     */
    private void updatePlayerViewMode() {
        if (null == ezuiPlayer) {
            return;
        }
        Configuration mConfiguration = this.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            if (!CommonUtil.isStrangePhone()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ezuiPlayer.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            headRoot.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = pflVideo.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ezuiPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ViewGroup.LayoutParams params = pflVideo.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            headRoot.setVisibility(View.VISIBLE);
            pflVideo.setStandardConvertWidth(getResources().getInteger(R.integer.album_video_width));
        }
    }

    /**
     * Click target for tv_full in MonitorPlayActivity_ViewBinding; the name and the no-argument
     * signature must stay in step with it. Asks for landscape; onConfigurationChanged then goes
     * full screen.
     */
    public void onViewClicked() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    @Override
    public void onBackPressed() {
        // Once playback is set up, back from landscape only locks the activity to portrait; a back
        // press in portrait, or before data loads, leaves the activity. MyOrientationDetector
        // later relaxes that lock to sensor rotation.
        if (null != mOrientationDetector) {
            int ori = this.getResources().getConfiguration().orientation;
            if (null != ezuiPlayer && ori != Configuration.ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (null != mOrientationDetector) {
            mOrientationDetector.enable();
            // Playback stopped by onStop is restarted once; the flag is cleared first so later
            // resumes don't restart it again.
            if (isResumePlay) {
                isResumePlay = false;
                ezuiPlayer.startPlay();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mOrientationDetector) {
            // Sensor listening stops while paused and is re-enabled in onResume.
            mOrientationDetector.disable();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mOrientationDetector) {
            // A status other than 2 marks playback to be restarted in onResume; the player is
            // stopped in either case.
            if (ezuiPlayer.getStatus() != 2) {
                isResumePlay = true;
            }
            ezuiPlayer.stopPlay();
        }
    }

    @Override
    protected void onDestroy() {
        // The notifier exists only once data has loaded; the player is released whether or not it
        // ever got a source.
        if (null != mWindowSizeChangeNotifier) {
            mWindowSizeChangeNotifier.release();
        }
        mOrientationDetector = null;
        ezuiPlayer.releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPlaySuccess() {

    }

    @Override
    public void onPlayFail(EZUIError ezuiError) {
        // Only UE104 and UE108 produce a message: UE104 shows the error string itself, UE108 a "no
        // recording file found" text; the first is compared case-sensitively, the second ignoring
        // case. Other errors show nothing.
        if (ezuiError.getErrorString().equals("UE104")) {
            Toast.makeText(this, CommonUtil.getNoneNullStr(ezuiError.getErrorString()), Toast.LENGTH_LONG).show();
        } else if (ezuiError.getErrorString().equalsIgnoreCase("UE108")) {
            Toast.makeText(this, "未找到录像文件", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPlayTime(Calendar calendar) {

    }

    @Override
    public void onPlayFinish() {

    }

    @Override
    public void onVideoSizeChange(int width, int height) {
        Logger.d("MonitorPlayActivity --> onVideoSizeChange  width = " + width + "   height = " + height);
    }

    @Override
    public void onPrepared() {
        // Playback starts as soon as the URL set in preparePlay is prepared.
        ezuiPlayer.startPlay();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Before data loads the detector is null and setSurfaceSize would dereference it, so
        // configuration changes are ignored until then.
        if (null == mOrientationDetector) {
            return;
        }
        updatePlayerViewMode();
        setSurfaceSize();
    }

    @Override
    public void onWindowSizeChanged(int w, int h, int oldw, int oldh) {
        // Size changes reported by WindowSizeChangeNotifier only resize the surface, and only once
        // the player is set up.
        if (null != mOrientationDetector) {
            if (null != ezuiPlayer) {
                setSurfaceSize();
            }
        }
    }


    /**
     * Sizes the player surface from the default display's metrics. A wide display gets the whole
     * screen; otherwise the surface takes the screen width and a height scaled by height/width,
     * e.g. width 1920 and height 1080 on a 1080-pixel-wide screen give 1080*1080/1920 = 607 after
     * integer division, or 0 while width is still 0.
     */
    private void setSurfaceSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        boolean isWideScrren = mOrientationDetector.isWideScrren();
        Logger.d("MonitorPlayActivity --> isWideScrren  = " + isWideScrren + "    dm.widthPixels = " + dm.widthPixels + "   dm.heightPixels =  " + dm.heightPixels);
        if (!isWideScrren) {
            if (this.width == 0) {
                ezuiPlayer.setSurfaceSize(dm.widthPixels, 0);
            } else {
                int mHeight = height * dm.widthPixels / width;
                ezuiPlayer.setSurfaceSize(dm.widthPixels, mHeight);
            }
        } else {
            ezuiPlayer.setSurfaceSize(dm.widthPixels, dm.heightPixels);
        }
    }

    /**
     * Listens to the device sensor and, when the tilt moves into a new quarter-turn bucket,
     * replaces a fixed portrait or landscape request from the full-screen button or the back key
     * with sensor rotation, so the screen follows the device again.
     */
    public class MyOrientationDetector extends OrientationEventListener {
        private WindowManager mWindowManager;
        /**
         * Starts at 0, so a first reading near upright does not count as a change.
         */
        private int mLastOrientation = 0;

        public MyOrientationDetector(Context context) {
            super(context);
            mWindowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        }

        /**
         * True when the default display is wider than tall in its current rotation.
         */
        public boolean isWideScrren() {
            Display display = mWindowManager.getDefaultDisplay();
            Point pointSize = new Point();
            display.getSize(pointSize);
            return pointSize.x > pointSize.y ? true : false;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            orientation = getCurentOrientationEx(orientation);
            if (orientation != mLastOrientation) {
                mLastOrientation = orientation;
                //旋转后的事情
                int cO = MonitorPlayActivity.this.getRequestedOrientation();
                // Only a locked portrait or landscape request is replaced with SENSOR; any other
                // requested orientation is left alone.
                if (cO == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || cO == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    MonitorPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        }

        /**
         * Rounds sensor degrees to the nearest quarter turn: 100 gives 90, 200 gives 180, and both
         * 350 and 10 give 0. Any value below 45, including a negative one, also gives 0.
         */
        private int getCurentOrientationEx(int orientation) {
            int ret = 0;
            if ((orientation >= 315) || (orientation < 45)) {
                ret = 0;
            } else if (orientation >= 45 && orientation < 135) {
                ret = 90;
            } else if (orientation >= 135 && orientation < 225) {
                ret = 180;
            } else if (orientation >= 225 && orientation < 315) {
                ret = 270;
            }
            return ret;
        }
    }

    private void preparePlay() {
        // The SDK is initialised with the server-provided app key and token each time data loads,
        // and the callback is registered before the URL is set; onPrepared on this activity then
        // starts playback.
        EZUIKit.setDebug(App.getInstance().isDebug());
        EZUIKit.initWithAppKey(this.getApplication(), appKey);  // 初始化sdk
        // 设置授权accessToken
        EZUIKit.setAccessToken(accessToken);
        ezuiPlayer.setCallBack(this);
        ezuiPlayer.setUrl(playUrl);
    }

    private View initProgressBar() {
        // Built in code as the player's loading view: a black full-size panel with an
        // indeterminate ProgressBar centred in it, drawn with the progress drawable.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        RelativeLayout.LayoutParams rllayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(rllayout);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar progressBar = new ProgressBar(this);
        Drawable drawable = getResources().getDrawable(R.drawable.progress);
        progressBar.setIndeterminateDrawable(drawable);
        relativeLayout.addView(progressBar, lp);
        return relativeLayout;
    }

}

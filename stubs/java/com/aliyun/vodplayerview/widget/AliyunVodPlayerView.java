// Stand-in for the Aliyun player view (can't be had here): takes the play source and keeps the play state and position; nothing is decoded, and the Aliyun VOD service (VidSts) can't be reached here.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.bumptech.glide.Glide;

import java.util.Locale;

/**
 * Stands in for a video player view with a small state machine. setLocalSource moves it to
 * prepared, setVidSts ends in error, and start, pause, onStop and onResume move it between
 * started, paused and stopped. Each state change redraws the overlay views and tells the state
 * listener. Unlike the Aliyun view, no media is decoded or shown: the cover stays visible except
 * while started, and the position comes from the elapsed-realtime clock. Prepared and error
 * callbacks are posted to the main handler, and reset drops any that are still pending, so they
 * don't fire after a new source is set.
 */
public class AliyunVodPlayerView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_ERROR = 7;

    public static final int ERROR_PARAMS = 4001;
    public static final int ERROR_VOD_UNREACHABLE = 4002;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImageView coverView;
    private TextView titleView;
    private TextView messageView;
    private TextView centerPlayView;
    private LinearLayout controlBar;
    private TextView playPauseView;
    private TextView positionView;
    private LinearLayout operateBar;
    private TextView collectView;

    private UrlSource urlSource;
    private VidSts vidSts;
    private int state = STATE_IDLE;
    private long positionMs;
    private long startedAt;
    private boolean wasPlayingAtStop;
    private boolean controlBarCanShow = true;
    private boolean centerPlayWanted;
    private boolean fullScreen;

    private OnPreparedListener onPreparedListener;
    private OnStoppedListener onStoppedListener;
    private OnErrorListener onErrorListener;
    private OnPlayStateChangeListener onPlayStateChangeListener;
    private OnOperateClickListener onOperateClickListener;
    private OnScreenModeChangeListener onScreenModeChangeListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        buildViews(context);
        updateViews();
    }

    private void buildViews(Context context) {
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        messageView = whiteText(context, "");
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The title and the operate buttons share the top row, clear of the control bar at the bottom.
        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        titleView = whiteText(context, "");
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        centerPlayView = whiteText(context, "▶");
        centerPlayView.setTextSize(36);
        centerPlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        addView(centerPlayView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        operateBar = new LinearLayout(context);
        operateBar.addView(operateButton(context, "分享", 0));
        collectView = operateButton(context, "收藏", 1);
        operateBar.addView(collectView);
        operateBar.addView(operateButton(context, "选集", 2));
        operateBar.addView(operateButton(context, "下一个", 3));
        topBar.addView(operateBar);
        operateBar.setVisibility(GONE);

        controlBar = new LinearLayout(context);
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        playPauseView = whiteText(context, "播放");
        playPauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        controlBar.addView(playPauseView);
        positionView = whiteText(context, "00:00");
        controlBar.addView(positionView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView fullView = whiteText(context, "全屏");
        fullView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreen) {
                    changedToPortrait(true);
                } else {
                    openFull();
                }
            }
        });
        controlBar.addView(fullView);
        addView(controlBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView whiteText(Context context, String text) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setText(text);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setMinHeight(6 * pad);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    private TextView operateButton(Context context, String text, final int which) {
        TextView view = whiteText(context, text);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperateClickListener == null) {
                    return;
                }
                switch (which) {
                    case 0:
                        onOperateClickListener.onShareClick();
                        break;
                    case 1:
                        onOperateClickListener.onCollectClick();
                        break;
                    case 2:
                        onOperateClickListener.onVideoChooseClick();
                        break;
                    default:
                        onOperateClickListener.onPlayNextClick();
                        break;
                }
            }
        });
        return view;
    }

    /**
     * Takes a URL source; it is prepared at once (nothing to decode), and playing starts with
     * start() or the centre play button.
     */
    public void setLocalSource(UrlSource source) {
        reset();
        urlSource = source;
        if (source == null || TextUtils.isEmpty(source.getUri())) {
            fail(ERROR_PARAMS, "播放地址为空");
            return;
        }
        if (TextUtils.isEmpty(titleView.getText()) && !TextUtils.isEmpty(source.getTitle())) {
            titleView.setText(source.getTitle());
        }
        setState(STATE_PREPARED);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_PREPARED && onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    /**
     * Takes a VOD id with STS credentials; the Aliyun VOD service can't be reached here, so the
     * error listener is told.
     */
    public void setVidSts(VidSts source) {
        reset();
        vidSts = source;
        if (source == null || TextUtils.isEmpty(source.getVid()) || TextUtils.isEmpty(source.getAccessKeyId())
                || TextUtils.isEmpty(source.getSecurityToken())) {
            fail(ERROR_PARAMS, "视频参数有误");
        } else {
            fail(ERROR_VOD_UNREACHABLE, "无法连接阿里云视频点播，视频无法播放");
        }
    }

    private void reset() {
        mainHandler.removeCallbacksAndMessages(null);
        urlSource = null;
        vidSts = null;
        positionMs = 0;
        messageView.setText("");
        setState(STATE_IDLE);
    }

    private void fail(final int code, final String msg) {
        messageView.setText(msg);
        setState(STATE_ERROR);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) {
                    onErrorListener.onError(code, msg);
                }
            }
        });
    }

    public void start() {
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_STOPPED) {
            startedAt = SystemClock.elapsedRealtime();
            setState(STATE_STARTED);
        }
    }

    public void pause() {
        if (state == STATE_STARTED) {
            positionMs = getCurrentPosition();
            setState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    /**
     * Setting startedAt here means a started player counts on from the new position, not from the
     * old start. With no stream there is no duration, so only negative values are clamped, to 0.
     */
    public void seekTo(int position) {
        positionMs = Math.max(0, position);
        startedAt = SystemClock.elapsedRealtime();
        updateViews();
    }

    /**
     * Milliseconds played: the kept position plus the time spent playing since.
     */
    public long getCurrentPosition() {
        // While started, this is the kept position plus the clock time since the last start or
        // seek: 5000 kept and 3000 ms elapsed give 8000. In any other state it is the kept value
        // alone. Unlike a real decoder, this clock never reaches an end of stream.
        return state == STATE_STARTED ? positionMs + SystemClock.elapsedRealtime() - startedAt : positionMs;
    }

    public void onResume() {
        if (wasPlayingAtStop && state == STATE_STOPPED) {
            start();
        }
        wasPlayingAtStop = false;
    }

    /**
     * Stops playing and keeps the position.
     */
    public void onStop() {
        wasPlayingAtStop = isPlaying();
        if (state == STATE_STARTED || state == STATE_PAUSED || state == STATE_PREPARED) {
            positionMs = getCurrentPosition();
            setState(STATE_STOPPED);
            if (onStoppedListener != null) {
                onStoppedListener.onStop();
            }
        }
    }

    public void onDestroy() {
        reset();
        onPreparedListener = null;
        onStoppedListener = null;
        onErrorListener = null;
        onPlayStateChangeListener = null;
        onOperateClickListener = null;
        onScreenModeChangeListener = null;
    }

    /**
     * Full screen: the activity turns to landscape.
     */
    public void openFull() {
        fullScreen = true;
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        if (onScreenModeChangeListener != null) {
            onScreenModeChangeListener.onScreenModeChange(true);
        }
    }

    /**
     * Back to the small screen: the activity turns to portrait.
     */
    public void changedToPortrait(boolean fromPort) {
        fullScreen = false;
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (onScreenModeChangeListener != null) {
            onScreenModeChangeListener.onScreenModeChange(false);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setControlBarCanShow(boolean canShow) {
        controlBarCanShow = canShow;
        updateViews();
    }

    public void showCenterPlay(boolean show) {
        centerPlayWanted = show;
        updateViews();
    }

    public void setCoverUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            coverView.setImageDrawable(null);
        } else {
            Glide.with(coverView).load(uri).into(coverView);
        }
    }

    public void setTitleBarText(String title) {
        titleView.setText(title);
    }

    public void showOperate(boolean show) {
        operateBar.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * @param canCollect true shows "收藏", false "已收藏".
     */
    public void updateCollectView(boolean canCollect) {
        collectView.setText(canCollect ? "收藏" : "已收藏");
    }

    public String getVideoIdByVidSts() {
        return vidSts == null ? null : vidSts.getVid();
    }

    public String getVideoUrlBySource() {
        return urlSource == null ? null : urlSource.getUri();
    }

    private void setState(int newState) {
        boolean changed = state != newState;
        state = newState;
        updateViews();
        if (changed && onPlayStateChangeListener != null) {
            onPlayStateChangeListener.onPlayStateSwitch(newState);
        }
    }

    private void updateViews() {
        boolean playing = state == STATE_STARTED;
        coverView.setVisibility(playing ? GONE : VISIBLE);
        messageView.setVisibility(TextUtils.isEmpty(messageView.getText()) ? GONE : VISIBLE);
        boolean playable = state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_STOPPED;
        centerPlayView.setVisibility(centerPlayWanted && playable ? VISIBLE : GONE);
        controlBar.setVisibility(controlBarCanShow ? VISIBLE : GONE);
        playPauseView.setText(playing ? "暂停" : "播放");
        // The position text is set only when updateViews runs, that is on a state change, a seek
        // or a setting change. Unlike a real player there is no timer, so the shown time doesn't
        // tick while playing.
        long seconds = getCurrentPosition() / 1000;
        positionView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        onPlayStateChangeListener = listener;
    }

    public void setOnOperateClickListener(OnOperateClickListener listener) {
        onOperateClickListener = listener;
    }

    public void setOnScreenModeChangeListener(OnScreenModeChangeListener listener) {
        onScreenModeChangeListener = listener;
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnStoppedListener {
        void onStop();
    }

    public interface OnErrorListener {
        void onError(int code, String msg);
    }

    public interface OnPlayStateChangeListener {
        void onPlayStateSwitch(int newState);
    }

    public interface OnOperateClickListener {
        void onShareClick();

        void onCollectClick();

        void onVideoChooseClick();

        void onPlayNextClick();
    }

    public interface OnScreenModeChangeListener {
        void onScreenModeChange(boolean fullScreen);
    }
}

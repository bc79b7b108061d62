package com.dorrerio.kernel.parents.uis.widgets.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

/**
 * Player of the detail screens. In fullscreen its top bar also offers works (选集), collect and
 * share, and its bottom bar a "next" button; these go to the OnOperateClickListener. When a video
 * ends the listener may start the next work: in fullscreen the player then stays fullscreen.
 * Leaving fullscreen asks the listener to hide the works list.
 */
public class CustomDetailJzvd extends JzvdStd {
    // Created in init(), which runs inside the super constructor, so no field initializers.
    private TextView tvWorks;
    private TextView tvCollect;
    private TextView tvShare;
    private TextView tvNext;
    private OnOperateClickListener onOperateClickListener;
    private boolean collected;
    /**
     * Last reported playing position in ms, kept for when the player is no longer playing.
     */
    private long lastPosition;

    public CustomDetailJzvd(Context context) {
        super(context);
    }

    public CustomDetailJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        tvWorks = createTextButton(context, "选集");
        tvCollect = createTextButton(context, "收藏");
        tvShare = createTextButton(context, "分享");
        tvNext = createTextButton(context, "下一集");
        if (topContainer != null) {
            topContainer.addView(tvWorks, extraLayoutParams());
            topContainer.addView(tvCollect, extraLayoutParams());
            topContainer.addView(tvShare, extraLayoutParams());
        }
        if (bottomContainer != null) {
            bottomContainer.addView(tvNext, 0, extraLayoutParams());
        }
        tvWorks.setOnClickListener(v -> {
            if (onOperateClickListener != null) {
                onOperateClickListener.onWorksClick();
            }
        });
        tvCollect.setOnClickListener(v -> {
            if (onOperateClickListener != null) {
                onOperateClickListener.onCollectClick();
            }
        });
        tvShare.setOnClickListener(v -> {
            if (onOperateClickListener != null) {
                onOperateClickListener.onShareClick();
            }
        });
        tvNext.setOnClickListener(v -> {
            if (onOperateClickListener != null) {
                onOperateClickListener.onPlayNextClick();
            }
        });
        showFullscreenExtras(false);
    }

    private TextView createTextButton(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int padding = JZUtils.dip2px(context, 8);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    private LinearLayout.LayoutParams extraLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void showFullscreenExtras(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        if (tvWorks != null) {
            tvWorks.setVisibility(visibility);
            tvCollect.setVisibility(visibility);
            tvShare.setVisibility(visibility);
            tvNext.setVisibility(visibility);
        }
    }

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    /**
     * Collect state shown on the fullscreen collect button.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
        if (tvCollect != null) {
            tvCollect.setSelected(collected);
            tvCollect.setText(collected ? "已收藏" : "收藏");
        }
    }

    /**
     * Played position in ms: the live position while playing or paused, 0 after the video ended,
     * otherwise the last position reported.
     */
    public long getPlayedPosition() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            try {
                return getCurrentPositionWhenPlaying();
            } catch (Exception e) {
                return lastPosition;
            }
        }
        if (state == STATE_AUTO_COMPLETE) {
            return 0;
        }
        return lastPosition;
    }

    /**
     * Public so the screens can start the video they have just set up.
     */
    @Override
    public void clickStart() {
        super.clickStart();
    }

    @Override
    protected void clickPoster() {
        if (onOperateClickListener != null) {
            onOperateClickListener.onThumbClick();
        }
        super.clickPoster();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        lastPosition = position;
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        lastPosition = 0;
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        showFullscreenExtras(false);
        if (onOperateClickListener != null) {
            onOperateClickListener.hideWorks();
        }
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        showFullscreenExtras(true);
        setCollected(collected);
    }

    @Override
    public void onCompletion() {
        if (screen == SCREEN_FULLSCREEN && onOperateClickListener != null) {
            // Ends this video without leaving fullscreen, so a following work plays fullscreen.
            cancelProgressTimer();
            dismissBrightnessDialog();
            dismissProgressDialog();
            dismissVolumeDialog();
            onStateAutoComplete();
            if (mediaInterface != null) {
                mediaInterface.release();
            }
            if (JZUtils.scanForActivity(getContext()) != null) {
                JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            if (jzDataSource != null) {
                JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0);
            }
            lastPosition = 0;
            if (onOperateClickListener.onPlayComplete()) {
                return;
            }
            // Nothing follows: leave fullscreen as the library does.
            if (CONTAINER_LIST.size() == 0) {
                clearFloatScreen();
            } else {
                gotoNormalCompletion();
            }
            return;
        }
        super.onCompletion();
        lastPosition = 0;
        if (onOperateClickListener != null) {
            onOperateClickListener.onPlayComplete();
        }
    }

    public interface OnOperateClickListener {
        /**
         * The poster (cover) was tapped.
         */
        void onThumbClick();

        void onShareClick();

        void onCollectClick();

        /**
         * The video ended.
         *
         * @return true when another work has been started
         */
        boolean onPlayComplete();

        void onPlayNextClick();

        /**
         * The works list should be shown (fullscreen 选集 button).
         */
        void onWorksClick();

        /**
         * The player left fullscreen; a shown works list should be hidden.
         */
        void hideWorks();
    }
}

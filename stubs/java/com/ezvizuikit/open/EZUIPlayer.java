// Stand-in for EZVIZ UIKit (can't be had here): the live-camera view; the EZVIZ cloud can't be reached here, so playing fails with an EZUIError.
package com.ezvizuikit.open;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Calendar;

public class EZUIPlayer extends FrameLayout {
    public static final int STATUS_INIT = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_STOP = 2;
    public static final int STATUS_PLAY = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView messageView;
    private View loadingView;
    private EZUIPlayerCallBack callBack;
    private String url;
    private float ratio;
    private int status = STATUS_INIT;

    public EZUIPlayer(Context context) {
        this(context, null);
    }

    public EZUIPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZUIPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLoadingView(View view) {
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = view;
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Height / width; 0 measures as a plain FrameLayout.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setCallBack(EZUIPlayerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Takes an ezopen:// address; the device behind it would be looked up in the EZVIZ cloud,
     * which can't be reached here, so the callback gets onPlayFail.
     */
    public void setUrl(String url) {
        this.url = url;
        status = STATUS_INIT;
        connect();
    }

    public void startPlay() {
        status = STATUS_START;
        connect();
    }

    public void stopPlay() {
        status = STATUS_STOP;
        showLoading(false);
    }

    public int getStatus() {
        return status;
    }

    public void releasePlayer() {
        status = STATUS_STOP;
        callBack = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * h 0: the height follows the ratio.
     */
    public void setSurfaceSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = width;
        lp.height = height == 0 && ratio > 0 ? (int) (width * ratio) : (height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
        setLayoutParams(lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ratio decides the height only where the layout leaves it open; an explicit size wins.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (ratio > 0 && (lp == null || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This runs for every setUrl and startPlay, and each call ends in onPlayFail posted to the
     * main thread. onPrepared, onPlaySuccess, onVideoSizeChange, onPlayTime and onPlayFinish are
     * never called here, whereas the EZVIZ SDK calls onPrepared after setUrl and onPlaySuccess
     * once startPlay gets video.
     */
    private void connect() {
        messageView.setVisibility(GONE);
        showLoading(true);
        final EZUIError error;
        if (TextUtils.isEmpty(EZUIKit.getAppKey()) || TextUtils.isEmpty(EZUIKit.getAccessToken())
                || url == null || !url.startsWith("ezopen://")) {
            error = new EZUIError(EZUIError.UE_PARAMS, "播放参数有误");
        } else {
            error = new EZUIError(EZUIError.UE_STREAM, "无法连接萤石云，取流失败");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                status = STATUS_STOP;
                showLoading(false);
                messageView.setText(error.getDescription());
                messageView.setVisibility(VISIBLE);
                if (EZUIKit.isDebug()) {
                    Log.d("EZUIPlayer", error.getErrorString() + " " + url);
                }
                if (callBack != null) {
                    callBack.onPlayFail(error);
                }
            }
        });
    }

    private void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public interface EZUIPlayerCallBack {
        void onPlaySuccess();

        void onPlayFail(EZUIError error);

        void onVideoSizeChange(int width, int height);

        void onPrepared();

        void onPlayTime(Calendar calendar);

        void onPlayFinish();
    }
}

package com.dorrerio.kernel.parents.others;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.orhanobut.logger.Logger;

/**
 * Connects a video page to its AliyunVodPlayerView: forwards the page's lifecycle to the player
 * and the player's events (prepared, stopped, play state, the share/collect/choose/next buttons,
 * screen mode changes) to the page's AliyunVideoInterface, which may be null.
 */
public class AliyunVideoPresenter {

    private final Activity activity;
    private AliyunVideoInterface listener;
    private AliyunVodPlayerView playerView;

    public AliyunVideoPresenter(Activity activity, AliyunVideoInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Runs before the page's super.onCreate, so only the window is touched: the screen stays on
     * while the page shows a video.
     */
    public void onCreate() {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Registers the player's listeners; a null view leaves everything unconnected.
     */
    public void setAliyunVodPlayerView(AliyunVodPlayerView view) {
        this.playerView = view;
        if (view == null) {
            return;
        }
        view.setOnPreparedListener(() -> {
            if (listener != null) {
                listener.onVideoPrepared();
            }
        });
        view.setOnStoppedListener(() -> {
            if (listener != null) {
                listener.onVideoStopped();
            }
        });
        view.setOnPlayStateChangeListener(newState -> {
            if (listener != null) {
                listener.onPlayStateSwitch(newState);
            }
        });
        view.setOnErrorListener((code, msg) -> Logger.w("video play error %s: %s", code, msg));
        view.setOnScreenModeChangeListener(fullScreen -> {
            // Dialogs opened for the other screen mode would sit in the wrong place.
            if (listener != null) {
                listener.hideOperateDialog();
            }
        });
        view.setOnOperateClickListener(new AliyunVodPlayerView.OnOperateClickListener() {
            @Override
            public void onShareClick() {
                if (listener != null) {
                    listener.onShareClick();
                }
            }

            @Override
            public void onCollectClick() {
                if (listener != null) {
                    listener.onCollectClick();
                }
            }

            @Override
            public void onVideoChooseClick() {
                if (listener != null) {
                    listener.onVideoChooseClick();
                }
            }

            @Override
            public void onPlayNextClick() {
                if (listener != null) {
                    listener.onPlayNextClick();
                }
            }
        });
    }

    public void onResume() {
        if (playerView != null) {
            playerView.onResume();
        }
    }

    public void onStop() {
        if (playerView != null) {
            playerView.onStop();
        }
    }

    /**
     * Releases the player and forgets the page; later calls do nothing.
     */
    public void onDestroy() {
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        listener = null;
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Back while the video is full screen returns it to the small screen and is consumed: false
     * tells the page not to pass the key on. Any other key: true.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && playerView != null && isFullScreen()) {
            playerView.changedToPortrait(true);
            return false;
        }
        return true;
    }

    private boolean isFullScreen() {
        return playerView.isFullScreen()
                || (activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }
}

package com.dorrerio.kernel.parents.uis.widgets.jzvd;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Standard player used to play a single video over the whole screen in portrait.
 */
public class CustomListJzvd extends JzvdStd {

    public CustomListJzvd(Context context) {
        super(context);
    }

    public CustomListJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Like Jzvd.startFullscreenDirectly, but keeps the screen in portrait and returns the player
     * it added over the activity's window (null if it could not be created). Back (Jzvd.backPress
     * or the player's back button) removes it again.
     */
    public static Jzvd startFullscreenPortrait(Context context, Class<? extends Jzvd> playerClass, JZDataSource dataSource) {
        if (context == null || playerClass == null || dataSource == null || JZUtils.scanForActivity(context) == null) {
            return null;
        }
        JZUtils.hideStatusBar(context);
        JZUtils.setRequestedOrientation(context, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        JZUtils.hideSystemUI(context);
        ViewGroup decorView = (ViewGroup) JZUtils.scanForActivity(context).getWindow().getDecorView();
        try {
            Jzvd jzvd = playerClass.getConstructor(Context.class).newInstance(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            decorView.addView(jzvd, lp);
            jzvd.setUp(dataSource, Jzvd.SCREEN_FULLSCREEN);
            jzvd.startVideo();
            return jzvd;
        } catch (Exception e) {
            e.printStackTrace();
            JZUtils.showStatusBar(context);
            JZUtils.setRequestedOrientation(context, Jzvd.NORMAL_ORIENTATION);
            JZUtils.showSystemUI(context);
            return null;
        }
    }
}

package com.dorrerio.kernel.parents.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.IMMsgPushListener;
import com.dorrerio.kernel.parents.utils.PreviewImageLoader;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.previewlibrary.ZoomMediaLoader;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.litepal.LitePal;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: starts the libraries the rest of the code takes as ready (logging, the local
 * database, downloads, image preview, storage URL signing, IM, push, analytics) and keeps track of
 * whether the app is on screen.
 */
public class App extends Application {

    private static App sInstance;
    private static VideoProxy sProxy;

    private volatile boolean appOnForeground;
    private int startedActivities;

    public static App getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        initLogger();
        LitePal.initialize(this);
        FileDownloader.setup(this);
        ZoomMediaLoader.getInstance().init(new PreviewImageLoader());
        // NetService hands out one OSSClient per endpoint, which the signer uses for private URLs.
        StorageUrlSignUtils.getInstance().setOssClientTokenProvider(NetService.getInstance());
        if (Constants.OPEN_TIM) {
            TUIKit.init(this, Constants.TIM_APPID);
            TUIKit.addIMEventListener(new IMMsgPushListener());
        }
        JPushInterface.init(this);
        registerActivityLifecycleCallbacks(new ForegroundCallbacks());
    }

    /**
     * Logs only in debuggable builds.
     */
    private void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return isDebug();
            }
        });
    }

    /**
     * True for a debuggable build.
     */
    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void setAppOnForeground(boolean appOnForeground) {
        this.appOnForeground = appOnForeground;
    }

    /**
     * The proxy the video players read through.
     */
    public static synchronized VideoProxy getProxy() {
        if (sProxy == null) {
            sProxy = new VideoProxy();
        }
        return sProxy;
    }

    /**
     * Address a player should open for a stored video: the url signed for long playback, passed
     * through the video proxy.
     */
    public static String getProxyUrl(Context context, String url) {
        return getProxy().getProxyUrl(StorageUrlSignUtils.getInstance().signUrlLong(context, url));
    }

    /**
     * Where a local caching video proxy would sit. No caching proxy library is served, so players
     * stream straight from the given address; null gives "".
     */
    public static class VideoProxy {
        public String getProxyUrl(String url) {
            return url == null ? "" : url;
        }
    }

    /**
     * The app is on the foreground while at least one of its activities is started.
     */
    private class ForegroundCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            appOnForeground = true;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities = Math.max(0, startedActivities - 1);
            if (startedActivities == 0) {
                appOnForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

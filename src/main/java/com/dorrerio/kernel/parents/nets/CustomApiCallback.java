/*
 * Shared base callback for this app's API calls. When the server returns error code 1005, it
 * checks for a newer app version, and it also offers a static helper to open the login screen.
 */
package com.dorrerio.kernel.parents.nets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrerio.kernel.parents.entities.VersionEntity;
import com.dorrerio.kernel.parents.uis.activities.password.LoginActivity;
import com.leo.afbaselibrary.nets.callbacks.AbsAPICallback;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;

public abstract class CustomApiCallback<T> extends AbsAPICallback<T> {

    /**
     * Static flag shared by every callback instance, written only through setBeShowing in the code
     * here.
     */
    private static boolean beShowing;

    public static void setBeShowing(boolean beShowing) {
        CustomApiCallback.beShowing = beShowing;
    }

    @Override
    protected void resultError(ResultException e) {
        super.resultError(e);
        // The parent's handling runs first. Error code 1005 then triggers a version check, but
        // only when the current foreground activity is a BaseActivity, since the request is bound
        // to its lifecycle.
        if (e.getErrCode() == 1005) {
            Activity curActivity = ActivityUtil.getCurrentActivity();
            if (curActivity instanceof BaseActivity) {
                checkVersion((BaseActivity) curActivity);
            }
        }
    }

    /**
     * Opens the login screen with a boolean extra set to true. Any failure to start it is printed
     * and swallowed.
     */
    public static void startLoginActivity(Context context) {
        try {
            Intent intent = new Intent(context, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("value_1", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the latest version and hands it to DownloadApkUtil with false; errors from this
     * request are ignored, so a failed check stays silent.
     */
    private void checkVersion(BaseActivity activity) {
        NetService.getInstance().getLatestVersion(activity).compose(activity.bindLifeCycle()).subscribe(new CustomApiCallback<VersionEntity>() {
            @Override
            public void onResultNext(VersionEntity data) {
                if (data != null) {
                    DownloadApkUtil.getInstance(activity).isDownloadNewVersion(activity, data, false);
                }
            }

            @Override
            public void onResultError(ApiException ex) {
                // ignore
            }
        });

    }

}

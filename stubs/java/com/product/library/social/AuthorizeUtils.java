// Stand-in for the in-house social library com.product.library (can't be had here): WeChat sign-in; no WeChat here, so it hands back a local user of this device.
package com.product.library.social;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.UUID;

public class AuthorizeUtils {
    private static final String PREFS = "social_local_user";
    private static final String KEY_WECHAT_ID = "wechat_open_id";
    private static final String PLATFORM_WECHAT = "TENCENT_WEI_XIN";

    private final Context context;
    private final Handler resultHandler;
    private AuthorizeListener authorizeListener;

    /**
     * @param resultHandler where the result is delivered; null: straight from authWechat.
     */
    public AuthorizeUtils(Activity activity, Handler resultHandler) {
        this.context = activity.getApplicationContext();
        this.resultHandler = resultHandler;
    }

    public void setAuthorizeListener(AuthorizeListener authorizeListener) {
        this.authorizeListener = authorizeListener;
    }

    /**
     * Hands back this device's local user: openId "wx-" + a UUID kept in SharedPreferences.
     */
    public void authWechat() {
        final AuthorizeListener listener = authorizeListener;
        if (listener == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString(KEY_WECHAT_ID, null);
        if (openId == null) {
            openId = "wx-" + UUID.randomUUID().toString();
            prefs.edit().putString(KEY_WECHAT_ID, openId).commit();
        }
        final AuthorizeUser user = new AuthorizeUser(openId, PLATFORM_WECHAT,
                "微信用户" + openId.substring(openId.length() - 4), "");
        if (resultHandler != null) {
            resultHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(user);
                }
            });
        } else {
            listener.onComplete(user);
        }
    }

    public interface AuthorizeListener {
        void onComplete(AuthorizeUser user);

        void onError();
    }
}

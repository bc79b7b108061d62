/*
 * Runs the launch screen. It initializes app-wide state and signs into the instant-messaging
 * service when that is enabled and credentials are stored. It then leaves for the transition, main
 * or login screen. Each of these routes goes through startActivity, which is reached from the skip
 * button, the countdown timer or a slow successful login. isFinishedByUser lets only the first
 * caller navigate and stops later timers. A failed login that cannot be retried goes to the login
 * screen instead, and deep-link data from the launching intent is forwarded to the next screen.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.password.LoginActivity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.dorrerio.kernel.parents.utils.TIMClanUtils;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoadingActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        // Makes the status bar transparent, as a side effect, before the layout id is returned.
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_loading;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        AppContent.getInstance().init(this);
        NetService.getInstance().tryUrlSignInfo(this);
        // Two retries allow up to three login attempts in total.
        loginTIM(2);
    }

    private long startLoginTimTime;

    public void loginTIM(int times) {
        if (Constants.OPEN_TIM) {
            UserEntity userBean = DataSharedPreferences.getUserBean();
            String loginUser = TIMManager.getInstance().getLoginUser();
            // If the identifier or signature is missing, or a user is already logged in with that
            // identifier, login is skipped and the screen just waits one second.
            if (userBean == null || TextUtils.isEmpty(userBean.getImIdentifier()) || TextUtils.isEmpty(userBean.getImUserSig())) {
                startCountDown(1000);
            } else if (!TextUtils.isEmpty(loginUser) && TextUtils.equals(loginUser, userBean.getImIdentifier())) {
                startCountDown(1000);
            } else {
                startLoginTimTime = System.currentTimeMillis();
                TUIKit.login(userBean.getImIdentifier(), userBean.getImUserSig(), new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        TIMClanUtils.getInstance().quitGroup(DataSharedPreferences.getUserBean());
                        // A login finishing within 1000 ms, for example in 300 ms, still gets a
                        // one-second countdown. A slower login navigates at once.
                        if (System.currentTimeMillis() - startLoginTimTime<1000){
                            startCountDown(1000);
                        }else {
                            startActivity();
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Logger.d(String.format("TIM login failed.\ncode: %s\nerrmsg: %s", errCode, errMsg));
                        // Only error 6208 is retried, and each retry lowers times by one until it
                        // reaches 0. Any other error, or the last failure, opens the login screen
                        // with "value_1" set to true and finishes the other non-login screens.
                        if (times > 0 && errCode == 6208) {
                            loginTIM(times - 1);
                        }else {
                            Bundle extras = new Bundle();
                            extras.putBoolean("value_1", true);
                            startActivity(LoginActivity.class, extras);
                            ActivityUtil.finishAllNotLogin();
                        }
                    }
                });
            }
        } else {
            // With the messaging service turned off, the splash simply waits one second.
            startCountDown(1000);
        }
    }

    private Disposable subscribe;

    TextView tvSkip;
    private long countDownTime;

    /**
     * Set once navigation has happened or the activity is being destroyed. It blocks any further
     * timers and navigation.
     */
    private boolean isFinishedByUser = false;

    private void startCountDown(long times) {
        // Disposes any running timer first, so at most one interval ticks.
        closeCountDown();
        if (isFinishedByUser) {
            return;
        }
        countDownTime = times;
        // Ticks at 0 ms and every second after. With 1000 ms, the first tick shows "1" and drops
        // the count to 0, and the second tick shows "0" and navigates.
        subscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .compose(LoadingActivity.this.bindLifeCycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    tvSkip.setText(String.format("%s 跳过", countDownTime / 1000));
                    if (countDownTime <= 0) {
                        closeCountDown();
                        startActivity();
                    }
                    countDownTime -= 1000;
                });
    }

    private void closeCountDown() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        subscribe = null;
    }

    /**
     * synchronized together with the flag lets only the first of skip, timer or login callback
     * navigate.
     */
    private synchronized void startActivity() {
        if (isFinishedByUser) {
            return;
        }
        // A stored first-launch version code below the app's version code (0 when never stored)
        // sends the user to TransitionActivity, with the deep-link bundle nested under "value_1".
        // Otherwise a stored token opens MainActivity with that bundle as its extras, and no token
        // opens the login screen.
        if (DataSharedPreferences.getLong("first_launch_version_code", 0) < AFUtil.getVersionCode(this)) {
            Bundle bundle = new Bundle();
            bundle.putBundle("value_1", getSchemeBundle());
            startActivity(TransitionActivity.class, bundle);
        } else if (!TextUtils.isEmpty(DataSharedPreferences.getToken())) {
            startActivity(MainActivity.class, getSchemeBundle());
        } else {
            startActivity(LoginActivity.class);
        }
        // Marks navigation as done before finishing, so later timer ticks or callbacks return
        // early.
        isFinishedByUser = true;
        finish();
    }


    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                startActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Setting the flag here stops a login callback that arrives after destruction from
        // starting a timer or another screen.
        isFinishedByUser = true;
        closeCountDown();
        super.onDestroy();
    }

    /**
     * 按照具体类型获取scheme里面的参数
     */
    private Bundle getSchemeBundle() {
        // Stays empty unless the intent URI has scheme "kernel", host
        // "com.dorrerio.kernel.parents", a known path and a non-zero id.
        Bundle bundle=new Bundle();
        Uri schemeData=getIntent().getData();
        if (schemeData!=null){
            String scheme = schemeData.getScheme(); //协议名
            String host = schemeData.getHost();     //host
            String path = schemeData.getPath();     //path

            //通过判断协议名、host和path来确定请求的来源
            if (TextUtils.equals("kernel", scheme)
                    && TextUtils.equals("com.dorrerio.kernel.parents", host)) {

                // An empty path returns early; a null path would also make the string switch
                // throw.
                if (TextUtils.isEmpty(path)) {
                    return bundle;
                }

                // Any exception during parsing is logged, and the bundle keeps whatever was put in
                // it before.
                try {
                    //不同path放置的参数不同
                    switch (path) {
                        case "/albumBought":
                            String uId = schemeData.getQueryParameter("uId");
                            long aId = CommonUtil.parseLong(schemeData.getQueryParameter("aId"));
                            // Both a non-empty uId and a non-zero aId are needed; otherwise
                            // nothing is added for this path.
                            if (!TextUtils.isEmpty(uId) && aId != 0) {
                                bundle.putString("uId", uId);
                                bundle.putLong("aId", aId);
                                bundle.putString("schemePath", path);
                            }
                            break;
                        case "/albumOpen":
                            aId = CommonUtil.parseLong(schemeData.getQueryParameter("aId"));
                            // parseBoolean yields true only for "true" in any letter case, so a
                            // missing isShare gives false.
                            boolean beShare = Boolean.parseBoolean(schemeData.getQueryParameter("isShare"));
                            if (aId != 0) {
                                bundle.putLong("aId", aId);
                                bundle.putString("schemePath", path);
                                bundle.putBoolean("beShare", beShare);
                            }
                            break;
                        case "/dynamicOpen":
                            aId = CommonUtil.parseLong(schemeData.getQueryParameter("dynamicId"));
                            if (aId!=0){
                                bundle.putLong("dynamicId",aId);
                                bundle.putString("schemePath", path);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("scheme跳转出错");
                }
            }
        }
        return bundle;
    }
}

package com.dorrerio.kernel.parents.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ToastUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Sends SMS verification codes and runs the 60 second countdown on the "get code" button.
 */
public class CheckCodePresenter {

    /**
     * What the code is for; the name is sent as the "type" field of account/getCode.
     */
    public enum VerifyCodeType {
        LOGIN, REGISTER, FORGET, BIND
    }

    private static final int COUNT_DOWN_SECONDS = 60;
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    private final BaseActivity activity;
    private final TextView codeView;
    private final CharSequence originalText;
    private Disposable countDown;

    public CheckCodePresenter(BaseActivity activity, TextView codeView) {
        this.activity = activity;
        this.codeView = codeView;
        this.originalText = codeView != null ? codeView.getText() : "";
    }

    /**
     * Checks the number (11 digits starting with 1), then asks the server to send a code. The
     * button is disabled from the request on; after success it counts down "60s" to "1s" and
     * then becomes usable again with its original text. A failed request shows the server's
     * message and frees the button at once. Both the request and the countdown end with the
     * activity.
     */
    public void getCode(String mobile, VerifyCodeType type) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.toast(activity, "请输入手机号");
            return;
        }
        if (!MOBILE_PATTERN.matcher(mobile).matches()) {
            ToastUtils.toast(activity, "请输入正确的手机号");
            return;
        }
        if (countDown != null && !countDown.isDisposed()) {
            return;
        }
        setCodeEnabled(false);
        NetService.getInstance().getVerifyCode(mobile, type.name())
                .compose(activity.<String>bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        ToastUtils.toast(activity, ex.getDisplayMessage());
                        resetCodeView();
                    }

                    @Override
                    public void onResultNext(String data) {
                        ToastUtils.toast(activity, "验证码已发送");
                        startCountDown();
                    }
                });
    }

    private void startCountDown() {
        countDown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_SECONDS)
                .map(passed -> COUNT_DOWN_SECONDS - passed)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Long>bindLifeCycle())
                .subscribe(left -> {
                    if (codeView != null) {
                        codeView.setText(String.format("%ss", left));
                    }
                }, throwable -> resetCodeView(), this::resetCodeView);
    }

    private void resetCodeView() {
        countDown = null;
        if (codeView != null) {
            codeView.setText(originalText);
        }
        setCodeEnabled(true);
    }

    private void setCodeEnabled(boolean enabled) {
        if (codeView != null) {
            codeView.setEnabled(enabled);
        }
    }
}

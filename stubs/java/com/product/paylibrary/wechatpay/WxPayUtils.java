// Stand-in for the in-house payment library com.product.paylibrary (can't be had here): WeChat Pay; no WeChat here, so the payment comes back cancelled.
package com.product.paylibrary.wechatpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.product.paylibrary.PayListener;
import com.product.paylibrary.PayTestHook;
import com.product.paylibrary.entitys.PayWay;

import org.greenrobot.eventbus.EventBus;

public class WxPayUtils {
    public WxPayUtils(Context context) {
    }

    /**
     * Takes the order as JSON; the result is posted on EventBus as a WxPayStatusEntity, as the
     * WeChat callback page would.
     */
    public void payOrder(String orderJson) {
        final WxPayStatusEntity status;
        if (!isOrder(orderJson)) {
            status = new WxPayStatusEntity(-1, "订单信息有误");
        } else if (PayTestHook.isPaidForTests()) {
            status = new WxPayStatusEntity(0, "");
        } else {
            status = new WxPayStatusEntity(-2, "无法连接微信，支付已取消");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(status);
            }
        });
    }

    private static boolean isOrder(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            return object.size() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void checkResult(WxPayStatusEntity status, PayListener listener) {
        switch (status.getErrCode()) {
            case 0:
                listener.onPaySuccess(PayWay.WECHAT_PAY);
                break;
            case -2:
                listener.onPayCancel(PayWay.WECHAT_PAY);
                break;
            default:
                listener.onPayFailure(PayWay.WECHAT_PAY, status.getErrStr());
                break;
        }
    }
}

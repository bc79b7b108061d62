// Stand-in for the in-house payment library com.product.paylibrary (can't be had here): Alipay payment; no Alipay here, so the payment comes back cancelled.
package com.product.paylibrary.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.product.paylibrary.PayListener;
import com.product.paylibrary.PayTestHook;
import com.product.paylibrary.entitys.PayWay;

import java.util.HashMap;
import java.util.Map;

public class AliPayUtils {
    /**
     * Message what of the result posted to the handler; obj is the result map.
     */
    public static final int SDK_PAY_FLAG = 1;
    private static final String RESULT_STATUS = "resultStatus";
    private static final String MEMO = "memo";
    private static final String RESULT = "result";

    private final Handler handler;

    public AliPayUtils(Context context, Handler handler) {
        this.handler = handler;
    }

    /**
     * Answers on the handler as Alipay does: what 1, obj a map with resultStatus, memo and result.
     */
    public void pay(final String orderInfo) {
        final Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put(RESULT_STATUS, "4000");
            result.put(MEMO, "订单信息为空");
        } else if (PayTestHook.isPaidForTests()) {
            result.put(RESULT_STATUS, "9000");
            result.put(MEMO, "");
        } else {
            result.put(RESULT_STATUS, "6001");
            result.put(MEMO, "无法连接支付宝，支付已取消");
        }
        result.put(RESULT, "");
        Message msg = Message.obtain();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * 9000 paid; 8000 and 6004 pending confirmation; 6001 cancelled; anything else failed.
     */
    public void checkResult(Map<String, String> result, PayListener listener) {
        String status = result == null ? null : result.get(RESULT_STATUS);
        String memo = result == null ? null : result.get(MEMO);
        if (TextUtils.equals(status, "9000")) {
            listener.onPaySuccess(PayWay.ALI_PAY);
        } else if (TextUtils.equals(status, "8000") || TextUtils.equals(status, "6004")) {
            listener.onPayConfirm(PayWay.ALI_PAY);
        } else if (TextUtils.equals(status, "6001")) {
            listener.onPayCancel(PayWay.ALI_PAY);
        } else {
            listener.onPayFailure(PayWay.ALI_PAY, memo);
        }
    }
}

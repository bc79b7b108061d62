// Stand-in for the in-house payment library com.product.paylibrary (can't be had here): outcome of a payment.
package com.product.paylibrary;

import com.product.paylibrary.entitys.PayWay;

public interface PayListener {
    void onPaySuccess(PayWay payWay);

    void onPayFailure(PayWay payWay, String info);

    void onPayCancel(PayWay payWay);

    /**
     * The payment is being processed; its outcome must be confirmed with the backend.
     */
    void onPayConfirm(PayWay payWay);
}

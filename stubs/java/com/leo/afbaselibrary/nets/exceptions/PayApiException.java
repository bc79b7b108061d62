// Stand-in for the base library com.leo.afbaselibrary (not served): pay error carrying the pay parameters the server sent with it.
package com.leo.afbaselibrary.nets.exceptions;

import com.leo.afbaselibrary.nets.entities.PayResultEntity;

public class PayApiException extends ApiException {

    private final PayResultEntity payEntity;

    public PayApiException(Throwable cause, int code, String displayMessage, PayResultEntity payEntity) {
        super(cause, code, displayMessage);
        this.payEntity = payEntity;
    }

    public PayResultEntity getPayEntity() {
        return payEntity;
    }
}

// Stand-in for the base library com.leo.afbaselibrary (not served): non-success answer of a pay request that carries pay parameters.
package com.leo.afbaselibrary.nets.exceptions;

import com.leo.afbaselibrary.nets.entities.PayResultEntity;

/**
 * Thrown by the response converter when a request declared as {@code PayResultEntity} is answered with a
 * non-200 status whose content is an object; AbsAPICallback turns it into a {@link PayApiException}.
 */
public class PayResultException extends ResultException {

    private final PayResultEntity payEntity;

    public PayResultException(int errCode, String message, PayResultEntity payEntity) {
        super(errCode, message);
        this.payEntity = payEntity;
    }

    public PayResultEntity getPayEntity() {
        return payEntity;
    }
}

package com.dorrerio.kernel.parents.entities;

/**
 * A created order ready for payment: the order id and the total money in cents. Also built locally
 * for an album purchase.
 */
public class GoodsOrderResultEntity {
    private long orderId;
    private long totalMoney;//总金额（分）

    public GoodsOrderResultEntity() {
    }

    public GoodsOrderResultEntity(long orderId, long totalMoney) {
        this.orderId = orderId;
        this.totalMoney = totalMoney;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }
}

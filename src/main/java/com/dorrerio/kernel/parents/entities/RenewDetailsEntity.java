/*
 * Holds one renewal's payment record as a mutable bean. Each getter and setter stores or returns
 * its field with no checks, so values come back exactly as set or as deserialized. Unset fields
 * keep Java defaults: 0 for the longs and null for the strings.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * Details of a course renewal. payMoney is in cents; payTime and renewTime are epoch millis;
 * payWay and renewState are enum names.
 */
public class RenewDetailsEntity {
    /**
     * Kept as a whole count of the smallest unit, so 1999 here reads as 19.99 once divided by 100
     * for display.
     */
    private long payMoney;//支付金额（分）
    private String orderSn;
    private long payTime;
    private String payWay;
    private String renewState;
    private long renewTime;

    public long getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getRenewState() {
        return renewState;
    }

    public void setRenewState(String renewState) {
        this.renewState = renewState;
    }

    public long getRenewTime() {
        return renewTime;
    }

    public void setRenewTime(long renewTime) {
        this.renewTime = renewTime;
    }
}

/*
 * Holds one order's details: shipping address, list of goods, identifiers, state and payment
 * strings, three money amounts, four time values and express info. Money and time values are raw
 * longs with no conversion here. There is no constructor, so unset numbers read 0 and unset
 * objects read null.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class OrderDetailEntity {
    private AddressInfoEntity addressInfo;
    /**
     * The goods list is kept as passed and stays null until setCommodityInfo is called.
     */
    private List<GoodsInfoEntity> commodityInfo;
    private long orderId;
    private String orderSn;
    private String orderState;
    private String payment;
    /**
     * The three amounts are stored independently. Nothing here checks that totalMoney equals
     * commodityPrice plus freightPrice, so read each one from its own field.
     */
    private long commodityPrice;
    private long freightPrice;
    private long totalMoney;
    /**
     * Time fields stay 0 until set, and this class gives no other marker for a missing time.
     */
    private long payTime;
    private long sendGoodsTime;
    private long completeTime;
    private String paySn;
    private long orderCloseTime;
    private ExpressInfosEntity expressInfos;

    public String getPaySn() {
        return paySn;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public long getOrderCloseTime() {
        return orderCloseTime;
    }

    public void setOrderCloseTime(long orderCloseTime) {
        this.orderCloseTime = orderCloseTime;
    }

    public ExpressInfosEntity getExpressInfos() {
        return expressInfos;
    }

    /**
     * This method, named ExpressInfosEntity rather than in a set form, is the only one here that
     * writes expressInfos. Tools that look for setters by name will not find it.
     */
    public void ExpressInfosEntity(ExpressInfosEntity expressInfos) {
        this.expressInfos = expressInfos;
    }

    public AddressInfoEntity getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfoEntity addressInfo) {
        this.addressInfo = addressInfo;
    }

    public List<GoodsInfoEntity> getCommodityInfo() {
        return commodityInfo;
    }

    public void setCommodityInfo(List<GoodsInfoEntity> commodityInfo) {
        this.commodityInfo = commodityInfo;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public long getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(long commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public long getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(long freightPrice) {
        this.freightPrice = freightPrice;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getSendGoodsTime() {
        return sendGoodsTime;
    }

    public void setSendGoodsTime(long sendGoodsTime) {
        this.sendGoodsTime = sendGoodsTime;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }
}

package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * One order in the order list. payMoney is in cents; orderState is an enum name and is changed
 * locally after the user confirms receipt.
 */
public class OrderListEntity {
    private long orderId;
    private String orderState;
    private boolean payEnable;//是否可支付
    private long payMoney;//支付金额（分）
    private List<GoodsInfoEntity> commodity;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public boolean isPayEnable() {
        return payEnable;
    }

    public void setPayEnable(boolean payEnable) {
        this.payEnable = payEnable;
    }

    public long getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }

    public List<GoodsInfoEntity> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<GoodsInfoEntity> commodity) {
        this.commodity = commodity;
    }
}

/*
 * Holds a withdrawal's amount, its order record and a list of its steps. The nested beans are
 * mutable as well. The getters hand back the same list and order objects rather than copies, so
 * edits made through them change this entity.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * Details of a withdrawal. amount is money in cents; times are epoch millis.
 */
public class WithdrawEntity {
    /**
     * Integer minor units, so 10050 means 100.50 after dividing by 100.
     */
    private long amount;//金额（分）
    /**
     * May be null or empty. Each entry carries only a time, so the list's order is the only step
     * ordering kept here.
     */
    private List<WithdrawInfoBean> withdrawInfo;
    /**
     * Null when absent, so check it before reading the order number or state.
     */
    private OrderInfoBean orderInfo;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public List<WithdrawInfoBean> getWithdrawInfo() {
        return withdrawInfo;
    }

    public void setWithdrawInfo(List<WithdrawInfoBean> withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * The withdrawal order: number, times, the WeChat mobile paid to and the state (a
     * Constants.WithDrawStateType name).
     */
    public static class OrderInfoBean {
        private String orderSn;
        private long createTime;
        /**
         * Separate from createTime and 0 when unset, which as a date would read as the epoch
         * start.
         */
        private long completeTime;
        private String weChatMobile;
        /**
         * A state name kept as a raw string, and nothing here checks it against the known names.
         */
        private String withdrawState;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
        }

        public String getWeChatMobile() {
            return weChatMobile;
        }

        public void setWeChatMobile(String weChatMobile) {
            this.weChatMobile = weChatMobile;
        }

        public String getWithdrawState() {
            return withdrawState;
        }

        public void setWithdrawState(String withdrawState) {
            this.withdrawState = withdrawState;
        }
    }

    /**
     * One step of the withdrawal; only its time is shown.
     */
    public static class WithdrawInfoBean {
        private long createTime;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}

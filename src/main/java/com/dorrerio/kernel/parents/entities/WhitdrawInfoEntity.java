/*
 * Plain data for one withdrawal record, with month string, integer amount, creation time, id,
 * state text and success flag. It also has two separately stored mobile values.
 */
package com.dorrerio.kernel.parents.entities;

public class WhitdrawInfoEntity {

    private String ymStr;
    private int amount;
    private long createTime;
    /**
     * WeChatMobile and weChatMobile are two distinct fields that differ only in the case of the
     * first letter. Each is reached through its own accessor pair.
     */
    private String WeChatMobile;
    private long withdrawId;
    private String withdrawState;
    private boolean successful;
    private String weChatMobile;

    public String getYmStr() {
        return ymStr;
    }

    public void setYmStr(String ymStr) {
        this.ymStr = ymStr;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(long withdrawId) {
        this.withdrawId = withdrawId;
    }

    /**
     * Reads the capitalised WeChatMobile field, not the one returned by getMobile.
     */
    public String getWeChatMobile() {
        return WeChatMobile;
    }

    public void setWeChatMobile(String weChatMobile) {
        WeChatMobile = weChatMobile;
    }

    /**
     * Reads the lowercase weChatMobile field, which only setMobile writes.
     */
    public String getMobile() {
        return weChatMobile;
    }

    public void setMobile(String weChatMobile) {
        this.weChatMobile = weChatMobile;
    }

    /**
     * Boolean getter with a get prefix rather than is. Code that looks up the property by name
     * must use getSuccessful.
     */
    public boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getWithdrawState() {
        return withdrawState;
    }

    public void setWithdrawState(String withdrawState) {
        this.withdrawState = withdrawState;
    }
}

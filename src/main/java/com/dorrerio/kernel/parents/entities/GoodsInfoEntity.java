/*
 * Holds one bought commodity as a mutable bean: its id, name, cover image string, unit price and
 * quantity, each with a plain getter and setter and no checks.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * One commodity line of an order. price is money in cents.
 */
public class GoodsInfoEntity {
    private long commodityId;
    private String commodityName;
    private String cover;
    /**
     * Stored as a whole number of cents, so 1999 means 19.99. Multiplying by boughtNum stays in
     * long arithmetic, for example 1999 * 3 = 5997 cents.
     */
    private long price;//单价（分）
    private int boughtNum;//购买数量

    public long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getBoughtNum() {
        return boughtNum;
    }

    public void setBoughtNum(int boughtNum) {
        this.boughtNum = boughtNum;
    }
}

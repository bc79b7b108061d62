/*
 * Holds one shop commodity: its id, cover, name, price and sales count, through plain accessors
 * with no checks.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * One commodity of the shop grid. price is money in cents.
 */
public class ShoppingItemEntity {
    private long commodityId;
    private String cover;
    private String commodityName;
    /**
     * A whole number of minor units, so 2990 reads as 29.90 after dividing by 100. Keeping it
     * integral avoids floating-point rounding when prices are added.
     */
    private long price;//价格（分）
    /**
     * A count held in a long, and 0 when unset.
     */
    private long sellNumber;//销量

    public long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getSellNumber() {
        return sellNumber;
    }

    public void setSellNumber(long sellNumber) {
        this.sellNumber = sellNumber;
    }
}

/*
 * Describes one commodity: id, images, name, price, number sold, content, a description and a
 * freight price. Each field has a plain getter and setter, and nothing is calculated. The images
 * field is one string rather than a list.
 */
package com.dorrerio.kernel.parents.entities;

public class GoodsDetailsEntity {
    /**
     * commodityId : 0
     * images : string
     * commodityName : string
     * price : 0
     * sellNumber : 0
     * content : string
     */

    private long commodityId;
    private String images;
    private String commodityName;
    /**
     * Stored as a long integer; this class does no unit or currency conversion.
     */
    private long price;
    private long sellNumber;
    private String content;

    public long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(long freightPrice) {
        this.freightPrice = freightPrice;
    }

    /**
     * desc and freightPrice are declared after the accessors but are ordinary fields like the
     * others. freightPrice does not appear in the field notes above.
     */
    private String desc;
    private long freightPrice;
}

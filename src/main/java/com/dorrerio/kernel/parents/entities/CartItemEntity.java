/*
 * Represents one shopping-cart line that Android can pass inside a Parcel. It keeps two
 * independent choice flags: selected for normal mode and delete for edit mode. isChoosed and
 * setChoosed route to one flag or the other, depending on the mode the caller passes in.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CartItemEntity implements Parcelable {
    private long commodityCarId;
    private String commodityName;
    private long commodityPrice;
    private int boughtNum;
    private String cover;
    private boolean selected;
    private long commodityId;
    /**
     * Marked in edit mode, separate from selected, so leaving edit mode does not disturb the
     * normal selection.
     */
    private boolean delete;

    /**
     * Copies name, price, cover and id from the goods details and starts the line as selected.
     * commodityCarId stays 0 and delete stays false until they are set separately.
     */
    public CartItemEntity(GoodsDetailsEntity detailsEntity, int buyNum) {
        this.commodityName = detailsEntity.getCommodityName();
        this.commodityPrice = detailsEntity.getPrice();
        this.boughtNum = buyNum;
        this.cover = detailsEntity.getImages();
        this.selected = true;
        this.commodityId = detailsEntity.getCommodityId();
    }

    public long getCommodityCarId() {
        return commodityCarId;
    }

    public void setCommodityCarId(long commodityCarId) {
        this.commodityCarId = commodityCarId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public long getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(long commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public int getBoughtNum() {
        return boughtNum;
    }

    public void setBoughtNum(int boughtNum) {
        this.boughtNum = boughtNum;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    /**
     * Example: with mIsEdit true the result is delete, and with it false the result is selected.
     * The other flag is never read.
     */
    public boolean isChoosed(boolean mIsEdit) {
        return mIsEdit ? delete : selected;
    }

    /**
     * Writes only the flag that belongs to the given mode, leaving the other unchanged.
     */
    public void setChoosed(boolean mIsEdit, boolean choosed) {
        if (mIsEdit) {
            delete = choosed;
        } else {
            selected = choosed;
        }
    }

    /**
     * The byte sequence must match the Parcel constructor field for field, including both selected
     * bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.commodityCarId);
        dest.writeString(this.commodityName);
        dest.writeLong(this.commodityPrice);
        dest.writeInt(this.boughtNum);
        dest.writeString(this.cover);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.commodityId);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.delete ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default: numbers 0, strings null, and both flags false. Unlike the
     * goods constructor, this starts the line unselected.
     */
    public CartItemEntity() {
    }

    /**
     * Reads fields in writeToParcel's exact order. The byte at 746 is read into selected again, so
     * selected ends as that later byte, and delete is the last byte.
     */
    protected CartItemEntity(Parcel in) {
        this.commodityCarId = in.readLong();
        this.commodityName = in.readString();
        this.commodityPrice = in.readLong();
        this.boughtNum = in.readInt();
        this.cover = in.readString();
        this.selected = in.readByte() != 0;
        this.commodityId = in.readLong();
        this.selected = in.readByte() != 0;
        this.delete = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CartItemEntity> CREATOR = new Parcelable.Creator<CartItemEntity>() {
        @Override
        public CartItemEntity createFromParcel(Parcel source) {
            return new CartItemEntity(source);
        }

        @Override
        public CartItemEntity[] newArray(int size) {
            return new CartItemEntity[size];
        }
    };
}

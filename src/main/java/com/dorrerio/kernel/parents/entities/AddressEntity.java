/*
 * Models a delivery address that can be passed between Android components as a Parcelable. It
 * holds region codes, a detail line, recipient, phone and a default flag. The Parcel constructor
 * must read fields in the same order and types that writeToParcel writes them, or every later
 * field is misread.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressEntity implements Parcelable {
    private long addressId;//地址主键
    private String provinceAD;//省级行政编码
    private String cityAD;//市级行政编码
    private String countyAD;//县级行政编码
    private String detailAddress;//详细地址
    private String regionName;//行政区
    private String consignee;//收货人
    private String mobile;//手机号
    private boolean beDefault;//是否默认

    /**
     * Used by Gson and by callers building an address by hand. The Parcel constructor is the
     * restore path.
     */
    public AddressEntity() {
    }

    public AddressEntity(Parcel in) {
        addressId = in.readLong();
        provinceAD = in.readString();
        cityAD = in.readString();
        countyAD = in.readString();
        detailAddress = in.readString();
        regionName = in.readString();
        consignee = in.readString();
        mobile = in.readString();
        // The boolean travels as one byte. Any nonzero byte reads as true, matching the 1 or 0
        // written below.
        beDefault = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract. Android calls it to rebuild instances, and arrays, from
     * a Parcel.
     */
    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel in) {
            return new AddressEntity(in);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            return new AddressEntity[size];
        }
    };

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public String getProvinceAD() {
        return provinceAD;
    }

    public void setProvinceAD(String provinceAD) {
        this.provinceAD = provinceAD;
    }

    public String getCityAD() {
        return cityAD;
    }

    public void setCityAD(String cityAD) {
        this.cityAD = cityAD;
    }

    public String getCountyAD() {
        return countyAD;
    }

    public void setCountyAD(String countyAD) {
        this.countyAD = countyAD;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isBeDefault() {
        return beDefault;
    }

    public void setBeDefault(boolean beDefault) {
        this.beDefault = beDefault;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the correct flags value.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (long, seven strings, then the flag byte) is the contract the
        // Parcel constructor reads back. Adding a field means adding it at the same position in
        // both places.
        dest.writeLong(addressId);
        dest.writeString(provinceAD);
        dest.writeString(cityAD);
        dest.writeString(countyAD);
        dest.writeString(detailAddress);
        dest.writeString(regionName);
        dest.writeString(consignee);
        dest.writeString(mobile);
        dest.writeByte((byte) (beDefault ? 1 : 0));
    }
}

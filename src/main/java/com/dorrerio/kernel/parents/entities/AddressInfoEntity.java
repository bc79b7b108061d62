package com.dorrerio.kernel.parents.entities;

/**
 * Delivery address nested in an order detail. A no-arg instance is used as an empty fallback, in
 * which case every field is null.
 */
public class AddressInfoEntity {
    private String userName;//收货人
    private String phone;//电话
    private String address;//地址

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

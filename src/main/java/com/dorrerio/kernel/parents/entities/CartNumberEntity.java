/*
 * Carries a single cart count, carNum, through a getter and setter.
 */
package com.dorrerio.kernel.parents.entities;

public class CartNumberEntity {
    private long carNum;

    public long getCarNum() {
        return carNum;
    }

    public void setCarNum(long carNum) {
        this.carNum = carNum;
    }
}

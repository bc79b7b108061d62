/*
 * Wraps a single freight price stored as a long, with a getter and setter and no unit conversion.
 */
package com.dorrerio.kernel.parents.entities;

public class FreightPriceEntity {

    /**
     * freightPrice : 0
     */

    private long freightPrice;

    public long getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(long freightPrice) {
        this.freightPrice = freightPrice;
    }
}

/*
 * Groups a shipment number, held as a long, with a list of ExpressInfoEntity records; both are
 * plain fields with a getter and setter each and no checks.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class ExpressInfosEntity {

    /**
     * shipmentNumber : 0
     */

    private long shipmentNumber;
    private List<ExpressInfoEntity> expressInfo;

    public long getShipmentNumber() {
        return shipmentNumber;
    }

    public void setShipmentNumber(long shipmentNumber) {
        this.shipmentNumber = shipmentNumber;
    }

    public List<ExpressInfoEntity> getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(List<ExpressInfoEntity> expressInfo) {
        this.expressInfo = expressInfo;
    }
}

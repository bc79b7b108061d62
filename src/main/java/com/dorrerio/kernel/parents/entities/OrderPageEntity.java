/*
 * Bundles a freight price, a delivery address and delivery-way options for one order page; on
 * construction, an address whose id is 0 is turned into null.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class OrderPageEntity {
    private FreightPriceEntity freightPriceEntity;
    private AddressEntity addressEntity;
    private List<DeliverWayEntity> deliverWayEntities;

    public OrderPageEntity(FreightPriceEntity freightPriceEntity, AddressEntity addressEntity, List<DeliverWayEntity> deliverWayEntities) {
        this.freightPriceEntity = freightPriceEntity;
        // Calls getAddressId, so addressEntity must not be null. An id of 0 stores null instead,
        // so getAddressEntity then returns null. The setter skips this check and stores whatever
        // it is given.
        this.addressEntity = addressEntity.getAddressId() == 0 ? null : addressEntity;
        this.deliverWayEntities = deliverWayEntities;
    }

    public FreightPriceEntity getFreightPriceEntity() {
        return freightPriceEntity;
    }

    public void setFreightPriceEntity(FreightPriceEntity freightPriceEntity) {
        this.freightPriceEntity = freightPriceEntity;
    }

    public AddressEntity getAddressEntity() {
        return addressEntity;
    }

    public void setAddressEntity(AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
    }

    public List<DeliverWayEntity> getDeliverWayEntities() {
        return deliverWayEntities;
    }

    public void setDeliverWayEntities(List<DeliverWayEntity> deliverWayEntities) {
        this.deliverWayEntities = deliverWayEntities;
    }
}

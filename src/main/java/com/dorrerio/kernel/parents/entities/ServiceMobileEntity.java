/*
 * Holds one service phone number string behind a plain getter and setter.
 */
package com.dorrerio.kernel.parents.entities;

public class ServiceMobileEntity {
    private String servicePhone;

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }
}

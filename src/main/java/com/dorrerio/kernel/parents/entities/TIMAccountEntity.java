/*
 * Holds an identifier and a user signature string for an IM account. Both are set together by the
 * single constructor and can be changed afterwards through the setters.
 */
package com.dorrerio.kernel.parents.entities;

public class TIMAccountEntity {
    private String imIdentifier;
    private String imUserSig;

    public TIMAccountEntity(String imIdentifier, String imUserSig) {
        this.imIdentifier = imIdentifier;
        this.imUserSig = imUserSig;
    }

    public String getImIdentifier() {
        return imIdentifier;
    }

    public void setImIdentifier(String imIdentifier) {
        this.imIdentifier = imIdentifier;
    }

    public String getImUserSig() {
        return imUserSig;
    }

    public void setImUserSig(String imUserSig) {
        this.imUserSig = imUserSig;
    }
}

/*
 * Wraps a list of WonderfulMomentEntity items in a single object. The constructor stores the given
 * list reference without copying it.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class WonderfulMomentsHolder {
    private List<WonderfulMomentEntity> wonderfulMoments;

    public WonderfulMomentsHolder(List<WonderfulMomentEntity> wonderfulMoments) {
        this.wonderfulMoments = wonderfulMoments;
    }

    public List<WonderfulMomentEntity> getWonderfulMoments() {
        return wonderfulMoments;
    }

    public void setWonderfulMoments(List<WonderfulMomentEntity> wonderfulMoments) {
        this.wonderfulMoments = wonderfulMoments;
    }
}

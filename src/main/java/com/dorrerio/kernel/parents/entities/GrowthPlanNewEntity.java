/*
 * Pairs a UserEntity with a list of UserBabyEntity records. Both are set in the constructor and
 * can be replaced by the setters, and the list is kept by reference, not copied.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class GrowthPlanNewEntity {
    private UserEntity userEntity;
    private List<UserBabyEntity> userBabyEntities;

    public GrowthPlanNewEntity(UserEntity userEntity, List<UserBabyEntity> userBabyEntities) {
        this.userEntity = userEntity;
        this.userBabyEntities = userBabyEntities;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public List<UserBabyEntity> getUserBabyEntities() {
        return userBabyEntities;
    }

    public void setUserBabyEntities(List<UserBabyEntity> userBabyEntities) {
        this.userBabyEntities = userBabyEntities;
    }
}

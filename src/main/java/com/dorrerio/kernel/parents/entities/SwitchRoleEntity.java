/*
 * Pairs a role string with a UserBabyEntity, both plain fields with getters and setters and no
 * checks on their values.
 */
package com.dorrerio.kernel.parents.entities;

public class SwitchRoleEntity {
    private String role;
    private UserBabyEntity userBaby;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public UserBabyEntity getUserBaby() {
        return userBaby;
    }

    public void setUserBaby(UserBabyEntity userBaby) {
        this.userBaby = userBaby;
    }
}

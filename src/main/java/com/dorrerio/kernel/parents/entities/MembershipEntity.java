/*
 * Holds a membership record: a VIP flag, an expiry time, two text fields and a list of MealBean
 * offers. There is no constructor, so a fresh instance reads as not VIP, with expiry 0 and null
 * strings and list, until its setters are called. MealBean holds one offer's name, two ids and two
 * prices, plus a selected flag.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class MembershipEntity {
    private boolean beVip;
    private long expireTime;
    private String noticeText;
    private String serviceDes;
    /**
     * Declared with the fully qualified nested type; it is the same MealBean that the getter and
     * setter use.
     */
    private List<com.dorrerio.kernel.parents.entities.MembershipEntity.MealBean> meal;

    public boolean isBeVip() {
        return beVip;
    }

    public void setBeVip(boolean beVip) {
        this.beVip = beVip;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    public String getServiceDes() {
        return serviceDes;
    }

    public void setServiceDes(String serviceDes) {
        this.serviceDes = serviceDes;
    }

    public List<MealBean> getMeal() {
        return meal;
    }

    public void setMeal(List<MealBean> meal) {
        this.meal = meal;
    }

    public static class MealBean {
        private String name;
        private long realPrice;
        private long mealId;
        private long originalPrice;
        private String appleId;
        /**
         * The only field in this file with an explicit start value. It stays false until
         * setSelected is called, and nothing else here changes it.
         */
        private boolean selected = false;

        public long getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(long originalPrice) {
            this.originalPrice = originalPrice;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(long realPrice) {
            this.realPrice = realPrice;
        }

        public long getMealId() {
            return mealId;
        }

        public void setMealId(long mealId) {
            this.mealId = mealId;
        }

        public String getAppleId() {
            return appleId;
        }

        public void setAppleId(String appleId) {
            this.appleId = appleId;
        }
    }
}

/*
 * Holds a resume's base info, with a nested list of the matron's own children, as a mutable bean.
 * The accessors only store and return fields and never parse the coded strings or map place codes
 * to names. Any such work is left to whoever reads the values.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * The matron's resume base info. birthday is epoch millis; character and ability are comma-joined
 * classify codes; the place codes are area adcodes.
 */
public class ResumeBaseInfoEntity {
    /**
     * Zero until set, since a primitive long cannot be null, so an unset id looks the same as an
     * id of 0.
     */
    private long id;
    private String name;
    /**
     * Epoch millis in a primitive long. When absent it stays 0, which as a date reads as the epoch
     * start rather than as no date.
     */
    private long birthday;
    private String nativePlace;//籍贯
    /**
     * The place name and its code are separate fields set independently, and nothing here keeps
     * them matching. Change both together.
     */
    private String nativePlaceCode;
    private String permanent;//常住地
    private String permanentCode;
    /**
     * One string holds several codes, for example "a,b,c" holds three. Splitting on the commas is
     * up to the reader of this field.
     */
    private String character;//性格，逗号分隔的编码
    private String ability;//能力，逗号分隔的编码
    /**
     * Null when absent. getChildren returns this same list rather than a copy, so adding to or
     * removing from it changes this entity directly.
     */
    private List<ChildrenBean> children;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getNativePlaceCode() {
        return nativePlaceCode;
    }

    public void setNativePlaceCode(String nativePlaceCode) {
        this.nativePlaceCode = nativePlaceCode;
    }

    public String getPermanent() {
        return permanent;
    }

    public void setPermanent(String permanent) {
        this.permanent = permanent;
    }

    public String getPermanentCode() {
        return permanentCode;
    }

    public void setPermanentCode(String permanentCode) {
        this.permanentCode = permanentCode;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * One of the matron's own children. Edited in the form and sent back to the server as JSON.
     */
    public static class ChildrenBean {
        /**
         * babyAge is kept as text, not a number, so no numeric check or conversion happens on it
         * here.
         */
        private String babyName;
        private String babySex;//男、女
        private String babyAge;

        public String getBabyName() {
            return babyName;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public String getBabySex() {
            return babySex;
        }

        public void setBabySex(String babySex) {
            this.babySex = babySex;
        }

        public String getBabyAge() {
            return babyAge;
        }

        public void setBabyAge(String babyAge) {
            this.babyAge = babyAge;
        }
    }
}

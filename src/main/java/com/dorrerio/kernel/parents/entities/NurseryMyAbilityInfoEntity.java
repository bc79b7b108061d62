/*
 * Holds ability data for nursing, education and nutrition in two forms: as strings on the outer
 * class and as floats in the nested DimensionBean, plus a rank string. Nothing converts between
 * the two forms, so each must be set on its own.
 */
package com.dorrerio.kernel.parents.entities;

public class NurseryMyAbilityInfoEntity {
    private String nursing;
    private String education;
    private String nutrition;
    private String rank;
    private DimensionBean dimension;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getNursing() {
        return nursing;
    }

    public void setNursing(String nursing) {
        this.nursing = nursing;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getNutrition() {
        return nutrition;
    }

    public void setNutrition(String nutrition) {
        this.nutrition = nutrition;
    }

    public DimensionBean getDimension() {
        return dimension;
    }

    public void setDimension(DimensionBean dimension) {
        this.dimension = dimension;
    }

    /**
     * Numeric counterpart of the three outer strings. Its floats start at 0.0 until set, and a
     * null dimension on the outer object means none was provided.
     */
    public static class DimensionBean {
        private float nursing;
        private float education;
        private float nutrition;

        public float getNursing() {
            return nursing;
        }

        public void setNursing(float nursing) {
            this.nursing = nursing;
        }

        public float getEducation() {
            return education;
        }

        public void setEducation(float education) {
            this.education = education;
        }

        public float getNutrition() {
            return nutrition;
        }

        public void setNutrition(float nutrition) {
            this.nutrition = nutrition;
        }
    }
}

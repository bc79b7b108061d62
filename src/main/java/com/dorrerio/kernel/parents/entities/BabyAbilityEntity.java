/*
 * Holds two lists of evaluation results: one of per-dimension entries and one of entries that
 * carry only a percentage. Each getter and setter passes the same list reference, so changes made
 * to a returned list show up in this entity.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class BabyAbilityEntity {
    /**
     * May be null or empty; the getter returns whatever was last set, without a copy or a default
     * list.
     */
    private List<ThisEvaluationBean> thisEvaluation;
    private List<LastReviewBean> lastReview;

    public List<ThisEvaluationBean> getThisEvaluation() {
        return thisEvaluation;
    }

    public void setThisEvaluation(List<ThisEvaluationBean> thisEvaluation) {
        this.thisEvaluation = thisEvaluation;
    }

    public List<LastReviewBean> getLastReview() {
        return lastReview;
    }

    public void setLastReview(List<LastReviewBean> lastReview) {
        this.lastReview = lastReview;
    }

    /**
     * One dimension's entry, with text fields for the code, name, evaluation and details, and
     * float scores that default to 0.0 when never set. Nothing here ties percentage, evaluateScore
     * and totalScore together, so any relation between them comes from whoever fills the entry.
     */
    public static class ThisEvaluationBean {
        private String dimensionCode;
        private String dimensionName;
        private float evaluateScore;
        private float useCourse;
        private float splitEqually;
        private String evaluation;
        private float percentage;
        private float totalScore;
        private String evaluateDetails;

        public String getDimensionCode() {
            return dimensionCode;
        }

        public void setDimensionCode(String dimensionCode) {
            this.dimensionCode = dimensionCode;
        }

        public String getDimensionName() {
            return dimensionName;
        }

        public void setDimensionName(String dimensionName) {
            this.dimensionName = dimensionName;
        }

        public float getEvaluateScore() {
            return evaluateScore;
        }

        public void setEvaluateScore(float evaluateScore) {
            this.evaluateScore = evaluateScore;
        }

        public float getUseCourse() {
            return useCourse;
        }

        public void setUseCourse(float useCourse) {
            this.useCourse = useCourse;
        }

        public float getSplitEqually() {
            return splitEqually;
        }

        public void setSplitEqually(float splitEqually) {
            this.splitEqually = splitEqually;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public float getPercentage() {
            return percentage;
        }

        public void setPercentage(float percentage) {
            this.percentage = percentage;
        }

        public float getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(float totalScore) {
            this.totalScore = totalScore;
        }

        public String getEvaluateDetails() {
            return evaluateDetails;
        }

        public void setEvaluateDetails(String evaluateDetails) {
            this.evaluateDetails = evaluateDetails;
        }
    }

    /**
     * Carries only a percentage, one float with no range check; the setter accepts any value,
     * including negative values or NaN.
     */
    public static class LastReviewBean {
        private float percentage;

        public float getPercentage() {
            return percentage;
        }

        public void setPercentage(float percentage) {
            this.percentage = percentage;
        }
    }
}

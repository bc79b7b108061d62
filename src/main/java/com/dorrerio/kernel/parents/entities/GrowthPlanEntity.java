/*
 * Carries a growth plan: the child's BabyInfoEntity, an int validity value and a list of plan
 * entries. Each GrowthPlanInfoBean holds a time span as start and end longs, course detail text,
 * its own plan id and an observed flag. All members are plain fields with getters and setters and
 * no checks.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class GrowthPlanEntity {

    private BabyInfoEntity babyInfo;
    /**
     * An int with no range checked here; it is 0 until set.
     */
    private int validity;
    private List<GrowthPlanInfoBean> growthPlanInfo;

    public BabyInfoEntity getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(BabyInfoEntity babyInfo) {
        this.babyInfo = babyInfo;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public List<GrowthPlanInfoBean> getGrowthPlanInfo() {
        return growthPlanInfo;
    }

    public void setGrowthPlanInfo(List<GrowthPlanInfoBean> growthPlanInfo) {
        this.growthPlanInfo = growthPlanInfo;
    }

    /**
     * One plan entry. Start and end are stored separately, and no order between them is checked
     * here.
     */
    public static class GrowthPlanInfoBean {
        /**
         * timeStart : 0
         * timeEnd : 0
         * courseDetail : string
         * growthPlanId : 0
         * observed : true
         */

        private long timeStart;
        private long timeEnd;
        private String courseDetail;
        private long growthPlanId;
        /**
         * Defaults to false when never set.
         */
        private boolean observed;

        public long getTimeStart() {
            return timeStart;
        }

        public void setTimeStart(long timeStart) {
            this.timeStart = timeStart;
        }

        public long getTimeEnd() {
            return timeEnd;
        }

        public void setTimeEnd(long timeEnd) {
            this.timeEnd = timeEnd;
        }

        public String getCourseDetail() {
            return courseDetail;
        }

        public void setCourseDetail(String courseDetail) {
            this.courseDetail = courseDetail;
        }

        public long getGrowthPlanId() {
            return growthPlanId;
        }

        public void setGrowthPlanId(long growthPlanId) {
            this.growthPlanId = growthPlanId;
        }

        public boolean isObserved() {
            return observed;
        }

        public void setObserved(boolean observed) {
            this.observed = observed;
        }
    }
}

/*
 * Holds one ability assessment result: the baby's details, the month age tested, text details,
 * share data, cover images and a list of scored parts. Each EvaluationBean carries the past scores
 * for its part. getLastTestScore selects from these the latest earlier test, so a screen can set
 * the current ratio against the previous one.
 */
package com.dorrerio.kernel.parents.entities;

import com.dorrerio.kernel.parents.utils.CommonUtil;

import java.util.List;

/**
 * 能力评估结果
 */
public class AbilityResultEntity {

    private BabyInfoBean babyInfo;
    /**
     * The month age of this result. Callers can pass it to EvaluationBean.getLastTestScore to find
     * the test before this one.
     */
    private int monthAge;
    private String evaluateDetails;
    private String remark;
    private ShareInfoEntity shareInfo;
    private String cover;
    private String coverBottom;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverBottom() {
        return coverBottom;
    }

    public void setCoverBottom(String coverBottom) {
        this.coverBottom = coverBottom;
    }

    private List<EvaluationBean> evaluation;

    public BabyInfoBean getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(BabyInfoBean babyInfo) {
        this.babyInfo = babyInfo;
    }

    public int getMonthAge() {
        return monthAge;
    }

    public void setMonthAge(int monthAge) {
        this.monthAge = monthAge;
    }

    public String getEvaluateDetails() {
        return evaluateDetails;
    }

    public void setEvaluateDetails(String evaluateDetails) {
        this.evaluateDetails = evaluateDetails;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<EvaluationBean> getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(List<EvaluationBean> evaluation) {
        this.evaluation = evaluation;
    }

    public ShareInfoEntity getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    public static class BabyInfoBean {
        private String babyCode;
        private String babyPhoto;
        /**
         * A numeric timestamp as sent by the server, stored without conversion.
         */
        private long babyBirthday;
        private String babyName;

        public String getBabyCode() {
            return babyCode;
        }

        public void setBabyCode(String babyCode) {
            this.babyCode = babyCode;
        }

        public String getBabyPhoto() {
            return babyPhoto;
        }

        public void setBabyPhoto(String babyPhoto) {
            this.babyPhoto = babyPhoto;
        }

        public long getBabyBirthday() {
            return babyBirthday;
        }

        public void setBabyBirthday(long babyBirthday) {
            this.babyBirthday = babyBirthday;
        }

        public String getBabyName() {
            return babyName;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }
    }

    /**
     * One assessed part, with score out of total and the part's earlier scores.
     */
    public static class EvaluationBean {
        private float total;
        private float score;
        private String partName;
        private List<HistoryScoreBean> historyScore;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getTotal() {
            return total;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public List<HistoryScoreBean> getHistoryScore() {
            return historyScore;
        }

        /**
         * 月龄小于 monthAge 的最近一次评估得分比例
         */
        public Float getLastTestScore(int monthAge) {
            // CommonUtil.isEmpty decides the early null return, so no ratio exists without
            // history.
            if (CommonUtil.isEmpty(historyScore))
                return null;
            HistoryScoreBean item = null;
            // Starting at -1 lets an entry at month age 0 qualify. The strict greater-than keeps
            // the first entry found when two share the same age.
            int findAge = -1;
            for (HistoryScoreBean scoreBean : historyScore) {
                // Keeps the entry with the greatest age that is still strictly below the given
                // one. For example, with ages 3, 6 and 9 and monthAge 9, it picks 6; an entry at
                // age 9 itself is never chosen.
                if (scoreBean.getMonthAge() < monthAge && scoreBean.getMonthAge() > findAge) {
                    findAge = scoreBean.getMonthAge();
                    item = scoreBean;
                }
            }
            // Returns a ratio, not a percent. For example, score 40 over total 50 gives 0.8. Float
            // division means a total of 0 yields Infinity or NaN instead of an exception.
            return item == null ? null : item.getScore() / item.getTotal();
        }

        public void setHistoryScore(List<HistoryScoreBean> historyScore) {
            this.historyScore = historyScore;
        }

        public static class HistoryScoreBean {
            private float score;
            private int monthAge;
            private float total;

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public int getMonthAge() {
                return monthAge;
            }

            public void setMonthAge(int monthAge) {
                this.monthAge = monthAge;
            }

            public float getTotal() {
                return total;
            }

            public void setTotal(float total) {
                this.total = total;
            }
        }
    }
}

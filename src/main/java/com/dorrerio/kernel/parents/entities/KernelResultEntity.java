/*
 * Holds one evaluation result for a baby together with share data, cover images, current
 * evaluations and past history. getHistorys reads the history entries and their nested evaluations
 * to build a flat series of month-age and kernel-age points for one evaluation type. HistoryBean
 * serves both as a history entry with its own evaluation list and as an output point built with
 * the two-argument constructor and no list.
 */
package com.dorrerio.kernel.parents.entities;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class KernelResultEntity {

    private BabyInfoBean babyInfo;
    private int monthAge;
    private String evaluateDetails;
    private long iqResult;
    private ShareInfoEntity shareInfo;
    private List<EvaluationBean> evaluation;
    private List<HistoryBean> history;
    private String cover;
    private String coverBottom;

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

    public long getIqResult() {
        return iqResult;
    }

    public void setIqResult(long iqResult) {
        this.iqResult = iqResult;
    }

    public ShareInfoEntity getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    public List<EvaluationBean> getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(List<EvaluationBean> evaluation) {
        this.evaluation = evaluation;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /**
     * For each history entry, the month age paired with the kernel age of the first evaluation of the given type.
     */
    public List<HistoryBean> getHistorys(String type) {
        // Builds a new list on each call and appends entries in history order, so the series keeps
        // that order.
        List<HistoryBean> list = new ArrayList<>();
        // history and each entry's evaluation list must be non-null, or the loops throw
        // NullPointerException; an empty history gives an empty list.
        for (HistoryBean history : history) {
            for (HistoryBean.EvaluationBeanX bean : history.getEvaluation()) {
                // TextUtils.equals is null-safe, so a null type matches only evaluations whose
                // type is also null. Example: an entry for month 6 with evaluations a: 5 and b: 7
                // and an entry for month 12 with only b: 10 give, for type a, the single point (6,
                // 5), and month 12 is skipped.
                if (TextUtils.equals(type, bean.type)) {
                    // The new point carries only monthAge and kernelAge, and its evaluation list
                    // stays null.
                    list.add(new HistoryBean(history.getMonthAge(), bean.getKernelAge()));
                    // Stops at the first match, so if one entry holds the same type twice, only
                    // the earlier kernel age is used.
                    break;
                }
            }
        }
        return list;
    }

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

    /**
     * Baby identity and photo strings with a birthday as a long; there is no constructor, so every
     * field starts unset.
     */
    public static class BabyInfoBean {

        private String babyCode;
        private String babyPhoto;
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
     * One current evaluation pairing an int kernel age with a type string; its constructor sets
     * both, and it declares no no-arg constructor.
     */
    public static class EvaluationBean {

        private int kernelAge;
        private String type;

        public EvaluationBean(int kernelAge, String type) {
            this.kernelAge = kernelAge;
            this.type = type;
        }

        public int getKernelAge() {
            return kernelAge;
        }

        public void setKernelAge(int kernelAge) {
            this.kernelAge = kernelAge;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Only the two-argument constructor exists, so an instance starts with a null evaluation list
     * until setEvaluation is called.
     */
    public static class HistoryBean {

        private long monthAge;
        private long kernelAge;
        private List<EvaluationBeanX> evaluation;

        public HistoryBean(long monthAge, long kernelAge) {
            this.monthAge = monthAge;
            this.kernelAge = kernelAge;
        }

        public long getMonthAge() {
            return monthAge;
        }

        public void setMonthAge(long monthAge) {
            this.monthAge = monthAge;
        }

        public long getKernelAge() {
            return kernelAge;
        }

        public void setKernelAge(long kernelAge) {
            this.kernelAge = kernelAge;
        }

        public List<EvaluationBeanX> getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(List<EvaluationBeanX> evaluation) {
            this.evaluation = evaluation;
        }

        /**
         * Nested evaluation of a history entry; unlike EvaluationBean its kernel age is a long,
         * which getHistorys copies straight into a HistoryBean.
         */
        public static class EvaluationBeanX {

            private String type;
            private long kernelAge;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public long getKernelAge() {
                return kernelAge;
            }

            public void setKernelAge(long kernelAge) {
                this.kernelAge = kernelAge;
            }
        }
    }
}

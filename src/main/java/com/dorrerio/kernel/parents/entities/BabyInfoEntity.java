/*
 * Carries a baby's profile as delivered, plus a few derived views. One checks whether a trial
 * window counted from createTime covers a given day. Two others scan classInfo for the first entry
 * of a course classify to get a full-time expiry or an interest-course count. Both scans return 0
 * when the list is empty or has no matching entry.
 */
package com.dorrerio.kernel.parents.entities;

import android.text.TextUtils;

import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.Calendar;
import java.util.List;

public class BabyInfoEntity {
    private String babyPhoto;
    private String babyName;
    private long babyBirthday;
    private long integral;
    private long studyDays;
    private long studyCourseNumber;
    private String babyCode;
    private boolean beVip;
    private long createTime;
    private String babySex;
    /**
     * Searched by courseClassify name. Only the first entry of each classify is ever used.
     */
    private List<ClassInfoBean> classInfo;
    private boolean full;

    public String getBabyPhoto() {
        return babyPhoto;
    }

    public void setBabyPhoto(String babyPhoto) {
        this.babyPhoto = babyPhoto;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public long getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(long babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public long getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(long studyDays) {
        this.studyDays = studyDays;
    }

    public long getStudyCourseNumber() {
        return studyCourseNumber;
    }

    public void setStudyCourseNumber(long studyCourseNumber) {
        this.studyCourseNumber = studyCourseNumber;
    }

    public String getBabyCode() {
        return babyCode;
    }

    public void setBabyCode(String babyCode) {
        this.babyCode = babyCode;
    }

    public boolean isBeVip() {
        return beVip;
    }

    public void setBeVip(boolean beVip) {
        this.beVip = beVip;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBabySex() {
        return babySex;
    }

    public void setBabySex(String babySex) {
        this.babySex = babySex;
    }

    public List<ClassInfoBean> getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(List<ClassInfoBean> classInfo) {
        this.classInfo = classInfo;
    }

    public boolean getFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    /**
     * Returns false outright when experienceDay is zero or negative. Otherwise the window runs
     * from TimeUtil's day start for createTime to its day end for the date experienceDay - 1
     * calendar days later. Example: experienceDay 1 covers only the creation day, and
     * experienceDay 3 with creation on day D covers D through D+2.
     */
    public boolean beValidityExperience(int experienceDay, long showTime) {
        boolean result = false;
        if (experienceDay > 0) {
            long startTime = TimeUtil.getDayStartTimeMilliseconds(createTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(createTime);
            calendar.add(Calendar.DAY_OF_MONTH, experienceDay - 1);
            long endTime = TimeUtil.getDayEndTimeMilliseconds(calendar.getTimeInMillis());
            // Builds the compared moment from the calendar date of showTime and the current clock
            // time, formatted as "date time" and parsed back. The time-of-day part of showTime is
            // therefore ignored.
            long realCompareTime = TimeUtil.ymdFullTimeToLong(String.format("%s %s", TimeUtil.getYMdTime(showTime), TimeUtil.getHmssTime(System.currentTimeMillis())));
            result = realCompareTime >= startTime && realCompareTime <= endTime;
        }
        return result;
    }

    /**
     * When getExpireTime gives a value above 0, returns a label holding that date formatted by the
     * app's own TimeUtil. Otherwise returns a fixed message, so a matching entry whose expireTime
     * is 0 reads the same as no entry.
     */
    public String getExpireText() {
        long expireTime = getExpireTime();
        if (expireTime > 0) {
            return String.format("全日制到期时间：%s", com.dorrerio.kernel.parents.utils.TimeUtil.getYmdTimeItalic(expireTime));
        } else {
            return "暂未报名全日制课程";
        }
    }

    /**
     * Returns the expireTime of the first classInfo entry whose classify equals FULLTIME, or 0
     * when CommonUtil.isNotEmpty rejects the list or nothing matches.
     */
    private long getExpireTime() {
        if (CommonUtil.isNotEmpty(classInfo)) {
            for (ClassInfoBean classInfoBean : classInfo) {
                // TextUtils.equals handles a null courseClassify, and that entry simply fails to
                // match, because the enum name is never null.
                if (TextUtils.equals(Constants.BabyCourseClassify.FULLTIME.name(), classInfoBean.getCourseClassify())) {
                    return classInfoBean.getExpireTime();
                }
            }
        }
        return 0;
    }

    /**
     * Same first-match scan as getExpireTime, but for INTEREST. It returns that entry's
     * courseNumber, or 0 when none is found.
     */
    public int getCourseNum() {
        if (CommonUtil.isNotEmpty(classInfo)) {
            for (ClassInfoBean classInfoBean : classInfo) {
                if (TextUtils.equals(Constants.BabyCourseClassify.INTEREST.name(), classInfoBean.getCourseClassify())) {
                    return classInfoBean.getCourseNumber();
                }
            }
        }
        return 0;
    }

    /**
     * One class enrolment entry. courseClassify is compared against BabyCourseClassify enum names.
     */
    public static class ClassInfoBean {
        private String courseClassify;
        private int courseNumber;
        private long expireTime;

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getCourseClassify() {
            return courseClassify;
        }

        public void setCourseClassify(String courseClassify) {
            this.courseClassify = courseClassify;
        }

        public int getCourseNumber() {
            return courseNumber;
        }

        public void setCourseNumber(int courseNumber) {
            this.courseNumber = courseNumber;
        }
    }


}

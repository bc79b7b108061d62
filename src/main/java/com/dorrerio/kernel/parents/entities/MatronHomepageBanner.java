/*
 * Holds the homepage banner state for one baby: a membership flag and expiry, baby details, a
 * creation time with a validity length in days, and a list of growth-plan items.
 * beValidityExperience tests whether a given day falls inside the validity window that starts on
 * the creation day. Both the banner and its nested GrowpInfoBean are Parcelable, and each writes
 * and reads its fields in one fixed order through a protected Parcel constructor and a CREATOR.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.Calendar;
import java.util.List;

public class MatronHomepageBanner implements Parcelable {

    private boolean beVip;
    private long vipExpireTime;
    private String babyName;
    private long babyBirthday;
    private String babyCode;
    private String babyPhoto;
    private long createTime;
    private int validity;
    private List<GrowpInfoBean> growpInfo;

    /**
     * Copies only name, birthday, code and photo from babyInfo, which must be non-null. The
     * membership fields, createTime, validity and growpInfo keep their defaults, so
     * beValidityExperience returns false until validity is set above 0.
     */
    public MatronHomepageBanner(BabyInfoEntity babyInfo) {
        babyName = babyInfo.getBabyName();
        babyBirthday = babyInfo.getBabyBirthday();
        babyCode = babyInfo.getBabyCode();
        babyPhoto = babyInfo.getBabyPhoto();
    }

    /**
     * Whether the given day, at the current time of day, lies within the
     * validity days counted from the creation day.
     */
    public boolean beValidityExperience(long timeStamp) {
        // A validity of zero or less means there is no window, so any timestamp gives false.
        if (validity > 0) {
            long startTime = TimeUtil.getDayStartTimeMilliseconds(createTime);
            Calendar exprireCalendar = Calendar.getInstance();
            exprireCalendar.setTimeInMillis(createTime);
            // Adds validity - 1 days because the creation day counts as day one. Calendar.add
            // carries into the next month, so a banner created on day 30 of a 31-day month with
            // validity 3 ends on day 1 of the next month.
            exprireCalendar.add(Calendar.DAY_OF_MONTH, validity - 1);
            long endTime = TimeUtil.getDayEndTimeMilliseconds(exprireCalendar.getTimeInMillis());

            // Takes the date of timeStamp and the current time of day, joins them as text and
            // parses the result, so the time of day in timeStamp is replaced and only its day
            // matters. With both bounds inclusive, for validity 3 and creation on day 10, a
            // timeStamp anywhere on day 12 passes and one on day 13 fails.
            long cTime = TimeUtil.ymdFullTimeToLong(String.format("%s %s", TimeUtil.getYMdTime(timeStamp),
                    TimeUtil.getHmssTime(System.currentTimeMillis())));

            return cTime >= startTime && cTime <= endTime;
        } else {
            return false;
        }

    }

    public boolean isBeVip() {
        return beVip;
    }

    public void setBeVip(boolean beVip) {
        this.beVip = beVip;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public List<GrowpInfoBean> getGrowpInfo() {
        return growpInfo;
    }

    public void setGrowpInfo(List<GrowpInfoBean> growpInfo) {
        this.growpInfo = growpInfo;
    }

    /**
     * The no-arg constructor leaves every field at its default, with growpInfo null.
     */
    public MatronHomepageBanner() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and read back in the same order by the Parcel
        // constructor, so any field that is added or moved must change both places together.
        dest.writeByte(this.beVip ? (byte) 1 : (byte) 0);
        dest.writeLong(this.vipExpireTime);
        dest.writeString(this.babyName);
        dest.writeLong(this.babyBirthday);
        dest.writeString(this.babyCode);
        dest.writeString(this.babyPhoto);
        dest.writeLong(this.createTime);
        dest.writeInt(this.validity);
        // writeTypedList pairs with createTypedArrayList and GrowpInfoBean.CREATOR on the read
        // side, and a null list is read back as null rather than as an empty list.
        dest.writeTypedList(this.growpInfo);
    }

    protected MatronHomepageBanner(Parcel in) {
        // Reads the byte back as true for any nonzero value, matching the 1 or 0 written for
        // beVip.
        this.beVip = in.readByte() != 0;
        this.vipExpireTime = in.readLong();
        this.babyName = in.readString();
        this.babyBirthday = in.readLong();
        this.babyCode = in.readString();
        this.babyPhoto = in.readString();
        this.createTime = in.readLong();
        this.validity = in.readInt();
        this.growpInfo = in.createTypedArrayList(GrowpInfoBean.CREATOR);
    }

    public static final Creator<MatronHomepageBanner> CREATOR = new Creator<MatronHomepageBanner>() {
        @Override
        public MatronHomepageBanner createFromParcel(Parcel source) {
            return new MatronHomepageBanner(source);
        }

        @Override
        public MatronHomepageBanner[] newArray(int size) {
            return new MatronHomepageBanner[size];
        }
    };

    /**
     * One growth-plan item: start and end times, a course detail string, a plan id and an observed
     * flag, parcelled in its own fixed order.
     */
    public static class GrowpInfoBean implements Parcelable {

        private long timeStart;
        private long timeEnd;
        private String courseDetail;
        private long growthPlanId;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the GrowpInfoBean Parcel constructor field by field, and
            // observed travels as a single byte.
            dest.writeLong(this.timeStart);
            dest.writeLong(this.timeEnd);
            dest.writeString(this.courseDetail);
            dest.writeLong(this.growthPlanId);
            dest.writeByte(this.observed ? (byte) 1 : (byte) 0);
        }

        public GrowpInfoBean() {
        }

        protected GrowpInfoBean(Parcel in) {
            this.timeStart = in.readLong();
            this.timeEnd = in.readLong();
            this.courseDetail = in.readString();
            this.growthPlanId = in.readLong();
            this.observed = in.readByte() != 0;
        }

        public static final Creator<GrowpInfoBean> CREATOR = new Creator<GrowpInfoBean>() {
            @Override
            public GrowpInfoBean createFromParcel(Parcel source) {
                return new GrowpInfoBean(source);
            }

            @Override
            public GrowpInfoBean[] newArray(int size) {
                return new GrowpInfoBean[size];
            }
        };
    }
}

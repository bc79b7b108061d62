/*
 * Represents one vaccine entry that Android can pass inside a Parcel and that sorts by monthAge.
 * The Parcel constructor and writeToParcel must keep the same field order: name, monthAge,
 * vaccineId, the vaccination flag as one byte, then imge.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class BabyVaccineEntity implements Parcelable, Comparable<BabyVaccineEntity> {
    private String vaccineName;
    private long monthAge;
    private long vaccineId;
    private boolean beVaccination;
    private String imge;

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel has no field tags, so
     * reordering either side shifts every later value.
     */
    protected BabyVaccineEntity(Parcel in) {
        vaccineName = in.readString();
        monthAge = in.readLong();
        vaccineId = in.readLong();
        // The flag is stored as a byte. Any non-zero byte reads as true.
        beVaccination = in.readByte() != 0;
        imge = in.readString();
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public void setVaccineName(String vaccineName) {
        this.vaccineName = vaccineName;
    }

    public long getMonthAge() {
        return monthAge;
    }

    public void setMonthAge(long monthAge) {
        this.monthAge = monthAge;
    }

    public long getVaccineId() {
        return vaccineId;
    }

    public void setVaccineId(long vaccineId) {
        this.vaccineId = vaccineId;
    }

    public boolean isBeVaccination() {
        return beVaccination;
    }

    public void setBeVaccination(boolean beVaccination) {
        this.beVaccination = beVaccination;
    }

    public String getImge() {
        return imge;
    }

    public void setImge(String imge) {
        this.imge = imge;
    }

    /**
     * Rebuilds entries through the protected Parcel constructor. newArray only allocates an array
     * of nulls.
     */
    public static final Creator<BabyVaccineEntity> CREATOR = new Creator<BabyVaccineEntity>() {
        @Override
        public BabyVaccineEntity createFromParcel(Parcel in) {
            return new BabyVaccineEntity(in);
        }

        @Override
        public BabyVaccineEntity[] newArray(int size) {
            return new BabyVaccineEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vaccineName);
        dest.writeLong(monthAge);
        dest.writeLong(vaccineId);
        dest.writeByte((byte) (beVaccination ? 1 : 0));
        dest.writeString(imge);
    }

    @Override
    public int compareTo(BabyVaccineEntity o) {
        // Sorts ascending by monthAge, and entries with equal monthAge compare as 0. Long.compare
        // gives the sign without subtracting, so extreme values cannot overflow.
        return Long.compare(getMonthAge(), o.getMonthAge());
    }
}

package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One meal of the day's recipes. Passed to the detail screen in a Bundle, so it is Parcelable; the
 * parcel constructor reads fields in the order writeToParcel writes them. Times are epoch millis;
 * images are urls.
 */
public class RecipesListEntity implements Parcelable {
    private long timeStart;
    private long timeEnd;
    private String planContent;
    private List<String> images;

    public RecipesListEntity() {
    }

    protected RecipesListEntity(Parcel in) {
        timeStart = in.readLong();
        timeEnd = in.readLong();
        planContent = in.readString();
        images = in.createStringArrayList();
    }

    public static final Creator<RecipesListEntity> CREATOR = new Creator<RecipesListEntity>() {
        @Override
        public RecipesListEntity createFromParcel(Parcel in) {
            return new RecipesListEntity(in);
        }

        @Override
        public RecipesListEntity[] newArray(int size) {
            return new RecipesListEntity[size];
        }
    };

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

    public String getPlanContent() {
        return planContent;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeStart);
        dest.writeLong(timeEnd);
        dest.writeString(planContent);
        dest.writeStringList(images);
    }
}

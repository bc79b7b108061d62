/*
 * Represents one selectable row with a title, a content string and a selected flag that starts
 * false, and can be passed through a Parcel. The public constructor sets content and title and
 * leaves the flag false. writeToParcel writes the flag, then content, then title, and the Parcel
 * constructor reads them back in that same order.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectItemEntity implements Parcelable {
    private String title;
    private boolean beSelected = false;
    private String content;

    /**
     * Reads the flag, then content, then title, matching writeToParcel even though title is
     * declared first; declaration order plays no part in the Parcel format.
     */
    protected SelectItemEntity(Parcel in) {
        beSelected = in.readByte() != 0;
        content = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as a single byte, 1 when selected and 0 otherwise.
        dest.writeByte((byte) (beSelected ? 1 : 0));
        dest.writeString(content);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectItemEntity> CREATOR = new Creator<SelectItemEntity>() {
        @Override
        public SelectItemEntity createFromParcel(Parcel in) {
            return new SelectItemEntity(in);
        }

        @Override
        public SelectItemEntity[] newArray(int size) {
            return new SelectItemEntity[size];
        }
    };

    /**
     * Takes content before title, the reverse of the field declarations, so callers must pass them
     * in that order.
     */
    public SelectItemEntity(String content, String title) {
        this.content = content;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isBeSelected() {
        return beSelected;
    }

    public void setBeSelected(boolean beSelected) {
        this.beSelected = beSelected;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

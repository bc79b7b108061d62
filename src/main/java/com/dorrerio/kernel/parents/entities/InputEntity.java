/*
 * Carries the settings of a text input screen across an Android Bundle. A no-argument or
 * six-argument constructor builds it, writeToParcel flattens the six fields, and CREATOR rebuilds
 * a copy through the protected parcel constructor. Strings go through Parcel.writeString and
 * readString, which carry null, so a null text or hint survives the trip.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings for the generic text input screen, passed in a Bundle and therefore Parcelable; the
 * parcel constructor reads fields in the order writeToParcel writes them. maxLength <= 0 means no
 * limit; text may be null.
 */
public class InputEntity implements Parcelable {
    private int inputType;
    private int maxLength;
    private String title;
    private String text;
    private String hint;
    private int showLines;

    public InputEntity() {
    }

    /**
     * The length comes first: every caller of InputActivity.start passes the length before the
     * input type (e.g. 20, InputType.TYPE_CLASS_TEXT).
     */
    public InputEntity(int maxLength, int inputType, String title, String text, String hint, int showLines) {
        this.inputType = inputType;
        this.maxLength = maxLength;
        this.title = title;
        this.text = text;
        this.hint = hint;
        this.showLines = showLines;
    }

    /**
     * The parcel constructor reads int, int, three strings and then int. A new field must go at
     * the same position in both this constructor and writeToParcel, or every later value shifts
     * into the wrong field.
     */
    protected InputEntity(Parcel in) {
        inputType = in.readInt();
        maxLength = in.readInt();
        title = in.readString();
        text = in.readString();
        hint = in.readString();
        showLines = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a Parcelable from a Parcel, so it
     * must stay public static final and keep that name.
     */
    public static final Creator<InputEntity> CREATOR = new Creator<InputEntity>() {
        @Override
        public InputEntity createFromParcel(Parcel in) {
            return new InputEntity(in);
        }

        @Override
        public InputEntity[] newArray(int size) {
            return new InputEntity[size];
        }
    };

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getShowLines() {
        return showLines;
    }

    public void setShowLines(int showLines) {
        this.showLines = showLines;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(inputType);
        dest.writeInt(maxLength);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(hint);
        dest.writeInt(showLines);
    }
}

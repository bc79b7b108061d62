/*
 * Pairs a map of search content with a flag that starts true, and passes both through a Parcel.
 * writeToParcel writes the flag as one byte and then the map, and the Parcel constructor reads
 * them back in that order. Map values must be types that Parcel can write.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class SearchMapEntity implements Parcelable {
    /**
     * Both public constructors leave this true; only the setter or a Parcel read holding a zero
     * byte makes it false.
     */
    private boolean beSearch = true;
    private Map<String, Object> content;

    public SearchMapEntity() {
    }

    public SearchMapEntity(Map<String, Object> content) {
        this.content = content;
    }

    /**
     * Reads beSearch and content in the order writeToParcel writes them.
     */
    protected SearchMapEntity(Parcel in) {
        this.beSearch = in.readByte() != 0;
        // readHashMap always yields a HashMap, whatever Map type was written. It uses this class's
        // loader to resolve any custom value classes.
        this.content = in.readHashMap(getClass().getClassLoader());
    }

    public static final Creator<SearchMapEntity> CREATOR = new Creator<SearchMapEntity>() {
        @Override
        public SearchMapEntity createFromParcel(Parcel in) {
            return new SearchMapEntity(in);
        }

        @Override
        public SearchMapEntity[] newArray(int size) {
            return new SearchMapEntity[size];
        }
    };

    public boolean isBeSearch() {
        return beSearch;
    }

    public void setBeSearch(boolean beSearch) {
        this.beSearch = beSearch;
    }

    public Map<String, Object> getContent() {
        return content;
    }

    public void setContent(Map<String, Object> content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as byte 1 or 0; the constructor treats any nonzero byte as true.
        dest.writeByte(this.beSearch ? (byte) 1 : (byte) 0);
        dest.writeMap(this.content);
    }
}

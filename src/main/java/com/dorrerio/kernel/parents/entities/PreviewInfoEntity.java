package com.dorrerio.kernel.parents.entities;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One image for the preview viewer: its url, the on-screen bounds of the thumbnail it opens from
 * (may be null) and an optional id (0 when not set). The viewer parcels the list, so all three
 * fields are parcelled, in the order writeToParcel writes them.
 */
public class PreviewInfoEntity implements IThumbViewInfo, Parcelable {
    private String url;
    private Rect bounds;
    private long id;

    public PreviewInfoEntity() {
    }

    public PreviewInfoEntity(String url, Rect bounds) {
        this.url = url;
        this.bounds = bounds;
    }

    protected PreviewInfoEntity(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
        id = in.readLong();
    }

    public static final Creator<PreviewInfoEntity> CREATOR = new Creator<PreviewInfoEntity>() {
        @Override
        public PreviewInfoEntity createFromParcel(Parcel in) {
            return new PreviewInfoEntity(in);
        }

        @Override
        public PreviewInfoEntity[] newArray(int size) {
            return new PreviewInfoEntity[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Images only; there is never a video.
     */
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
        dest.writeLong(id);
    }
}

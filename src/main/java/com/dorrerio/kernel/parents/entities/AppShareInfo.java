/*
 * Carries the title, text and link for a share action and hands them out through ShareEntity, with
 * a fixed default whenever the stored field is null or empty. It is also Parcelable: writeToParcel
 * and the Parcel constructor move the three raw strings in the same order. A parcelled copy
 * therefore still holds any empty fields and applies the same defaults when read.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorrerio.kernel.parents.R;
import com.product.library.social.ShareEntity;

public class AppShareInfo implements Parcelable, ShareEntity {

    private String shareTitle;
    private String shareContent;
    private String shareLink;

    /**
     * No remote or array image is offered; the only image this entity supplies is the launcher
     * icon resource id from getShareImageData.
     */
    @Override
    public String getShareImageUrl() {
        return null;
    }

    @Override
    public String[] getShareImageArray() {
        return null;
    }

    @Override
    public String getShareTitle() {
        return !TextUtils.isEmpty(shareTitle) ? shareTitle : "示例应用";
    }

    @Override
    public String getShareText() {
        return !TextUtils.isEmpty(shareContent) ? shareContent : "分享示例应用App给你";
    }

    @Override
    public String getShareTitleUrl() {
        // With no link the result is a single space, not null or an empty string; getShareSiteUrl
        // uses the same fallback.
        return !TextUtils.isEmpty(shareLink) ? shareLink : " ";
    }

    @Override
    public String getShareSiteUrl() {
        return !TextUtils.isEmpty(shareLink) ? shareLink : " ";
    }

    @Override
    public Integer getShareImageData() {
        return R.mipmap.ic_launcher;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor, or values would
     * land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeString(this.shareLink);
    }

    public AppShareInfo() {
    }

    protected AppShareInfo(Parcel in) {
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.shareLink = in.readString();
    }

    public static final Parcelable.Creator<AppShareInfo> CREATOR = new Parcelable.Creator<AppShareInfo>() {
        @Override
        public AppShareInfo createFromParcel(Parcel source) {
            return new AppShareInfo(source);
        }

        @Override
        public AppShareInfo[] newArray(int size) {
            return new AppShareInfo[size];
        }
    };
}

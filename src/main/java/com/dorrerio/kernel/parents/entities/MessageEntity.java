package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A system message, also delivered as a push payload. Passed in Bundles, so it is Parcelable; the
 * parcel constructor reads fields in the order writeToParcel writes them. content may be HTML;
 * time is epoch millis.
 */
public class MessageEntity implements Parcelable {
    private long messageId;
    private String title;
    private String content;
    private String publishName;
    private long time;
    private boolean unRead;//是否未读
    private String relatedType;
    private long relatedId;
    private String relatedBabyCode;

    public MessageEntity() {
    }

    protected MessageEntity(Parcel in) {
        messageId = in.readLong();
        title = in.readString();
        content = in.readString();
        publishName = in.readString();
        time = in.readLong();
        unRead = in.readByte() != 0;
        relatedType = in.readString();
        relatedId = in.readLong();
        relatedBabyCode = in.readString();
    }

    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isUnRead() {
        return unRead;
    }

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }

    public String getRelatedType() {
        return relatedType;
    }

    public void setRelatedType(String relatedType) {
        this.relatedType = relatedType;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public String getRelatedBabyCode() {
        return relatedBabyCode;
    }

    public void setRelatedBabyCode(String relatedBabyCode) {
        this.relatedBabyCode = relatedBabyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(messageId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(publishName);
        dest.writeLong(time);
        dest.writeByte((byte) (unRead ? 1 : 0));
        dest.writeString(relatedType);
        dest.writeLong(relatedId);
        dest.writeString(relatedBabyCode);
    }
}

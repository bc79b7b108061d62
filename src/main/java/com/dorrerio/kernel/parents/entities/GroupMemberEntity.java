/*
 * Represents a chat group member with an IM identifier, nickname, name card, avatar and pinyin
 * string. It picks the name used when mentioning the member, builds the plain and @ forms of that
 * name, and derives an uppercase index letter for grouping. As a Parcelable, its writing and
 * reading must keep the same order for all five strings.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class GroupMemberEntity implements Parcelable {
    private String imIdentifier;
    private String nick;
    private String nameCard;
    private String avatar;
    /**
     * The public constructor does not set it, so it stays null until setPingYin is called, and
     * getAcronyms returns "#" until then.
     */
    private String pingYin;

    public GroupMemberEntity(String imIdentifier, String nick, String nameCard, String avatar) {
        this.imIdentifier = imIdentifier;
        this.nick = nick;
        this.nameCard = nameCard;
        this.avatar = avatar;
    }

    public String getImIdentifier() {
        return imIdentifier;
    }

    public void setImIdentifier(String imIdentifier) {
        this.imIdentifier = imIdentifier;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPingYin() {
        return pingYin;
    }

    public void setPingYin(String pingYin) {
        this.pingYin = pingYin;
    }

    public String getRemindName() {
        // Prefers the name card, then the nick, then the identifier, and treats empty and null
        // alike. Example: nameCard "" and nick "Amy" gives "Amy".
        return TextUtils.isEmpty(getNameCard()) ? TextUtils.isEmpty(getNick()) ? getImIdentifier() : getNick() : getNameCard();
    }

    public String getRemindText() {
        // Adds one trailing space to the chosen name, so "Amy" becomes "Amy ".
        return String.format("%s ", getRemindName());
    }

    public String getRemindAtText() {
        // Adds an @ prefix with no trailing space, so "Amy" becomes "@Amy".
        return String.format("@%s", getRemindName());
    }

    public String getAcronyms() {
        // Uppercases only the first character, so pingYin "zhang" gives "Z". An empty or null
        // value gives "#".
        return !TextUtils.isEmpty(pingYin) ? String.valueOf(pingYin.charAt(0)).toUpperCase() : "#";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imIdentifier);
        dest.writeString(this.nick);
        dest.writeString(this.nameCard);
        dest.writeString(this.avatar);
        dest.writeString(this.pingYin);
    }

    /**
     * Reads the five strings in the same order writeToParcel wrote them, pingYin last.
     */
    protected GroupMemberEntity(Parcel in) {
        this.imIdentifier = in.readString();
        this.nick = in.readString();
        this.nameCard = in.readString();
        this.avatar = in.readString();
        this.pingYin = in.readString();
    }

    public static final Creator<GroupMemberEntity> CREATOR = new Creator<GroupMemberEntity>() {
        @Override
        public GroupMemberEntity createFromParcel(Parcel source) {
            return new GroupMemberEntity(source);
        }

        @Override
        public GroupMemberEntity[] newArray(int size) {
            return new GroupMemberEntity[size];
        }
    };
}

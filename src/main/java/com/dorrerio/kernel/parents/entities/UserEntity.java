/*
 * Holds the signed-in user's account, contact, membership and messaging fields, plus at most one
 * linked child record, and makes all of it parcelable. The baby helpers hide the null check on
 * that child, so callers can ask about a baby code or school status without testing userBabys
 * first. Serialisation writes and reads eighteen values in one fixed order, with the child written
 * as a nested Parcelable. Any new field has to be added at the same position in both writeToParcel
 * and the Parcel constructor.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class UserEntity implements Parcelable {
    private boolean needFill;
    private boolean needApprove;
    private long userId;
    private String nick;
    private String avatar;
    private boolean hasWechat;
    private String mobile;
    private String wechatNo;
    private String sex;
    private long birthday;
    private String roleCode;
    private String account;
    private boolean beVip;
    private long expireTime;
    /**
     * A single child, despite the plural name. Null means no child is linked, and the helper
     * methods below treat that as "no baby".
     */
    private UserBabyEntity userBabys;
    private String imIdentifier;
    private String imUserSig;

    /**
     * Serialised last, so it can be read correctly only by a constructor that also reads it last.
     */
    private boolean beSchoolSign;


    public boolean isNeedFill() {
        return needFill;
    }

    public void setNeedFill(boolean needFill) {
        this.needFill = needFill;
    }

    public boolean isNeedApprove() {
        return needApprove;
    }

    public void setNeedApprove(boolean needApprove) {
        this.needApprove = needApprove;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isHasWechat() {
        return hasWechat;
    }

    public void setHasWechat(boolean hasWechat) {
        this.hasWechat = hasWechat;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isBeVip() {
        return beVip;
    }

    public void setBeVip(boolean beVip) {
        this.beVip = beVip;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public UserBabyEntity getUserBabys() {
        return userBabys;
    }

    public void setUserBabys(UserBabyEntity userBabys) {
        this.userBabys = userBabys;
    }

    public String getImIdentifier() {
        return imIdentifier;
    }

    public void setImIdentifier(String imIdentifier) {
        this.imIdentifier = imIdentifier;
    }

    public String getImUserSig() {
        return imUserSig;
    }

    public void setImUserSig(String imUserSig) {
        this.imUserSig = imUserSig;
    }

    /**
     * True only when a child exists and its code is neither null nor empty. A child object whose
     * babyCode is "" therefore counts as no baby.
     */
    public boolean hasBaby() {
        return userBabys != null && !TextUtils.isEmpty(userBabys.getBabyCode());
    }

    /**
     * Returns null both when there is no child and when the child has no code, so callers cannot
     * tell those cases apart from the result.
     */
    public String getBabyCode() {
        return userBabys != null ? userBabys.getBabyCode() : null;
    }

    /**
     * False when no child is linked, so it never throws on a missing baby.
     */
    public boolean babyHasSchool() {
        return userBabys != null && userBabys.isSchoolBaby();
    }

    public boolean isBeSchoolSign() {
        return beSchoolSign;
    }

    public void setBeSchoolSign(boolean beSchoolSign) {
        this.beSchoolSign = beSchoolSign;
    }

    public UserEntity() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor exactly. Strings and longs here are not
        // self-describing, so a mismatch silently misassigns values rather than failing.
        dest.writeByte(this.needFill ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needApprove ? (byte) 1 : (byte) 0);
        dest.writeLong(this.userId);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeByte(this.hasWechat ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobile);
        dest.writeString(this.wechatNo);
        dest.writeString(this.sex);
        dest.writeLong(this.birthday);
        dest.writeString(this.roleCode);
        dest.writeString(this.account);
        dest.writeByte(this.beVip ? (byte) 1 : (byte) 0);
        dest.writeLong(this.expireTime);
        // Writes the nested child with its own writeToParcel after a class marker. A null
        // userBabys is written as a null marker and comes back as null.
        dest.writeParcelable(this.userBabys, flags);
        dest.writeString(this.imIdentifier);
        dest.writeString(this.imUserSig);
        dest.writeByte(this.beSchoolSign ? (byte) 1 : (byte) 0);
    }

    protected UserEntity(Parcel in) {
        this.needFill = in.readByte() != 0;
        this.needApprove = in.readByte() != 0;
        this.userId = in.readLong();
        this.nick = in.readString();
        this.avatar = in.readString();
        this.hasWechat = in.readByte() != 0;
        this.mobile = in.readString();
        this.wechatNo = in.readString();
        this.sex = in.readString();
        this.birthday = in.readLong();
        this.roleCode = in.readString();
        this.account = in.readString();
        this.beVip = in.readByte() != 0;
        this.expireTime = in.readLong();
        // Uses UserBabyEntity's class loader so the nested type can be resolved when the parcel is
        // unpacked in another component or process.
        this.userBabys = in.readParcelable(UserBabyEntity.class.getClassLoader());
        this.imIdentifier = in.readString();
        this.imUserSig = in.readString();
        this.beSchoolSign = in.readByte() != 0;
    }

    /**
     * Public static CREATOR is how the framework recreates UserEntity from a Parcel or an array of
     * them.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}

/*
 * Holds a balance, a minimum withdrawal amount and a link, and implements Android Parcelable so it
 * can be written to and rebuilt from a Parcel. writeToParcel and the Parcel constructor must use
 * the same field order, and CREATOR is the entry point Parcelable requires for rebuilding.
 */
package com.dorrerio.kernel.parents.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class MyShareCountEnity implements Parcelable {

    private long balance;
    private long minWithdraw;
    private String generalizeLink;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getMinWithdraw() {
        return minWithdraw;
    }

    public void setMinWithdraw(long minWithdraw) {
        this.minWithdraw = minWithdraw;
    }

    public String getGeneralizeLink() {
        return generalizeLink;
    }

    public void setGeneralizeLink(String generalizeLink) {
        this.generalizeLink = generalizeLink;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes long, long, String. The protected constructor reads back in exactly this order,
        // so a new field must go in the same place in both.
        dest.writeLong(this.balance);
        dest.writeLong(this.minWithdraw);
        dest.writeString(this.generalizeLink);
    }

    public MyShareCountEnity() {
    }

    protected MyShareCountEnity(Parcel in) {
        this.balance = in.readLong();
        this.minWithdraw = in.readLong();
        this.generalizeLink = in.readString();
    }

    public static final Parcelable.Creator<MyShareCountEnity> CREATOR = new Parcelable.Creator<MyShareCountEnity>() {
        @Override
        public MyShareCountEnity createFromParcel(Parcel source) {
            return new MyShareCountEnity(source);
        }

        @Override
        public MyShareCountEnity[] newArray(int size) {
            return new MyShareCountEnity[size];
        }
    };
}

/*
 * Parcelable holder for one account entry on the "mine" screen, with five public fields.
 * writeToParcel writes them in the order string, string, int, string, string, and the Parcel
 * constructor reads them back in that same order. CREATOR rebuilds instances through that
 * constructor. A new field must go at the same position in both methods, or every later field is
 * read from the wrong slot.
 */
package com.velrodor.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的 => 我的账户的数据
 */
public class MineMyAccountEntity implements Parcelable {

    public String toUrl;
    public String accountName;
    /**
     * Written with writeInt, so a value that was never set travels as Java's default of 0.
     */
    public int loginStatus;
    public String cornerPicUrl;

    public String statisticsId;

    public MineMyAccountEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.toUrl);
        dest.writeString(this.accountName);
        dest.writeInt(this.loginStatus);
        dest.writeString(this.cornerPicUrl);
        dest.writeString(this.statisticsId);
    }

    protected MineMyAccountEntity(Parcel in) {
        this.toUrl = in.readString();
        this.accountName = in.readString();
        this.loginStatus = in.readInt();
        this.cornerPicUrl = in.readString();
        this.statisticsId = in.readString();
    }

    public static final Creator<MineMyAccountEntity> CREATOR = new Creator<MineMyAccountEntity>() {
        @Override
        public MineMyAccountEntity createFromParcel(Parcel source) {
            return new MineMyAccountEntity(source);
        }

        @Override
        public MineMyAccountEntity[] newArray(int size) {
            return new MineMyAccountEntity[size];
        }
    };
}

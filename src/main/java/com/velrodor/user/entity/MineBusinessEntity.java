/*
 * Parcelable record for one business entry: target URL, account name, login status, corner picture
 * URL and statistics id. writeToParcel writes these four strings and one int in a fixed order, and
 * the protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.velrodor.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MineBusinessEntity implements Parcelable {
    public MineBusinessEntity () {

    }

    /**
     * 跳转地址
     */
    public String toUrl;
    /**
     * 交易账户名称
     */
    public String accountName;
    /**
     * 登录状态
     */
    public int loginStatus;
    /**
     * 营业部角标地址
     */
    public String cornerPicUrl;
    /**
     * 埋点id
     */
    public String statisticsId;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toUrl);
        dest.writeString(accountName);
        dest.writeInt(loginStatus);
        dest.writeString(cornerPicUrl);
        dest.writeString(statisticsId);
    }

    /**
     * Reads in exactly the write order (string, string, int, string, string). Adding or reordering
     * a field means changing both methods together, or every later value is read from the wrong
     * slot.
     */
    protected MineBusinessEntity(Parcel in) {
        toUrl = in.readString();
        accountName = in.readString();
        loginStatus = in.readInt();
        cornerPicUrl = in.readString();
        statisticsId = in.readString();
    }


    public static final Creator<MineBusinessEntity> CREATOR = new Creator<MineBusinessEntity>() {
        @Override
        public MineBusinessEntity createFromParcel(Parcel in) {
            return new MineBusinessEntity(in);
        }

        @Override
        public MineBusinessEntity[] newArray(int size) {
            return new MineBusinessEntity[size];
        }
    };
}

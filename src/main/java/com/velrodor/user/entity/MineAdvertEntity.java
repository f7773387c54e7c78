/*
 * Parcelable holder for an advert slot's image URL, target URL and name. writeToParcel and the
 * Parcel constructor must handle the three strings in the same order (advertUrl, toURl, name), and
 * CREATOR rebuilds instances through that constructor.
 */
package com.velrodor.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告相关
 */
public class MineAdvertEntity implements Parcelable {

    public MineAdvertEntity() {

    }

    /**
     * 广告位图片地址
     */
    public String advertUrl;
    /**
     * 跳转地址
     */
    public String toURl;
    /**
     * 名称
     */
    public String name;

    protected MineAdvertEntity(Parcel in) {
        advertUrl = in.readString();
        toURl = in.readString();
        name = in.readString();
    }

    public static final Creator<MineAdvertEntity> CREATOR = new Creator<MineAdvertEntity>() {
        @Override
        public MineAdvertEntity createFromParcel(Parcel in) {
            return new MineAdvertEntity(in);
        }

        @Override
        public MineAdvertEntity[] newArray(int size) {
            return new MineAdvertEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(advertUrl);
        dest.writeString(toURl);
        dest.writeString(name);
    }
}

/*
 * Parcelable holder for one exclusive service entry, with six public fields. writeToParcel writes
 * them as string, string, string, int, string, string, and the Parcel constructor reads them in
 * that same order. CREATOR builds instances only through that constructor. Any added or reordered
 * field has to change in both methods together, or the values after it shift into the wrong
 * fields.
 */
package com.velrodor.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  我的适用专属服务信息 entity
 */
public class MineSpecialServcieEntity implements Parcelable {

    //服务图片
    public String servicePicUrl;
    //服务子名称
    public String serviceName;
    public String toUrl;
    public int loginStatus;
    public String serviceCornerPicUrl;

    public String statisticsId;

    public MineSpecialServcieEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.servicePicUrl);
        dest.writeString(this.serviceName);
        dest.writeString(this.toUrl);
        dest.writeInt(this.loginStatus);
        dest.writeString(this.serviceCornerPicUrl);
        dest.writeString(this.statisticsId);
    }

    /**
     * Read order must match writeToParcel exactly; it follows the field declaration order here.
     */
    protected MineSpecialServcieEntity(Parcel in) {
        this.servicePicUrl = in.readString();
        this.serviceName = in.readString();
        this.toUrl = in.readString();
        this.loginStatus = in.readInt();
        this.serviceCornerPicUrl = in.readString();
        this.statisticsId = in.readString();
    }

    public static final Creator<MineSpecialServcieEntity> CREATOR = new Creator<MineSpecialServcieEntity>() {
        @Override
        public MineSpecialServcieEntity createFromParcel(Parcel source) {
            return new MineSpecialServcieEntity(source);
        }

        @Override
        public MineSpecialServcieEntity[] newArray(int size) {
            return new MineSpecialServcieEntity[size];
        }
    };
}

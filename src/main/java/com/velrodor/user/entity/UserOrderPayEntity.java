/*
 * Parcelable order-payment description with seven public fields. The parcel order differs from the
 * declaration order: orderId, title, price, iconResId, imgUrl, orderType, days. The protected
 * Parcel constructor reads them back in exactly that sequence. CREATOR uses that constructor, and
 * the public no-argument constructor is for callers that fill the fields directly.
 */
package com.velrodor.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserOrderPayEntity implements Parcelable{

    public int orderType;
    public String orderId;
    public String title;
    public float price;
    public int days;
    public int iconResId;
    public String imgUrl;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(orderId);
        parcel.writeString(title);
        parcel.writeFloat(price);
        parcel.writeInt(iconResId);
        parcel.writeString(imgUrl);
        parcel.writeInt(orderType);
        parcel.writeInt(days);
    }

    /**
     * Must mirror writeToParcel's order, not the field order; swapping orderType and days here
     * would silently exchange their values.
     */
    protected UserOrderPayEntity(Parcel in) {
        orderId = in.readString();
        title = in.readString();
        price = in.readFloat();
        iconResId = in.readInt();
        imgUrl = in.readString();
        orderType = in.readInt();
        days = in.readInt();
    }

    public static final Creator<UserOrderPayEntity> CREATOR = new Creator<UserOrderPayEntity>() {
        @Override
        public UserOrderPayEntity createFromParcel(Parcel in) {
            return new UserOrderPayEntity(in);
        }

        @Override
        public UserOrderPayEntity[] newArray(int size) {
            return new UserOrderPayEntity[size];
        }
    };

    /**
     * Leaves every field at its Java default until the caller assigns it.
     */
    public UserOrderPayEntity(){
    }
}

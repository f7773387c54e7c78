/*
 * Carries a sign-in account as a Parcelable of nine strings. The parcel constructor reads fields
 * in the same order writeToParcel writes them. A field added to one method must go into the other
 * at the same position, or every later field is read into the wrong slot.
 */
package app.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account a QQ or WeChat sign-in returned: platform "qq" or "wx", ids and profile. gender is
 * "1" for male.
 */
public class ShareResult implements Parcelable {
    public String platform;
    public String openId;
    public String unionId;
    public String nickName;
    public String gender;
    public String province;
    public String city;
    public String country;
    public String avatar;

    /**
     * An empty account; every field stays null until filled.
     */
    public ShareResult() {
    }

    protected ShareResult(Parcel in) {
        platform = in.readString();
        openId = in.readString();
        unionId = in.readString();
        nickName = in.readString();
        gender = in.readString();
        province = in.readString();
        city = in.readString();
        country = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform);
        dest.writeString(openId);
        dest.writeString(unionId);
        dest.writeString(nickName);
        dest.writeString(gender);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written.
        return 0;
    }

    /**
     * Rebuilds instances from a parcel, as the Parcelable contract requires.
     */
    public static final Creator<ShareResult> CREATOR = new Creator<ShareResult>() {
        @Override
        public ShareResult createFromParcel(Parcel in) {
            return new ShareResult(in);
        }

        @Override
        public ShareResult[] newArray(int size) {
            return new ShareResult[size];
        }
    };
}

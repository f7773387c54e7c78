/*
 * Carries the last login account between Android components as a Parcelable; the Parcel
 * constructor must read the three strings in the same order writeToParcel writes them, so the two
 * change together.
 */
package app.user.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account last used to log in: user id, the account name typed (or the phone), and its area
 * code. Parcel order is uid, account, areaCode.
 */
public class LinkedAccount implements Parcelable {
    public String uid;
    public String account;
    public String areaCode;

    public LinkedAccount() {
    }

    protected LinkedAccount(Parcel in) {
        this.uid = in.readString();
        this.account = in.readString();
        this.areaCode = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.account);
        dest.writeString(this.areaCode);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<LinkedAccount> CREATOR = new Creator<LinkedAccount>() {
        @Override
        public LinkedAccount createFromParcel(Parcel source) {
            return new LinkedAccount(source);
        }

        @Override
        public LinkedAccount[] newArray(int size) {
            return new LinkedAccount[size];
        }
    };
}

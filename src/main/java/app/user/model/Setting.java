package app.user.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel format is a selected flag byte and then the code id; the constructor reads them in this
 * same order.
 */
public class Setting implements Parcelable {
    public boolean selected;
    public String codeId;

    public Setting() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean is stored as a byte, 1 or 0, and read back as true for any non-zero value.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.codeId);
    }

    protected Setting(Parcel in) {
        this.selected = in.readByte() != 0;
        this.codeId = in.readString();
    }

    public static final Creator<Setting> CREATOR = new Creator<Setting>() {
        @Override
        public Setting createFromParcel(Parcel source) {
            return new Setting(source);
        }

        @Override
        public Setting[] newArray(int size) {
            return new Setting[size];
        }
    };
}

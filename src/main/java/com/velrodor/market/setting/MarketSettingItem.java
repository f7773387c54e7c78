/*
 * A parcelable setting row that holds a name, a numeric code, a value text, a position and several
 * flags. It can be built empty, from a name, from an IndexItem, or from a Parcel through CREATOR.
 * Only name, code, value, checked, locked and position go through the parcel. After a round trip,
 * selected and enabled return to their initial values of false and true.
 */
package com.velrodor.market.setting;

import android.os.Parcel;
import android.os.Parcelable;

import app.indexchart.IndexItem;

public class MarketSettingItem implements Parcelable {
    public String name;
    public int code;
    public String value;
    public boolean checked;
    public boolean selected = false;
    public boolean enabled = true;
    public boolean locked;
    public int position;

    public MarketSettingItem() {
    }

    public MarketSettingItem(String name, boolean locked) {
        this.name = name;
        this.selected = locked;
    }

    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.code);
        dest.writeString(this.value);
        // Booleans are written as one byte each, 1 or 0, and the Parcel constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static final Creator<MarketSettingItem> CREATOR = new Creator<MarketSettingItem>() {

        @Override
        public MarketSettingItem createFromParcel(Parcel source) {
            return new MarketSettingItem(source);
        }

        @Override
        public MarketSettingItem[] newArray(int size) {
            return new MarketSettingItem[size];
        }
    };

    /**
     * The fields must be read in exactly the order writeToParcel writes them: name, code, value,
     * checked, locked, position. Reordering either side shifts every later field.
     */
    protected MarketSettingItem(Parcel in) {
        this.name = in.readString();
        this.code = in.readInt();
        this.value = in.readString();
        this.checked = in.readByte() != 0;
        this.locked = in.readByte() != 0;
        this.position = in.readInt();
    }

    /**
     * Copies id, name and description from the index item and maps its visible flag to locked.
     * enabled is the negation of item.checked, so an index already checked there is disabled here.
     * The caller's check argument alone decides checked.
     */
    public MarketSettingItem(IndexItem item, boolean check) {
        code = item.indexId;
        name = item.indexName;
        selected = false;
        value = item.description;
        locked = item.visible;
        enabled = !item.checked;
        checked = check;
    }

}

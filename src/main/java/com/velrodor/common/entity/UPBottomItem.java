/*
 * Parcelable list item with a name, code, numeric id and selected flag. writeToParcel writes id,
 * name, code and then the flag as a byte. The parcel constructor used by CREATOR and
 * readFromParcel read the fields back in that same order, so the three must change together.
 * toList builds items from a string array and uses each index as the id.
 */
package com.velrodor.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UPBottomItem implements Parcelable {

    /**
     * Lets Android rebuild items and arrays from a Parcel through the protected constructor.
     */
    public static final Creator<UPBottomItem> CREATOR = new Creator<UPBottomItem>() {
        @Override
        public UPBottomItem createFromParcel(Parcel in) {
            return new UPBottomItem(in);
        }

        @Override
        public UPBottomItem[] newArray(int size) {
            return new UPBottomItem[size];
        }
    };
    private String name;
    private String code;
    private int id;
    /**
     * Selection state, sent through a parcel as one byte: 1 for true, 0 for false.
     */
    private boolean isChoose;//选中

    public UPBottomItem() {
    }


    public UPBottomItem(String name) {
        this.name = name;
    }

    public UPBottomItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public UPBottomItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Reads fields in write order: int id, name, code, then a byte where any non-zero value means
     * selected.
     */
    protected UPBottomItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        code = in.readString();
        isChoose = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Gives an empty list for null. For {"A","B"} it gives items A with id 0 and B with id 1, with
     * code left null and not selected.
     */
    public static List<UPBottomItem> toList(String[] vals) {
        List<UPBottomItem> list = new ArrayList<>();
        if (vals != null) {
            for (int i = 0; i < vals.length; i++) {
                list.add(new UPBottomItem(vals[i], i));
            }
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the parcel constructor and readFromParcel, or the values are
     * read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeByte((byte) (isChoose ? 1 : 0));
    }
    /**
     * Overwrites all four fields of this existing object in place, reading in the same order that
     * writeToParcel uses.
     */
    public void readFromParcel(Parcel dest) {
        id = dest.readInt();
        name = dest.readString();
        code = dest.readString();
        isChoose = dest.readByte() != 0;
    }

}

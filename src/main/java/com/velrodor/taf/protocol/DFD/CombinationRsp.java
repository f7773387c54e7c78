/*
 * Response record that can travel two ways: through the JCE encoder and decoder by tag (0 to 7),
 * and through an Android Parcel by position. The JCE path skips null strings and a null factorList
 * on write. The Parcel path writes every field in a fixed order and depends on the protected
 * Parcel constructor reading them back in that same order. CREATOR ties the Parcel path to that
 * constructor, so adding a field means changing writeToParcel and the constructor together.
 */
package com.velrodor.taf.protocol.DFD;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CombinationRsp extends JceStruct implements Parcelable {

    public int id;
    public String name;
    public String content;
    public String userId;
    public String condition;
    public int dateType;
    public String factorIds;
    public String factorList[];

    /**
     * A one-element array passed to readStringArray for tag 7; the static block sets its only slot
     * to "".
     */
    static String[] cache_factorList;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        id = jceInputStream.readInt(id, 0, false);
        name = jceInputStream.readString(1, false);
        content = jceInputStream.readString(2, false);
        userId = jceInputStream.readString(3, false);
        condition = jceInputStream.readString(4, false);
        dateType = jceInputStream.readInt(dateType, 5, false);
        factorIds = jceInputStream.readString(6, false);
        factorList = jceInputStream.readStringArray(cache_factorList, 7, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(id, 0);
        if (name != null) {
            jceOutputStream.writeString(name, 1);
        }
        if (content != null) {
            jceOutputStream.writeString(content, 2);
        }
        if (userId != null) {
            jceOutputStream.writeString(userId, 3);
        }
        if (condition != null) {
            jceOutputStream.writeString(condition, 4);
        }
        jceOutputStream.writeInt(dateType, 5);
        if (factorIds != null) {
            jceOutputStream.writeString(factorIds, 6);
        }
        if (factorList != null) {
            jceOutputStream.writeArray(factorList, 7);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public CombinationRsp() {
        this.id = 0;
        this.name = "";
        this.content = "";
        this.userId = "";
        this.condition = "";
        this.dateType = 0;
        this.factorIds = "";
        // factorList stays null by default, so a default instance writes tags 0 through 6 but not
        // tag 7.
        this.factorList = null;
    }

    public CombinationRsp(int id, String name, String content, String userId, String condition, int dateType, String factorIds, String[] factorList) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.userId = userId;
        this.condition = condition;
        this.dateType = dateType;
        this.factorIds = factorIds;
        this.factorList = factorList;
    }

    static {
        cache_factorList = new String[1];
        String empty = "";
        cache_factorList[0] = empty;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so the content flag mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeString(this.userId);
        dest.writeString(this.condition);
        dest.writeInt(this.dateType);
        dest.writeString(this.factorIds);
        // writeStringArray accepts null and createStringArray returns null for it, so a null
        // factorList comes back as null rather than as an empty array.
        dest.writeStringArray(this.factorList);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: int, four strings, int,
     * string, string array. Reordering either side shifts every later value.
     */
    protected CombinationRsp(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.content = in.readString();
        this.userId = in.readString();
        this.condition = in.readString();
        this.dateType = in.readInt();
        this.factorIds = in.readString();
        this.factorList = in.createStringArray();
    }

    /**
     * Android finds this static field by name when rebuilding instances from a Parcel. newArray
     * only allocates the array and leaves each slot null.
     */
    public static final Parcelable.Creator<CombinationRsp> CREATOR = new Parcelable.Creator<CombinationRsp>() {
        @Override
        public CombinationRsp createFromParcel(Parcel source) {
            return new CombinationRsp(source);
        }

        @Override
        public CombinationRsp[] newArray(int size) {
            return new CombinationRsp[size];
        }
    };
}

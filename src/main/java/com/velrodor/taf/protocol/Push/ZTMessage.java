/*
 * Represents one message-center entry as a tagged struct with eighteen fields at tags 0 through
 * 17, every one read as optional. readFrom and writeTo walk the tags in the same ascending order.
 * Integers are always written, while strings and the nested MsgInfo are written only when
 * non-null. Adding or reordering a field means changing the field list, the constructor, readFrom
 * and writeTo together.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ZTMessage extends JceStruct {
    public int iAppName = 0;
    public int iCategory = 0;
    public String sTitle = "";
    public String sSubType = "";
    public String sVersion = "";
    public String sIcon = "";
    public String sLink = "";
    public int iType = 0;
    public int unreadNum = 0;
    public MsgInfo stFirstMsgInfo = null;
    public String sCategoryName = "";
    public int iCategorySort = 0;
    public int eMessageRole = 0;
    public int iSerialNum = 0;
    public int iMsgCenterStat = 0;
    public String sIconBlack = "";
    public int iLoginStatus = 0;
    public int eSubMessageRole = 0;

    /**
     * Static sample passed to readStruct so it knows which struct type tag 9 holds. It is created
     * once when the class loads and is shared by every instance.
     */
    static MsgInfo cache_stFirstMsgInfo = new MsgInfo();
    static int cache_eMessageRole = 0;
    static int cache_eSubMessageRole = 0;

    public ZTMessage() {
    }

    /**
     * Stores every argument as given, including nulls. A null string or a null stFirstMsgInfo
     * simply drops its tag when the entry is encoded.
     */
    public ZTMessage(int iAppName, int iCategory, String sTitle, String sSubType, String sVersion, String sIcon
            , String sLink, int iType, int unreadNum, MsgInfo stFirstMsgInfo, String sCategoryName
            , int iCategorySort, int eMessageRole, int iSerialNum, int iMsgCenterStat, String sIconBlack
            , int iLoginStatus, int eSubMessageRole) {
        this.iAppName = iAppName;
        this.iCategory = iCategory;
        this.sTitle = sTitle;
        this.sSubType = sSubType;
        this.sVersion = sVersion;
        this.sIcon = sIcon;
        this.sLink = sLink;
        this.iType = iType;
        this.unreadNum = unreadNum;
        this.stFirstMsgInfo = stFirstMsgInfo;
        this.sCategoryName = sCategoryName;
        this.iCategorySort = iCategorySort;
        this.eMessageRole = eMessageRole;
        this.iSerialNum = iSerialNum;
        this.iMsgCenterStat = iMsgCenterStat;
        this.sIconBlack = sIconBlack;
        this.iLoginStatus = iLoginStatus;
        this.eSubMessageRole = eSubMessageRole;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iAppName = jceDecoder.readInt(this.iAppName, 0, false);
        this.iCategory = jceDecoder.readInt(this.iCategory, 1, false);
        // String reads take no default argument, so each string field is overwritten by the
        // decoder's result. Integer reads, by contrast, pass the current field value as their
        // default.
        this.sTitle = jceDecoder.readString(2, false);
        this.sSubType = jceDecoder.readString(3, false);
        this.sVersion = jceDecoder.readString(4, false);
        this.sIcon = jceDecoder.readString(5, false);
        this.sLink = jceDecoder.readString(6, false);
        this.iType = jceDecoder.readInt(this.iType, 7, false);
        this.unreadNum = jceDecoder.readInt(this.unreadNum, 8, false);
        // Tag 9 is read as optional with the shared static MsgInfo as its sample. stFirstMsgInfo
        // takes whatever readStruct returns.
        this.stFirstMsgInfo = jceDecoder.readStruct(cache_stFirstMsgInfo, 9, false);
        this.sCategoryName = jceDecoder.readString(10, false);
        this.iCategorySort = jceDecoder.readInt(this.iCategorySort, 11, false);
        this.eMessageRole = jceDecoder.readInt(this.eMessageRole, 12, false);
        this.iSerialNum = jceDecoder.readInt(this.iSerialNum, 13, false);
        this.iMsgCenterStat = jceDecoder.readInt(this.iMsgCenterStat, 14, false);
        this.sIconBlack = jceDecoder.readString(15, false);
        this.iLoginStatus = jceDecoder.readInt(this.iLoginStatus, 16, false);
        this.eSubMessageRole = jceDecoder.readInt(this.eSubMessageRole, 17, false);
        // The value endRead returns is stored so that the next writeTo hands the same setting to
        // the encoder before writing any tag.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iAppName, 0);
        jceEncoder.writeInt(this.iCategory, 1);
        if (this.sTitle != null) {
            jceEncoder.writeString(this.sTitle, 2);
        }
        if (this.sSubType != null) {
            jceEncoder.writeString(this.sSubType, 3);
        }
        if (this.sVersion != null) {
            jceEncoder.writeString(this.sVersion, 4);
        }
        if (this.sIcon != null) {
            jceEncoder.writeString(this.sIcon, 5);
        }
        if (this.sLink != null) {
            jceEncoder.writeString(this.sLink, 6);
        }
        jceEncoder.writeInt(this.iType, 7);
        jceEncoder.writeInt(this.unreadNum, 8);
        // When stFirstMsgInfo is null, tag 9 is left out. Tag 8 is then followed directly by tag
        // 10 in the output.
        if (this.stFirstMsgInfo != null) {
            jceEncoder.writeStruct(this.stFirstMsgInfo, 9);
        }
        if (this.sCategoryName != null) {
            jceEncoder.writeString(this.sCategoryName, 10);
        }
        jceEncoder.writeInt(this.iCategorySort, 11);
        jceEncoder.writeInt(this.eMessageRole, 12);
        jceEncoder.writeInt(this.iSerialNum, 13);
        jceEncoder.writeInt(this.iMsgCenterStat, 14);
        if (this.sIconBlack != null) {
            jceEncoder.writeString(this.sIconBlack, 15);
        }
        jceEncoder.writeInt(this.iLoginStatus, 16);
        jceEncoder.writeInt(this.eSubMessageRole, 17);
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int n) {
    }
}

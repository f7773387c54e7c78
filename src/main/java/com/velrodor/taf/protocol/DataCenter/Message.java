/*
 * Message holds thirteen fields as a tagged record. readFrom fills them from a JceDecoder and
 * writeTo sends them to a JceEncoder, with each field bound to a fixed tag from 0 to 12. Both
 * methods walk the tags in the same ascending order, so a field's tag number, not its place in the
 * declaration list, fixes where it sits in the encoded data. The precision value that endRead
 * returns is kept on the object and given back to the encoder at the start of writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Message extends JceStruct {
    static int cache_eMessageRole;
    public String sCategoryName;
    public String sIcon;
    public String sIcon_dark;
    public String sLink;
    public String sSubType;
    public String sTitle;
    public String sVersion;
    public int iAppName;
    public int iCategory;
    public int iCategorySort;
    public int iSerialNum;
    public int iType;
    public int eMessageRole;

    /**
     * Strings start as empty rather than null, so an object built here and then encoded writes all
     * thirteen tags, and none of the null checks in writeTo skip anything.
     */
    public Message() {
        this.iAppName = 0;
        this.iCategory = 0;
        this.sTitle = "";
        this.sSubType = "";
        this.sVersion = "";
        this.sIcon = "";
        this.sLink = "";
        this.iType = 0;
        this.sCategoryName = "";
        this.iCategorySort = 0;
        this.eMessageRole = 0;
        this.iSerialNum = 0;
        this.sIcon_dark = "";
    }

    /**
     * Parameters follow tag order rather than field declaration order: the third argument is
     * sTitle (tag 2) and the last is sIcon_dark (tag 12), so positional calls must keep that
     * sequence.
     */
    public Message(int iAppName, int iCategory, String sTitle, String sSubType, String sVersion, String sIcon, String sLink, int iType, String sCategoryName, int iCategorySort, int eMessageRole, int iSerialNum, String sIcon_dark) {
        this.iAppName = iAppName;
        this.iCategory = iCategory;
        this.sTitle = sTitle;
        this.sSubType = sSubType;
        this.sVersion = sVersion;
        this.sIcon = sIcon;
        this.sLink = sLink;
        this.iType = iType;
        this.sCategoryName = sCategoryName;
        this.iCategorySort = iCategorySort;
        this.eMessageRole = eMessageRole;
        this.iSerialNum = iSerialNum;
        this.sIcon_dark = sIcon_dark;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        // Marks the start of the fields; nothing is reset.
        jceDecoder.beginRead();
        // Each int read passes the field's current value along with the tag and false as its last
        // argument. The string reads take no current value and store whatever the decoder returns.
        this.iAppName = jceDecoder.readInt(this.iAppName, 0, false);
        this.iCategory = jceDecoder.readInt(this.iCategory, 1, false);
        this.sTitle = jceDecoder.readString(2, false);
        this.sSubType = jceDecoder.readString(3, false);
        this.sVersion = jceDecoder.readString(4, false);
        this.sIcon = jceDecoder.readString(5, false);
        this.sLink = jceDecoder.readString(6, false);
        this.iType = jceDecoder.readInt(this.iType, 7, false);
        this.sCategoryName = jceDecoder.readString(8, false);
        this.iCategorySort = jceDecoder.readInt(this.iCategorySort, 9, false);
        this.eMessageRole = jceDecoder.readInt(this.eMessageRole, 10, false);
        this.iSerialNum = jceDecoder.readInt(this.iSerialNum, 11, false);
        this.sIcon_dark = jceDecoder.readString(12, false);
        // The value from endRead is stored so that a decoded Message re-encodes in writeTo with
        // the same double precision setting.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iAppName, 0);
        jceEncoder.writeInt(this.iCategory, 1);
        String sTitle = this.sTitle;
        // A null string is left out of the output entirely, while int fields are always written.
        // With sLink null, tags 0 to 5 are written, tag 6 is absent, and writing resumes at tag 7.
        if (sTitle != null) {
            jceEncoder.writeString(sTitle, 2);
        }
        String sSubType = this.sSubType;
        if (sSubType != null) {
            jceEncoder.writeString(sSubType, 3);
        }
        String sVersion = this.sVersion;
        if (sVersion != null) {
            jceEncoder.writeString(sVersion, 4);
        }
        String sIcon = this.sIcon;
        if (sIcon != null) {
            jceEncoder.writeString(sIcon, 5);
        }
        String sLink = this.sLink;
        if (sLink != null) {
            jceEncoder.writeString(sLink, 6);
        }
        jceEncoder.writeInt(this.iType, 7);
        String sCategoryName = this.sCategoryName;
        if (sCategoryName != null) {
            jceEncoder.writeString(sCategoryName, 8);
        }
        jceEncoder.writeInt(this.iCategorySort, 9);
        jceEncoder.writeInt(this.eMessageRole, 10);
        jceEncoder.writeInt(this.iSerialNum, 11);
        String sIcon_dark = this.sIcon_dark;
        if (sIcon_dark != null) {
            jceEncoder.writeString(sIcon_dark, 12);
        }
        jceEncoder.endWrite();
    }
}

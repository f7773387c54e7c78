/*
 * Describes one widget as a JCE struct of 17 tagged fields, tags 0 to 16: display strings, one int
 * and two string arrays. readFrom fills the fields by tag, and writeTo writes them back in the
 * same order. writeTo omits any null reference, so a peer sees that tag as absent. Two static
 * one-element string arrays serve as type prototypes for the array reads, and the precision from
 * endRead is carried over to the next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 小部件结构
 */
public final class Widget extends JceStruct {
    /**
     * Static array prototypes shared by all Widget instances; each holds one empty string so
     * readArray has an element to take the type from.
     */
    static String[] cache_vAuthList;
    static String[] cache_vChannelsRange;
    public int iLoginStatus;
    public String sBuryPoint;
    public String sDescription;
    public String sFeature_desc;
    public String sFeature_horn_icon_black;
    public String sGroupId;
    public String sIcon;
    public String sIcon_black;
    public String sLink;
    public String sPlat;
    public String sStatus;
    public String sSubScript;
    public String sSubhead;
    public String sWidgetCode;
    public String sWidgetName;
    public String[] vAuthList;
    public String[] vChannelsRange;

    static {
        // The single slot is set to an empty string because a freshly made String array holds only
        // null.
        cache_vChannelsRange = new String[1];
        cache_vChannelsRange[0] = "";
        cache_vAuthList = new String[1];
        cache_vAuthList[0] = "";
    }

    /**
     * Every string starts as the empty string, so writeTo sends all of them, while both arrays
     * start null and are left out until assigned.
     */
    public Widget() {
        this.sWidgetName = "";
        this.sWidgetCode = "";
        this.sIcon = "";
        this.sSubScript = "";
        this.sLink = "";
        this.sDescription = "";
        this.iLoginStatus = 0;
        this.sBuryPoint = "";
        this.sSubhead = "";
        this.sFeature_desc = "";
        this.sIcon_black = "";
        this.sFeature_horn_icon_black = "";
        this.sPlat = "";
        this.sStatus = "";
        this.vChannelsRange = null;
        this.vAuthList = null;
        this.sGroupId = "";
    }

    /**
     * Assigns each argument as given, arrays included, so the caller's array is shared with this
     * object and later changes to it show up in the next writeTo.
     */
    public Widget(String sWidgetName, String sWidgetCode, String sIcon, String sSubScript, String sLink, String sDescription, int iLoginStatus, String sBuryPoint, String sSubhead, String sFeature_desc, String sIcon_black, String sFeature_horn_icon_black, String sPlat, String sStatus, String[] vChannelsRange, String[] vAuthList, String sGroupId) {
        this.sWidgetName = sWidgetName;
        this.sWidgetCode = sWidgetCode;
        this.sIcon = sIcon;
        this.sSubScript = sSubScript;
        this.sLink = sLink;
        this.sDescription = sDescription;
        this.iLoginStatus = iLoginStatus;
        this.sBuryPoint = sBuryPoint;
        this.sSubhead = sSubhead;
        this.sFeature_desc = sFeature_desc;
        this.sIcon_black = sIcon_black;
        this.sFeature_horn_icon_black = sFeature_horn_icon_black;
        this.sPlat = sPlat;
        this.sStatus = sStatus;
        this.vChannelsRange = vChannelsRange;
        this.vAuthList = vAuthList;
        this.sGroupId = sGroupId;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sWidgetName = jceDecoder.readString(0, false);
        this.sWidgetCode = jceDecoder.readString(1, false);
        this.sIcon = jceDecoder.readString(2, false);
        this.sSubScript = jceDecoder.readString(3, false);
        this.sLink = jceDecoder.readString(4, false);
        this.sDescription = jceDecoder.readString(5, false);
        // iLoginStatus passes its current value as the fallback, so a message missing tag 6 leaves
        // 0 on a fresh object.
        this.iLoginStatus = jceDecoder.readInt(this.iLoginStatus, 6, false);
        this.sBuryPoint = jceDecoder.readString(7, false);
        this.sSubhead = jceDecoder.readString(8, false);
        this.sFeature_desc = jceDecoder.readString(9, false);
        this.sIcon_black = jceDecoder.readString(10, false);
        this.sFeature_horn_icon_black = jceDecoder.readString(11, false);
        this.sPlat = jceDecoder.readString(12, false);
        this.sStatus = jceDecoder.readString(13, false);
        // Tags 14 and 15 are read as string arrays using the static prototypes; the fields around
        // them are plain strings.
        this.vChannelsRange = jceDecoder.readArray(cache_vChannelsRange, 14, false);
        this.vAuthList = jceDecoder.readArray(cache_vAuthList, 15, false);
        // sGroupId at tag 16 is the highest tag read, and writeTo emits it last as well.
        this.sGroupId = jceDecoder.readString(16, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // Reapplies the precision captured by the last readFrom; this struct has no double field,
        // but the setting is carried the same way as in the other structs.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sWidgetName = this.sWidgetName;
        if (sWidgetName != null) {
            jceEncoder.writeString(sWidgetName, 0);
        }
        String sWidgetCode = this.sWidgetCode;
        if (sWidgetCode != null) {
            jceEncoder.writeString(sWidgetCode, 1);
        }
        String sIcon = this.sIcon;
        if (sIcon != null) {
            jceEncoder.writeString(sIcon, 2);
        }
        String sSubScript = this.sSubScript;
        if (sSubScript != null) {
            jceEncoder.writeString(sSubScript, 3);
        }
        String sLink = this.sLink;
        if (sLink != null) {
            jceEncoder.writeString(sLink, 4);
        }
        String sDescription = this.sDescription;
        if (sDescription != null) {
            jceEncoder.writeString(sDescription, 5);
        }
        // iLoginStatus is the only primitive and is always written, even as 0, between the
        // null-checked strings at tags 5 and 7.
        jceEncoder.writeInt(this.iLoginStatus, 6);
        String sBuryPoint = this.sBuryPoint;
        if (sBuryPoint != null) {
            jceEncoder.writeString(sBuryPoint, 7);
        }
        String sSubhead = this.sSubhead;
        if (sSubhead != null) {
            jceEncoder.writeString(sSubhead, 8);
        }
        String sFeature_desc = this.sFeature_desc;
        if (sFeature_desc != null) {
            jceEncoder.writeString(sFeature_desc, 9);
        }
        String sIcon_black = this.sIcon_black;
        if (sIcon_black != null) {
            jceEncoder.writeString(sIcon_black, 10);
        }
        String sFeature_horn_icon_black = this.sFeature_horn_icon_black;
        if (sFeature_horn_icon_black != null) {
            jceEncoder.writeString(sFeature_horn_icon_black, 11);
        }
        String sPlat = this.sPlat;
        if (sPlat != null) {
            jceEncoder.writeString(sPlat, 12);
        }
        String sStatus = this.sStatus;
        if (sStatus != null) {
            jceEncoder.writeString(sStatus, 13);
        }
        String[] vChannelsRange = this.vChannelsRange;
        // Arrays are null-checked like the strings: with the default null, tags 14 and 15 are
        // absent, whereas an empty array is non-null and is still written.
        if (vChannelsRange != null) {
            jceEncoder.writeArray(vChannelsRange, 14);
        }
        String[] vAuthList = this.vAuthList;
        if (vAuthList != null) {
            jceEncoder.writeArray(vAuthList, 15);
        }
        String sGroupId = this.sGroupId;
        if (sGroupId != null) {
            jceEncoder.writeString(sGroupId, 16);
        }
        // endWrite closes the struct after tag 16.
        jceEncoder.endWrite();
    }
}

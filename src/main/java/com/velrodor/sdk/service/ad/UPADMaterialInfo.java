/*
 * Carries one material entry, the element type of UPADInfo's tag 6 list, and maps its fields to
 * JCE tags 1 to 25 with no beginRead/endRead framing. readFrom and writeTo visit the tags in the
 * same ascending order. writeTo always writes the int and boolean fields, and skips a string or
 * long array that is null.
 */
package com.velrodor.sdk.service.ad;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UPADMaterialInfo extends JceStruct {
    public String materialId;
    public String name;
    public String imageUrl;
    public int imageWidth;
    public int imageHeight;
    public String title;
    public String content;
    public boolean fontBold;
    public String fontColor;
    public String url;
    public String extra;
    public String version;
    /**
     * The field name is spelled platfrom here and is written under tag 13.
     */
    public int platfrom;
    public int putId;
    public String interceptType;
    public String hornIconUrl;
    public long[] userGroup;
    public long[] exGroup;
    public String miniVersion;
    public String maxVersion;
    public String urlTitle;
    public int pictureMode;
    public String pictureListJson;
    public String textIconWhite;
    public String textIconBlack;
    public int type;
    public String browserLinkUrl;
    public String bigImageUrl;

    public UPADMaterialInfo() {
        // pictureMode is the only field given an explicit start value, and 0 is also its Java
        // default.
        this.pictureMode = 0;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        this.materialId = decoder.readString(this.materialId, 1, false);
        this.name = decoder.readString(this.name, 2, false);
        this.imageUrl = decoder.readString(this.imageUrl, 3, false);
        this.imageWidth = decoder.readInt(this.imageWidth, 4, false);
        this.imageHeight = decoder.readInt(this.imageHeight, 5, false);
        this.title = decoder.readString(this.title, 6, false);
        this.content = decoder.readString(this.content, 7, false);
        this.fontBold = decoder.readBoolean(this.fontBold, 8, false);
        this.fontColor = decoder.readString(this.fontColor, 9, false);
        this.url = decoder.readString(this.url, 10, false);
        this.extra = decoder.readString(this.extra, 11, false);
        this.version = decoder.readString(this.version, 12, false);
        this.platfrom = decoder.readInt(this.platfrom, 13, false);
        this.putId = decoder.readInt(this.putId, 14, false);
        this.interceptType = decoder.readString(this.interceptType, 15, false);
        this.hornIconUrl = decoder.readString(this.hornIconUrl, 16, false);
        // userGroup and exGroup are long arrays under tags 17 and 18, read with their current
        // values passed in.
        this.userGroup = decoder.readLongArray(this.userGroup, 17, false);
        this.exGroup = decoder.readLongArray(this.exGroup, 18, false);
        // From here on, the strings under tags 19, 20, 21, 23, 24 and 25 use the two-argument
        // readString, which gets no current value, unlike the strings under tags 1 to 16.
        this.miniVersion = decoder.readString(19, false);
        this.maxVersion = decoder.readString(20, false);
        this.urlTitle = decoder.readString(21, false);
        // pictureMode, an int, still passes its current value, which is 0 when decoding into a new
        // instance.
        this.pictureMode = decoder.readInt(this.pictureMode, 22, false);
        this.pictureListJson = decoder.readString(23, false);
        this.textIconWhite = decoder.readString(24, false);
        this.textIconBlack = decoder.readString(25, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        if (this.materialId != null)
            encoder.writeString(this.materialId, 1);
        if (this.name != null)
            encoder.writeString(this.name, 2);
        if (this.imageUrl != null)
            encoder.writeString(this.imageUrl, 3);
        // imageWidth and imageHeight are written unconditionally, unlike the strings around them.
        encoder.writeInt(this.imageWidth, 4);
        encoder.writeInt(this.imageHeight, 5);
        if (this.title != null)
            encoder.writeString(this.title, 6);
        if (this.content != null)
            encoder.writeString(this.content, 7);
        // fontBold is the only boolean, and it is always written under tag 8.
        encoder.writeBoolean(this.fontBold, 8);
        if (this.fontColor != null)
            encoder.writeString(this.fontColor, 9);
        if (this.url != null)
            encoder.writeString(this.url, 10);
        if (this.extra != null)
            encoder.writeString(this.extra, 11);
        if (this.version != null)
            encoder.writeString(this.version, 12);
        encoder.writeInt(this.platfrom, 13);
        encoder.writeInt(this.putId, 14);
        if (this.interceptType != null)
            encoder.writeString(this.interceptType, 15);
        if (this.hornIconUrl != null)
            encoder.writeString(this.hornIconUrl, 16);
        // The long arrays get only a null check, so an empty array is still written, unlike
        // UPADInfo's empty material list, which is skipped.
        if (this.userGroup != null)
            encoder.writeLongArray(this.userGroup, 17);
        if (this.exGroup != null)
            encoder.writeLongArray(this.exGroup, 18);
        if (this.miniVersion != null)
            encoder.writeString(this.miniVersion, 19);
        if (this.maxVersion != null)
            encoder.writeString(this.maxVersion, 20);
        if (this.urlTitle != null)
            encoder.writeString(this.urlTitle, 21);
        // pictureMode is written even when it is 0, between the null-checked strings of tags 21
        // and 23.
        encoder.writeInt(this.pictureMode, 22);
        if (this.pictureListJson != null)
            encoder.writeString(this.pictureListJson, 23);
        if (this.textIconWhite != null)
            encoder.writeString(this.textIconWhite, 24);
        if (this.textIconBlack != null)
            encoder.writeString(this.textIconBlack, 25);
    }
}

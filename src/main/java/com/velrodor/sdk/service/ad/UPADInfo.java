/*
 * Holds ad data in nine fields and converts it to and from the JCE tagged format, with each field
 * under its own tag from 1 to 9 in declaration order. readFrom and writeTo walk the tags in the
 * same order, with no beginRead/endRead framing. writeTo always writes the int and long fields and
 * skips any null string. Tag 6 nests a list of UPADMaterialInfo structs.
 */
package com.velrodor.sdk.service.ad;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

public final class UPADInfo extends JceStruct {
    public String position;
    public String adId;
    public int priority;
    public long startTime;
    public long endTime;
    public List<UPADMaterialInfo> materials;
    public String feature;
    public int iDeliveryMode;
    public int iDeliveryTime;

    public UPADInfo() {
        // Starts as an empty list rather than null, but readFrom replaces it with whatever
        // readList returns.
        this.materials = new ArrayList();
        this.iDeliveryMode = 0;
        this.iDeliveryTime = 0;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        this.position = decoder.readString(this.position, 1, false);
        this.adId = decoder.readString(this.adId, 2, false);
        this.priority = decoder.readInt(this.priority, 3, false);
        this.startTime = decoder.readLong(this.startTime, 4, false);
        this.endTime = decoder.readLong(this.endTime, 5, false);
        // The one-element list holding a new UPADMaterialInfo is passed to readList as the
        // template for tag 6's elements.
        List list = new ArrayList(1);
        list.add(new UPADMaterialInfo());
        this.materials = decoder.readList(list, 6, false);
        this.feature = decoder.readString(this.feature, 7, false);
        this.iDeliveryMode = decoder.readInt(this.iDeliveryMode, 8, false);
        this.iDeliveryTime = decoder.readInt(this.iDeliveryTime, 9, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        if (this.position != null)
            encoder.writeString(this.position, 1);
        if (this.adId != null)
            encoder.writeString(this.adId, 2);
        encoder.writeInt(this.priority, 3);
        encoder.writeLong(this.startTime, 4);
        encoder.writeLong(this.endTime, 5);
        // A null list and an empty list both leave tag 6 out, so the two encode identically.
        if ((this.materials != null) && (!this.materials.isEmpty()))
            encoder.writeList(this.materials, 6);
        if (this.feature != null)
            encoder.writeString(this.feature, 7);
        encoder.writeInt(this.iDeliveryMode, 8);
        encoder.writeInt(this.iDeliveryTime, 9);
    }
}

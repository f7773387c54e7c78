/*
 * Request with eight fields on tags 0 to 7: two ints and six strings. writeTo always writes id,
 * dateType and scence, and writes the other five strings only when they are non-null. scence is
 * also the only field whose read call passes true as its last argument; every other read passes
 * false. Default construction sets the ints to 0 and the strings to "", so a default instance
 * writes all eight tags.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CombinationReq extends JceStruct {

    public int id;
    public String name;
    public String content;
    public String userId;
    public String condition;
    public int dateType;
    public String scence;
    public String factorIds;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        id = jceInputStream.readInt(id, 0, false);
        name = jceInputStream.readString(1, false);
        content = jceInputStream.readString(2, false);
        userId = jceInputStream.readString(3, false);
        condition = jceInputStream.readString(4, false);
        dateType = jceInputStream.readInt(dateType, 5, false);
        // Tag 6 here is scence, while CombinationRsp puts factorIds on tag 6, so the two types do
        // not share a layout on the wire.
        scence = jceInputStream.readString(6, true);
        factorIds = jceInputStream.readString(7, false);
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
        // Unlike its neighbours, this call has no null check; a null scence from the
        // eight-argument constructor reaches writeString as is.
        jceOutputStream.writeString(scence, 6);
        if (factorIds != null) {
            jceOutputStream.writeString(factorIds, 7);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public CombinationReq() {
        this.id = 0;
        this.name = "";
        this.content = "";
        this.userId = "";
        this.condition = "";
        this.dateType = 0;
        this.scence = "";
        this.factorIds = "";
    }

    public CombinationReq(int id, String name, String content, String userId, String condition, int dateType, String scence, String factorIds) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.userId = userId;
        this.condition = condition;
        this.dateType = dateType;
        this.scence = scence;
        this.factorIds = factorIds;
    }
}

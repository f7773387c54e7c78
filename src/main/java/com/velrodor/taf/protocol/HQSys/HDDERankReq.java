/*
 * Request with a header at tag 0, three shorts shtStartxh, shtWantNum and shtDomain at tags 1 to
 * 3, and two ints eColumn and eSort at tags 4 and 5. readFrom and writeTo use the same tag for
 * each field and the same ascending order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDERankReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    /**
     * The three short fields hold values from -32768 to 32767; a larger int must be cast by the
     * caller before the constructor and wraps, for example 40000 becoming -25536.
     */
    public short shtStartxh = 0;
    public short shtWantNum = 0;
    public short shtDomain = 0;
    public int eColumn = 0;
    public int eSort = 0;

    public HDDERankReq() {
    }

    public HDDERankReq(HeaderInfo stHeader, short shtStartxh, short shtWantNum, short shtDomain, int eColumn, int eSort) {
        this.stHeader = stHeader;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.shtDomain = shtDomain;
        this.eColumn = eColumn;
        this.eSort = eSort;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.shtStartxh = jceDecoder.readShort(this.shtStartxh, 1, false);
        this.shtWantNum = jceDecoder.readShort(this.shtWantNum, 2, false);
        this.shtDomain = jceDecoder.readShort(this.shtDomain, 3, false);
        this.eColumn = jceDecoder.readInt(this.eColumn, 4, false);
        this.eSort = jceDecoder.readInt(this.eSort, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        // Shorts and ints are written unconditionally, so only the header can be absent from the
        // encoded request.
        jceEncoder.writeShort(this.shtStartxh, 1);
        jceEncoder.writeShort(this.shtWantNum, 2);
        jceEncoder.writeShort(this.shtDomain, 3);
        jceEncoder.writeInt(this.eColumn, 4);
        jceEncoder.writeInt(this.eSort, 5);
        jceEncoder.endWrite();
    }
}

/*
 * Request struct with a HeaderInfo under tag 0, seven int fields under tags 1 to 7, and two arrays
 * under tags 8 and 9. readFrom fills the fields from a JceDecoder between beginRead and endRead,
 * and writeTo emits them to a JceEncoder in the same tag order before endWrite. The int fields are
 * always written, while the header and both arrays are left out of the output when null, so they
 * are absent from the encoded form when unset.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HType2StockSimpleReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Element templates: cache_vType holds one HTypeSubType built in the static block and
     * cache_vFilterType one int, handed to readArray and readIntArray to describe the element
     * types of tags 8 and 9.
     */
    static HTypeSubType[] cache_vType = new HTypeSubType[1];
    static int[] cache_vFilterType = new int[1];

    static {
        cache_vType[0] = new HTypeSubType();
    }

    public HeaderInfo stHeader = null;
    public int eBussType = 0;
    public int iStartPos = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public int iWantNum = 0;
    public int eHqData = 0;
    public int ePushFlag = 0;
    public HTypeSubType[] vType = null;
    public int[] vFilterType = null;

    public HType2StockSimpleReq() {
    }

    public HType2StockSimpleReq(HeaderInfo stHeader, int eBussType, int iStartPos, int eColumn, int eSort, int iWantNum, int eHqData, int ePushFlag, HTypeSubType[] vType, int[] vFilterType) {
        this.stHeader = stHeader;
        this.eBussType = eBussType;
        this.iStartPos = iStartPos;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.iWantNum = iWantNum;
        this.eHqData = eHqData;
        this.ePushFlag = ePushFlag;
        this.vType = vType;
        this.vFilterType = vFilterType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Every read passes false as the last argument, the same mode used for all tags in this
        // struct; the int reads also pass the field's current value, which is 0 on a fresh
        // instance.
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.eBussType = jceDecoder.readInt(this.eBussType, 1, false);
        this.iStartPos = jceDecoder.readInt(this.iStartPos, 2, false);
        this.eColumn = jceDecoder.readInt(this.eColumn, 3, false);
        this.eSort = jceDecoder.readInt(this.eSort, 4, false);
        this.iWantNum = jceDecoder.readInt(this.iWantNum, 5, false);
        this.eHqData = jceDecoder.readInt(this.eHqData, 6, false);
        this.ePushFlag = jceDecoder.readInt(this.ePushFlag, 7, false);
        this.vType = jceDecoder.readArray(cache_vType, 8, false);
        this.vFilterType = jceDecoder.readIntArray(cache_vFilterType, 9, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision stored by the last readFrom is set on the encoder before any field is
        // written.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeInt(this.eBussType, 1);
        jceEncoder.writeInt(this.iStartPos, 2);
        jceEncoder.writeInt(this.eColumn, 3);
        jceEncoder.writeInt(this.eSort, 4);
        jceEncoder.writeInt(this.iWantNum, 5);
        jceEncoder.writeInt(this.eHqData, 6);
        jceEncoder.writeInt(this.ePushFlag, 7);
        if (this.vType != null) {
            jceEncoder.writeArray(this.vType, 8);
        }
        if (this.vFilterType != null) {
            jceEncoder.writeIntArray(this.vFilterType, 9);
        }
        jceEncoder.endWrite();
    }
}

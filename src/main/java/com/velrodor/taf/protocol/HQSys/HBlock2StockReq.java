/*
 * Request laid out as a HeaderInfo at tag 0, five ints at tags 1 to 5, a String array at tag 6, an
 * int array at tag 7 and a final int at tag 8. readFrom uses static samples for the struct and
 * both arrays. writeTo always emits the six ints and emits the header and the arrays only when
 * non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBlock2StockReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Sample for readStringArray holding a single string element; cache_vFilterType plays the same
     * role for readIntArray as a one-slot int array.
     */
    static String[] cache_vBlockCode = new String[]{""};
    static int[] cache_vFilterType = new int[1];

    public HeaderInfo stHeader = null;
    public int iStartPos = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public int iWantNum = 0;
    public int eHqData = 0;
    public String[] vBlockCode = null;
    public int[] vFilterType = null;
    public int ePushFlag = 0;

    public HBlock2StockReq() {
    }

    /**
     * Parameters follow tag order 0 to 8, so vBlockCode, the seventh parameter, is tag 6.
     */
    public HBlock2StockReq(HeaderInfo stHeader, int iStartPos, int eColumn, int eSort, int iWantNum, int eHqData, String[] vBlockCode, int[] vFilterType, int ePushFlag) {
        this.stHeader = stHeader;
        this.iStartPos = iStartPos;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.iWantNum = iWantNum;
        this.eHqData = eHqData;
        this.vBlockCode = vBlockCode;
        this.vFilterType = vFilterType;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        // The five int fields at tags 1 to 5 each pass their current value and tag to readInt, the
        // same pattern ePushFlag uses at tag 8 after the two arrays.
        this.iStartPos = jceDecoder.readInt(this.iStartPos, 1, false);
        this.eColumn = jceDecoder.readInt(this.eColumn, 2, false);
        this.eSort = jceDecoder.readInt(this.eSort, 3, false);
        this.iWantNum = jceDecoder.readInt(this.iWantNum, 4, false);
        this.eHqData = jceDecoder.readInt(this.eHqData, 5, false);
        this.vBlockCode = jceDecoder.readStringArray(cache_vBlockCode, 6, false);
        this.vFilterType = jceDecoder.readIntArray(cache_vFilterType, 7, false);
        this.ePushFlag = jceDecoder.readInt(this.ePushFlag, 8, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeInt(this.iStartPos, 1);
        jceEncoder.writeInt(this.eColumn, 2);
        jceEncoder.writeInt(this.eSort, 3);
        jceEncoder.writeInt(this.iWantNum, 4);
        jceEncoder.writeInt(this.eHqData, 5);
        // Example: with stHeader and vFilterType null and vBlockCode set, the tags written are 1,
        // 2, 3, 4, 5, 6 and 8, with gaps at 0 and 7.
        if (this.vBlockCode != null) {
            jceEncoder.writeStringArray(this.vBlockCode, 6);
        }
        if (this.vFilterType != null) {
            jceEncoder.writeIntArray(this.vFilterType, 7);
        }
        jceEncoder.writeInt(this.ePushFlag, 8);
        jceEncoder.endWrite();
    }
}

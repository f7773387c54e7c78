/*
 * Request struct with a HeaderInfo at tag 0, an int ePushFlag at tag 1, a short array vecType at
 * tag 2 and a short shtWitdh at tag 3. readFrom decodes them in tag order and writeTo encodes them
 * in the same order before endWrite.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HZDFenbuReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * cache_vecType is the template handed to readShortArray for tag 2.
     */
    static short[] cache_vecType = new short[1];

    public HeaderInfo stHeader = null;
    public int ePushFlag = 0;
    public short[] vecType = null;
    public short shtWitdh = 0;

    public HZDFenbuReq() {
    }

    public HZDFenbuReq(HeaderInfo stHeader, int ePushFlag, short[] vecType, short shtWitdh) {
        this.stHeader = stHeader;
        this.ePushFlag = ePushFlag;
        this.vecType = vecType;
        this.shtWitdh = shtWitdh;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.ePushFlag = jceDecoder.readInt(this.ePushFlag, 1, false);
        this.vecType = jceDecoder.readShortArray(cache_vecType, 2, false);
        this.shtWitdh = jceDecoder.readShort(this.shtWitdh, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeInt(this.ePushFlag, 1);
        // vecType is skipped when null, but shtWitdh at tag 3 is written after it regardless, so
        // the encoded tags can jump from 1 to 3.
        if (this.vecType != null) {
            jceEncoder.writeShortArray(this.vecType, 2);
        }
        jceEncoder.writeShort(this.shtWitdh, 3);
        jceEncoder.endWrite();
    }
}

/*
 * Groups three int counters and encodes them under tags 0, 1 and 2. The tag order follows the
 * constructor's argument order (iStrongWeakNum, iZDTNum, iOneNum), not the field declaration
 * order. Renumbering a tag in one method without the other breaks decoding.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FBoardPeriod extends JceStruct {
    public int iOneNum;
    public int iStrongWeakNum;
    public int iZDTNum;

    public FBoardPeriod() {
        this.iStrongWeakNum = 0;
        this.iZDTNum = 0;
        this.iOneNum = 0;
    }

    public FBoardPeriod(int iStrongWeakNum, int iZDTNum, int iOneNum) {
        this.iStrongWeakNum = iStrongWeakNum;
        this.iZDTNum = iZDTNum;
        this.iOneNum = iOneNum;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iStrongWeakNum, 0);
        jceEncoder.writeInt(this.iZDTNum, 1);
        jceEncoder.writeInt(this.iOneNum, 2);
        jceEncoder.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        // beginRead and endRead bracket the reads. The value endRead returns becomes this object's
        // double precision, which writeTo later hands to the encoder first.
        jceDecoder.beginRead();
        this.iStrongWeakNum = jceDecoder.readInt(this.iStrongWeakNum, 0, false);
        this.iZDTNum = jceDecoder.readInt(this.iZDTNum, 1, false);
        this.iOneNum = jceDecoder.readInt(this.iOneNum, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }
}

/*
 * Holds four values of one record and carries them through the JCE decoder and encoder under fixed
 * tags 0 to 3. readFrom fills the fields between beginRead and endRead and keeps the precision
 * flag that endRead returns. writeTo hands that flag back to the encoder before writing the same
 * tags, so a struct that is read and then written keeps the setting.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LimitGene extends JceStruct {
    /** 近一年涨停次数 */
    public int iUpCount1y = 0;
    /** 近一年涨停后连涨天数 */
    public int iUpCtnDay1y = 0;
    /** 最近涨停日期 */
    public String sNearUpDate = "";
    /** 最高涨幅 */
    public float fHighUpRange = 0f;

    public LimitGene() {
    }

    public LimitGene(int iUpCount1y, int iUpCtnDay1y, String sNearUpDate, float fHighUpRange) {
        this.iUpCount1y = iUpCount1y;
        this.iUpCtnDay1y = iUpCtnDay1y;
        this.sNearUpDate = sNearUpDate;
        this.fHighUpRange = fHighUpRange;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();

        // Numeric reads pass the field's current value along with the tag, so the default of 0 or
        // 0f is what the decoder is given to fall back on; readString calls take no such value.
        this.iUpCount1y = jd.readInt(this.iUpCount1y, 0, false);

        this.iUpCtnDay1y = jd.readInt(this.iUpCtnDay1y, 1, false);

        this.sNearUpDate = jd.readString(2, false);

        this.fHighUpRange = jd.readFloat(this.fHighUpRange, 3, false);

        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jos) {
        jos.setDoublePrecision(_jce_double_precision_);
        jos.writeInt(this.iUpCount1y, 0);

        jos.writeInt(this.iUpCtnDay1y, 1);

        // A null sNearUpDate leaves tag 2 out of the output. The int and float fields are always
        // written, zeros included.
        if (null != this.sNearUpDate) {
            jos.writeString(this.sNearUpDate, 2);
        }

        jos.writeFloat(this.fHighUpRange, 3);

        jos.endWrite();
    }
}

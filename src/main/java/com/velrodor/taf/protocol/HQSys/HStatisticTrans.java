/*
 * Carries two optional nested structs, an HPriceVolInfo at tag 0 and an HPriceVolStats at tag 1,
 * to and from the JCE tagged wire format. readFrom and writeTo use the same tag numbers. The
 * inherited _jce_double_precision_ that endRead returns is handed back to the encoder before any
 * field is written, so a decoded instance is re-encoded with the same precision setting.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStatisticTrans extends JceStruct {
    /**
     * Static prototypes shared by every instance and passed to readStruct, so the decoder knows
     * which nested type to build for each tag.
     */
    static HPriceVolInfo cache_transMax = new HPriceVolInfo();
    static HPriceVolStats cache_transStats = new HPriceVolStats();

    public HPriceVolInfo transMax = null;
    public HPriceVolStats transStats = null;

    public HStatisticTrans() {
    }

    public HStatisticTrans(HPriceVolInfo transMax, HPriceVolStats transStats) {
        this.transMax = transMax;
        this.transStats = transStats;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.transMax = jceDecoder.readStruct(cache_transMax, 0, false);
        this.transStats = jceDecoder.readStruct(cache_transStats, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null struct is left out of the stream entirely, so its tag is absent rather than
        // written as an empty value.
        if (this.transMax != null) {
            jceEncoder.writeStruct(this.transMax, 0);
        }
        if (this.transStats != null) {
            jceEncoder.writeStruct(this.transStats, 1);
        }
        jceEncoder.endWrite();
    }
}

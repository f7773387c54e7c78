/*
 * Bundles two HPriceVolInfo structs, support at tag 0 and obstruction at tag 1, and nests them in
 * the JCE stream through readStruct and writeStruct. Either may be null, in which case writeTo
 * leaves its tag out.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceOrderSum extends JceStruct {
    /**
     * Two separate static templates, one per tag, both shared by every instance of this class.
     */
    static HPriceVolInfo cache_support = new HPriceVolInfo();
    static HPriceVolInfo cache_obstruction = new HPriceVolInfo();

    public HPriceVolInfo support = null;
    public HPriceVolInfo obstruction = null;

    public HPriceOrderSum() {
    }

    public HPriceOrderSum(HPriceVolInfo support, HPriceVolInfo obstruction) {
        this.support = support;
        this.obstruction = obstruction;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.support = jceDecoder.readStruct(cache_support, 0, false);
        this.obstruction = jceDecoder.readStruct(cache_obstruction, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null support omits tag 0 entirely, and the obstruction check below does the same for
        // tag 1 independently.
        if (this.support != null) {
            jceEncoder.writeStruct(this.support, 0);
        }
        if (this.obstruction != null) {
            jceEncoder.writeStruct(this.obstruction, 1);
        }
        jceEncoder.endWrite();
    }
}

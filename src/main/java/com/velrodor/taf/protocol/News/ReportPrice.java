/*
 * Holds a low and a high float price under tags 0 and 1 and moves them to and from the JCE stream.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportPrice extends JceStruct {
    /**
     * Nothing here requires fLowExpePrice to be at most fHighExpePrice. Both are written as set,
     * even when 0.
     */
    public float fLowExpePrice = 0.0f;
    public float fHighExpePrice = 0.0f;

    public ReportPrice() {
    }

    public ReportPrice(float fLowExpePrice, float fHighExpePrice) {
        this.fLowExpePrice = fLowExpePrice;
        this.fHighExpePrice = fHighExpePrice;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.fLowExpePrice = _is.readFloat(this.fLowExpePrice, 0, false);
        this.fHighExpePrice = _is.readFloat(this.fHighExpePrice, 1, false);
        // The precision flag from endRead is kept so that writeTo can restore it before the floats
        // are written.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeFloat(this.fLowExpePrice, 0);
        _os.writeFloat(this.fHighExpePrice, 1);
        _os.endWrite();
    }
}

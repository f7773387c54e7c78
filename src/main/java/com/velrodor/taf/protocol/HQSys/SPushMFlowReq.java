/*
 * A push request carrying an array of HMoneyFlow records under tag 1. readFrom reads it, and
 * writeTo writes it only when vflow is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SPushMFlowReq extends JceStruct {
    public HMoneyFlow[] vflow;
    static HMoneyFlow[] defaultVflow;

    public SPushMFlowReq() {
        this.vflow = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.vflow = decoder.readArray(SPushMFlowReq.defaultVflow, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vflow) {
            encoder.writeArray(this.vflow, 1);
        }
        encoder.endWrite();
    }

    public SPushMFlowReq(final HMoneyFlow[] vflow) {
        this.vflow = vflow;
    }

    static {
        // This one-element array holding a default HMoneyFlow is what readArray receives. Because
        // the result is assigned straight to vflow, the element type must stay HMoneyFlow. The
        // array is shared by all instances.
        SPushMFlowReq.defaultVflow = new HMoneyFlow[1];
        SPushMFlowReq.defaultVflow[0] = new HMoneyFlow();
    }
}

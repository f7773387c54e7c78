/*
 * Carries a message string at tag 1 and an array of FactorDirTree nodes at tag 2, and writeTo
 * skips each one when it is null. readFrom reads them in that order, using a template array from
 * the static block.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PickStockTreeRsp extends JceStruct {

    /**
     * Set in the static block to a one-element array holding a default FactorDirTree, and passed
     * to readArray for tag 2.
     */
    static FactorDirTree[] cacheNodes;
    
    public String msg;
    public FactorDirTree[] nodes;

    @Override
    public void display(final StringBuilder display, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.msg = decoder.readString(1, false);
        this.nodes = decoder.readArray(cacheNodes, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.msg != null) {
            encoder.writeString(this.msg, 1);
        }
        if (this.nodes != null) {
            encoder.writeArray(this.nodes, 2);
        }
        encoder.endWrite();
    }

    /**
     * nodes starts null, so a default reply writes only the empty msg.
     */
    public PickStockTreeRsp() {
        this.msg = "";
        this.nodes = null;
    }

    public PickStockTreeRsp(final String msg, final FactorDirTree[] nodes) {
        this.msg = msg;
        this.nodes = nodes;
    }
    
    static {
        cacheNodes = new FactorDirTree[1];
        cacheNodes[0] = new FactorDirTree();
    }
}

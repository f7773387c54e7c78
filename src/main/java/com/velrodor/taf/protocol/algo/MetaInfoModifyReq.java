/*
 * Packs a request with a ClientInfo, an int mode, an array of Factor objects and an array of
 * FactorDirTree objects under tags 0 to 3, and unpacks it again. readFrom and writeTo follow the
 * same tag order. Each non-primitive field is left off the output when it is null. Template
 * objects for the struct and both arrays are built once in the static block.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MetaInfoModifyReq extends JceStruct {

    static ClientInfo cacheClientInfo;
    static int cacheMode;
    /**
     * A one-element template holding a default Factor, passed to readArray for tag 2;
     * cacheFactorTree plays the same role for tag 3.
     */
    static Factor[] cacheFactorList;
    static FactorDirTree[] cacheFactorTree;

    public ClientInfo clientInfo;
    public int mode;
    public Factor[] factorList;
    public FactorDirTree[] factorTree;

    @Override
    public void display(final StringBuilder display, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.clientInfo = decoder.readStruct(MetaInfoModifyReq.cacheClientInfo, 0, false);
        this.mode = decoder.readInt(this.mode, 1, false);
        this.factorList = decoder.readArray(MetaInfoModifyReq.cacheFactorList, 2, false);
        this.factorTree = decoder.readArray(MetaInfoModifyReq.cacheFactorTree, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.clientInfo != null) {
            encoder.writeStruct(this.clientInfo, 0);
        }
        // mode is written at tag 1 even when it is 0, and the int is not checked against any set
        // of values here.
        encoder.writeInt(this.mode, 1);
        if (this.factorList != null) {
            encoder.writeArray(this.factorList, 2);
        }
        if (this.factorTree != null) {
            encoder.writeArray(this.factorTree, 3);
        }
        encoder.endWrite();
    }

    /**
     * All reference fields start null, so a default request writes only tag 1.
     */
    public MetaInfoModifyReq() {
        this.clientInfo = null;
        this.mode = 0;
        this.factorList = null;
        this.factorTree = null;
    }

    public MetaInfoModifyReq(final ClientInfo clientInfo, final int mode, final Factor[] factorList, final FactorDirTree[] factorTree) {
        this.clientInfo = clientInfo;
        this.mode = mode;
        this.factorList = factorList;
        this.factorTree = factorTree;
    }

    static {
        MetaInfoModifyReq.cacheClientInfo = new ClientInfo();
        MetaInfoModifyReq.cacheMode = 0;
        (MetaInfoModifyReq.cacheFactorList = new Factor[1])[0] = new Factor();
        (MetaInfoModifyReq.cacheFactorTree = new FactorDirTree[1])[0] = new FactorDirTree();
    }
}

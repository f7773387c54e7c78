/*
 * Header struct with four tagged fields: a short market at tag 0, a nested ClientInfo at tag 1,
 * the int eCompress at tag 2 and a boolean at tag 3. readFrom and writeTo walk the tags in the
 * same ascending order. The nested struct is decoded against a static template and is omitted on
 * write when null. Unlike the other structs here, the no-arg constructor sets shtMarket to -1
 * rather than 0.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HeaderInfo extends JceStruct {
    /**
     * Template passed to readStruct for tag 1. It is shared by all instances, so it must stay
     * unchanged.
     */
    static ClientInfo cache_stClientInfo;
    static int cache_eCompress;
    public boolean bCancelWithReqId;
    public int eCompress;
    public ClientInfo stClientInfo;
    public short shtMarket;

    static {
        cache_stClientInfo = new ClientInfo();
        cache_eCompress = 0;
    }

    public HeaderInfo() {
        // -1 is the starting value for new objects and is also what readFrom hands to readShort as
        // the default for tag 0.
        this.shtMarket = -1;
        this.stClientInfo = null;
        this.eCompress = 0;
        this.bCancelWithReqId = false;
    }

    public HeaderInfo(short shtMarket, ClientInfo stClientInfo, int eCompress, boolean bCancelWithReqId) {
        this.shtMarket = shtMarket;
        this.stClientInfo = stClientInfo;
        this.eCompress = eCompress;
        this.bCancelWithReqId = bCancelWithReqId;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        ClientInfo clientInfo = cache_stClientInfo;
        jceDecoder.beginRead();
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 0, false);
        this.stClientInfo = jceDecoder.readStruct(clientInfo, 1, false);
        this.eCompress = jceDecoder.readInt(this.eCompress, 2, false);
        this.bCancelWithReqId = jceDecoder.readBoolean(this.bCancelWithReqId, 3, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeShort(this.shtMarket, 0);
        ClientInfo clientInfo = this.stClientInfo;
        if (clientInfo != null) {
            jceEncoder.writeStruct(clientInfo, 1);
        }
        jceEncoder.writeInt(this.eCompress, 2);
        jceEncoder.writeBoolean(this.bCancelWithReqId, 3);
        jceEncoder.endWrite();
    }
}

/*
 * Query for one security's bar data: a QClientInfo at tag 1, a short market at tag 2, a code at
 * tag 3, start and end dates at tags 4 and 5, and a queryToday flag at tag 6. Numbering starts at
 * 1, so tag 0 is unused in both readFrom and writeTo. The client struct is omitted on write when
 * null. The market and code are the fields decoded with the required flag set.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JuniuKBarReq extends JceStruct {
    /**
     * Decode template for tag 1, created once in the static block and shared by all instances.
     */
    static QClientInfo cache_stClient;
    public QClientInfo stClient;
    public String sCode;
    public int iEndDate;
    public short shtMarket;
    public boolean queryToday;
    public int iStartDate;

    static {
        cache_stClient = new QClientInfo();
    }

    public JuniuKBarReq() {
        this.stClient = null;
        this.shtMarket = (short) 0;
        this.sCode = "";
        this.iStartDate = 0;
        this.iEndDate = 0;
        this.queryToday = false;
    }

    public JuniuKBarReq(QClientInfo stClient, short shtMarket, String sCode, int iStartDate, int iEndDate, boolean queryToday) {
        this.stClient = stClient;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.queryToday = queryToday;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        QClientInfo clientCache = cache_stClient;
        jceDecoder.beginRead();
        this.stClient = jceDecoder.readStruct(clientCache, 1, false);
        // Market and code are read with the required flag true, while the client, the dates and
        // queryToday stay optional.
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 2, true);
        this.sCode = jceDecoder.readString(3, true);
        this.iStartDate = jceDecoder.readInt(this.iStartDate, 4, false);
        this.iEndDate = jceDecoder.readInt(this.iEndDate, 5, false);
        this.queryToday = jceDecoder.readBoolean(this.queryToday, 6, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        QClientInfo stClient = this.stClient;
        if (stClient != null) {
            jceEncoder.writeStruct(stClient, 1);
        }
        jceEncoder.writeShort(this.shtMarket, 2);
        // The code is written at tag 3 right after the market, keeping the order readFrom expects.
        jceEncoder.writeString(this.sCode, 3);
        jceEncoder.writeInt(this.iStartDate, 4);
        jceEncoder.writeInt(this.iEndDate, 5);
        jceEncoder.writeBoolean(this.queryToday, 6);
        jceEncoder.endWrite();
    }
}

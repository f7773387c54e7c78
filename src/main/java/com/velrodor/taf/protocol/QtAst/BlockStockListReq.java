/*
 * Carries a QClientInfo struct, a short market, a block code, a sort field and sortDesc flag, an
 * int startIndex and num, an isBlockDragon flag and a fields string as Jce tags 0 to 8. readFrom
 * decodes the nested struct with readStruct through the shared static cache_stClient, and writeTo
 * writes it with writeStruct. The struct and the strings are skipped when null, while the short,
 * the booleans and the ints are always written.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BlockStockListReq extends JceStruct {
    /**
     * Built once at class load and shared by all instances; readFrom passes it to readStruct and
     * keeps the returned struct in stClient.
     */
    static QClientInfo cache_stClient = new QClientInfo();

    public QClientInfo stClient = null;
    public short market = 0;
    public String blockCode = "";
    public String sortField = "";
    public boolean sortDesc = false;
    public int startIndex = 0;
    public int num = 0;
    public boolean isBlockDragon = false;
    public String fields = "";

    public BlockStockListReq() {
    }

    public BlockStockListReq(QClientInfo stClient, short market, String blockCode, String sortField, boolean sortDesc, int startIndex, int num, boolean isBlockDragon, String fields) {
        this.stClient = stClient;
        this.market = market;
        this.blockCode = blockCode;
        this.sortField = sortField;
        this.sortDesc = sortDesc;
        this.startIndex = startIndex;
        this.num = num;
        this.isBlockDragon = isBlockDragon;
        this.fields = fields;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stClient = _is.readStruct(cache_stClient, 0, false);
        // market is a short here, read and written with the short calls at tag 1.
        this.market = _is.readShort(this.market, 1, false);
        this.blockCode = _is.readString(2, false);
        this.sortField = _is.readString(3, false);
        this.sortDesc = _is.readBoolean(this.sortDesc, 4, false);
        this.startIndex = _is.readInt(this.startIndex, 5, false);
        this.num = _is.readInt(this.num, 6, false);
        this.isBlockDragon = _is.readBoolean(this.isBlockDragon, 7, false);
        this.fields = _is.readString(8, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // After the no-arg constructor stClient is null, so tag 0 is absent and the output starts
        // at tag 1, still carrying market 0, sortDesc false, startIndex 0, num 0 and isBlockDragon
        // false.
        if (null != this.stClient) {
            _os.writeStruct(this.stClient, 0);
        }
        _os.writeShort(this.market, 1);
        if (null != this.blockCode) {
            _os.writeString(this.blockCode, 2);
        }
        if (null != this.sortField) {
            _os.writeString(this.sortField, 3);
        }
        _os.writeBoolean(this.sortDesc, 4);
        _os.writeInt(this.startIndex, 5);
        _os.writeInt(this.num, 6);
        _os.writeBoolean(this.isBlockDragon, 7);
        if (null != this.fields) {
            _os.writeString(this.fields, 8);
        }
        _os.endWrite();
    }
}

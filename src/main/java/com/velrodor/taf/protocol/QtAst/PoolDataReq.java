/*
 * Models a request record that is carried as tagged fields through JceEncoder and JceDecoder.
 * writeTo emits tags 1 to 8 in ascending order, and readFrom reads the same tags back in the same
 * order. A tag number change must therefore be made in both methods and in every peer that decodes
 * these bytes. The nested QClientInfo is decoded against a shared static template instance.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PoolDataReq extends JceStruct {
    /**
     * Shared template that is handed to readStruct so the decoder has a QClientInfo instance for
     * tag 1. It is created once in the static initializer and is never assigned per object.
     */
    static QClientInfo cache_stClient;
    public QClientInfo stClient = null;

    public String poolName = "";

    public int tradeDate = 0;

    public String fields = "";

    public int offset = 0;

    /**
     * Starts at -1 and is sent as tag 6 unchanged unless a caller sets it.
     */
    public int limit = -1;

    public String sortField = "";

    public boolean sortDesc = true;

    public PoolDataReq() {

    }

    @Override
    public void display(StringBuilder sb, int l) {
    }


    @Override

    public void readFrom(JceDecoder jceInputStream) {
        JceDecoder _jceInputStream = jceInputStream;
        _jceInputStream.beginRead();
        // Tags 1 and 3 to 8 are read with the required flag false, while tag 2 (poolName) is read
        // with it true.
        this.stClient = _jceInputStream.readStruct(cache_stClient, 1, false);
        this.poolName = _jceInputStream.readString(2, true);
        this.tradeDate = _jceInputStream.readInt(this.tradeDate, 3, false);
        this.fields = _jceInputStream.readString(4, false);
        this.offset = _jceInputStream.readInt(this.offset, 5, false);
        this.limit = _jceInputStream.readInt(this.limit, 6, false);
        this.sortField = _jceInputStream.readString(7, false);
        this.sortDesc = _jceInputStream.readBoolean(this.sortDesc, 8, false);
        // The value endRead returns is kept in the inherited field so that writeTo can hand it
        // back to the encoder before its first write.
        this._jce_double_precision_=_jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        JceEncoder _jceOutputStream = jceOutputStream;
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Null object fields are skipped rather than written, so a null stClient, fields or
        // sortField leaves its tag out of the stream. The int and boolean fields are always
        // written.
        QClientInfo stClient = this.stClient;
        if (stClient != null) {
            _jceOutputStream.writeStruct(stClient, 1);
        }
        // poolName is written without a null check, which matches its required read in readFrom.
        _jceOutputStream.writeString(this.poolName, 2);
        _jceOutputStream.writeInt(this.tradeDate, 3);
        String fields = this.fields;
        if (fields != null) {
            _jceOutputStream.writeString(fields, 4);
        }
        _jceOutputStream.writeInt(this.offset, 5);
        _jceOutputStream.writeInt(this.limit, 6);
        String sortField = this.sortField;
        if (sortField != null) {
            _jceOutputStream.writeString(sortField, 7);
        }
        _jceOutputStream.writeBoolean(this.sortDesc, 8);
        _jceOutputStream.endWrite();
    }

    public PoolDataReq(QClientInfo stClient, String poolName, int tradeDate, String fields, int offset, int limit, String sortField, boolean sortDesc) {
        this.stClient = stClient;
        this.poolName = poolName;
        this.tradeDate = tradeDate;
        this.fields = fields;
        this.offset = offset;
        this.limit = limit;
        this.sortField = sortField;
        this.sortDesc = sortDesc;
    }

    static {
        cache_stClient = new QClientInfo();
    }
}

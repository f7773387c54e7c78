/*
 * Submits factor data to be saved: a ClientInfo at tag 0, three int settings at tags 1 to 3 and a
 * byte payload at tag 4. readFrom reads the same tags back in order. The static block builds the
 * shared ClientInfo and byte array that readFrom passes in.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorDataSaveReq extends JceStruct {

    public ClientInfo clientInfo;
    public int mode;
    public int stype;
    public int updateMode;
    public byte[] data;


    /**
     * With clientInfo and data null, a default request encodes only the three ints at tags 1 to 3.
     */
    public FactorDataSaveReq() {
        this.clientInfo = null;
        this.mode = 0;
        this.stype = 0;
        this.updateMode = 0;
        this.data = null;
    }

    public FactorDataSaveReq(ClientInfo clientInfo, int mode, int stype, int updateMode, byte[] data) {
        this.clientInfo = clientInfo;
        this.mode = mode;
        this.stype = stype;
        this.updateMode = updateMode;
        this.data = data;
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.clientInfo) {
            _os.writeStruct(this.clientInfo, 0);
        }
        // mode, stype and updateMode are always written, zero included.
        _os.writeInt(this.mode, 1);
        _os.writeInt(this.stype, 2);
        _os.writeInt(this.updateMode, 3);
        if (null != this.data) {
            // The payload is written as bytes under tag 4 and dropped when null.
            _os.writeBytes(this.data, 4);
        }
        _os.endWrite();
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.clientInfo = _is.readStruct(FactorDataSaveReq.cache_clientInfo, 0, false);
        this.mode = _is.readInt(this.mode, 1, false);
        this.stype = _is.readInt(this.stype, 2, false);
        this.updateMode = _is.readInt(this.updateMode, 3, false);
        this.data = _is.readBytes(FactorDataSaveReq.cache_data, 4, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static ClientInfo cache_clientInfo;

    static int cache_mode;

    static int cache_stype;

    static int cache_updateMode;

    static byte[] cache_data;

    static {
        // A single ClientInfo is created here and reused for every tag-0 decode. cache_data is a
        // one-byte array holding 0.
        FactorDataSaveReq.cache_clientInfo = new ClientInfo();
        FactorDataSaveReq.cache_mode = 0;
        FactorDataSaveReq.cache_stype = 0;
        FactorDataSaveReq.cache_updateMode = 0;
        (FactorDataSaveReq.cache_data = new byte[1])[0] = 0;
    }
}

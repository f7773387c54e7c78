/*
 * Holds header settings: a market number, client info from the HQSys package, a compression code
 * and a cancel-with-request-id switch, encoded under tags 0 to 3. writeTo always emits the market,
 * compression and boolean, and emits the client info only when not null; readFrom reads the four
 * tags back in that order.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HeaderInfo extends JceStruct {

    /**
     * Defaults to -1, so a default-constructed header writes -1 at tag 0, skips tag 1, then writes
     * 0 and false at tags 2 and 3.
     */
    public short shtMarket = -1;

    public ClientInfo stClientInfo = null;

    public int eCompress = 0;

    public boolean bCancelWithReqId = false;

    public HeaderInfo() {
    }

    public HeaderInfo(short shtMarket, ClientInfo stClientInfo, int eCompress, boolean bCancelWithReqId) {
        this.shtMarket = shtMarket;
        this.stClientInfo = stClientInfo;
        this.eCompress = eCompress;
        this.bCancelWithReqId = bCancelWithReqId;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeShort(this.shtMarket, 0);
        if (null != this.stClientInfo) {
            _os.writeStruct(this.stClientInfo, 1);
        }
        _os.writeInt(this.eCompress, 2);
        _os.writeBoolean(this.bCancelWithReqId, 3);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static ClientInfo cache_stClientInfo = new ClientInfo();

    static int cache_eCompress = 0;

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.shtMarket = _is.readShort(this.shtMarket, 0, false);
        this.stClientInfo = _is.readStruct(cache_stClientInfo, 1, false);
        this.eCompress = _is.readInt(this.eCompress, 2, false);
        this.bCancelWithReqId = _is.readBoolean(this.bCancelWithReqId, 3, false);
        _jce_double_precision_ = _is.endRead();
    }
}

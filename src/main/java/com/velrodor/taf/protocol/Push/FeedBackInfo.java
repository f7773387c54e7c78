/*
 * Carries an app id, a message id, a long lMCMsgID and an array of ProcessResult as Jce tags 0 to
 * 3. The array is decoded with readArray through the shared one-element cache_vResult and written
 * with writeArray when non-null; the app id too is written only when non-null.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FeedBackInfo extends JceStruct {
    static ProcessResult[] cache_vResult = new ProcessResult[] { new ProcessResult() };

    public String sAppId = "";
    public int iMsgid = 0;
    public long lMCMsgID = 0L;
    public ProcessResult[] vResult = null;

    public FeedBackInfo() {
    }

    public FeedBackInfo(String sAppId, int iMsgid, long lMCMsgID, ProcessResult[] vResult) {
        this.sAppId = sAppId;
        this.iMsgid = iMsgid;
        this.lMCMsgID = lMCMsgID;
        this.vResult = vResult;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sAppId = _is.readString(0, false);
        this.iMsgid = _is.readInt(this.iMsgid, 1, false);
        this.lMCMsgID = _is.readLong(this.lMCMsgID, 2, false);
        // This uses readArray rather than readStructArray, and writeTo pairs it with writeArray at
        // the same tag.
        this.vResult = _is.readArray(cache_vResult, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.sAppId) {
            _os.writeString(this.sAppId, 0);
        }
        _os.writeInt(this.iMsgid, 1);
        _os.writeLong(this.lMCMsgID, 2);
        if (null != this.vResult) {
            _os.writeArray(this.vResult, 3);
        }
        _os.endWrite();
    }
}

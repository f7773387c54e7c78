/*
 * MessageInfoRsp decodes and encodes a result code, a message string, and a map from integer keys
 * to Message arrays, under tags 0, 1 and 2 in that order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class MessageInfoRsp extends JceStruct {
    /**
     * This static map is shared by all instances. The static block fills it once with key 0 mapped
     * to a one-element array holding a default Message, and every readFrom passes this same map to
     * readMap.
     */
    static Map<Integer, Message[]> cache_mMessage = new HashMap<>();
    public Map<Integer, Message[]> mMessage;
    public String sMsg;
    public int iRet;

    static {
        Message[] messageArr = {new Message()};
        cache_mMessage.put(Integer.valueOf(0), messageArr);
    }

    public MessageInfoRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.mMessage = null;
    }

    public MessageInfoRsp(int iRet, String sMsg, Map<Integer, Message[]> mMessage) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mMessage = mMessage;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // This is the only read in these files whose last argument is true; every other read
        // passes false.
        this.iRet = jceDecoder.readInt(this.iRet, 0, true);
        this.sMsg = jceDecoder.readString(1, false);
        // The result of readMap is cast to a raw Map before it is assigned, so its key and value
        // types are not checked at this line.
        this.mMessage = (Map) jceDecoder.readMap(cache_mMessage, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceEncoder.writeString(sMsg, 1);
        }
        Map<Integer, Message[]> mMessage = this.mMessage;
        // A null map, which the no-argument constructor sets, leaves tag 2 out of the output.
        if (mMessage != null) {
            jceEncoder.writeMap(mMessage, 2);
        }
        jceEncoder.endWrite();
    }
}

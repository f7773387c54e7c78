/*
 * Request message encoded with JCE field tags. writeTo emits a header struct at tag 0, then the
 * MD5 string, the request-type int, the combined-push MD5 and the user id at tags 1 to 4, and
 * readFrom reads the same tags in the same order. Both methods must keep the same tag numbers and
 * value types, or data written by one side cannot be decoded by the other. The double-precision
 * flag returned by endRead is kept on the base class and handed back to the encoder before
 * writing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HServerListReq extends JceStruct {

    /**
     * Shared prototype passed to readStruct so the decoder knows which struct type to build for
     * tag 0.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    static int cache_eType = 0;

    public HeaderInfo stHeader = null;
    /**
     * 该配置的MD5
     */
    public String sMD5 = "";
    /**
     * 请求类型
     */
    public int eType = 0;
    /**
     * 组合推送的信息
     */
    public String sMultiMD5 = "";
    /**
     * 用户ID
     */
    public String sUserId = "";


    public void display(StringBuilder _os, int _level) {

    }

    public void readFrom(JceDecoder _is) {

        _is.beginRead();
        // The header is the only tag here read with the required flag set to true; every other tag
        // is optional.
        this.stHeader = _is.readStruct(cache_stHeader, 0, true);
        this.sMD5 = _is.readString(1, false);
        this.eType = _is.readInt(this.eType, 2, false);
        this.sMultiMD5 = _is.readString(3, false);
        this.sUserId = _is.readString(4, false);
        super._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        _os.writeStruct(this.stHeader, 0);
        // Strings are written only when non-null, so a null field leaves its tag out of the output
        // entirely.
        if (null != this.sMD5) {
            _os.writeString(this.sMD5, 1);
        }
        _os.writeInt(this.eType, 2);
        if (null != this.sMultiMD5) {
            _os.writeString(this.sMultiMD5, 3);
        }
        if (null != this.sUserId) {
            _os.writeString(this.sUserId, 4);
        }
        _os.endWrite();
    }

    public HServerListReq() {
    }

    public HServerListReq(HeaderInfo stHeader, String sMD5, int eType, String sMultiMD5, String sUserId) {
        this.stHeader = stHeader;
        this.sMD5 = sMD5;
        this.eType = eType;
        this.sMultiMD5 = sMultiMD5;
        this.sUserId = sUserId;
    }
}

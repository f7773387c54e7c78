/*
 * Response message holding two arrays of server configurations, two MD5 strings and a boolean.
 * They are stored at tags 0 (server list), 1 (MD5), 2 (combined-push MD5), 3 (combined server
 * list) and 4 (the flag). readFrom treats every tag as optional. writeTo skips whichever arrays
 * and strings are null but always writes the boolean, so the flag is the one tag that is present
 * in every encoding.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HServerListRsp extends JceStruct {

    /**
     * One-element arrays whose single element the static blocks below fill in; readArray uses them
     * as element prototypes, so the element must exist before any readFrom call.
     */
    static HServerConfig[] cache_vSvr = new HServerConfig[1];

    static HServerConfig[] cache_vMultiSvr = new HServerConfig[1];

    static {
        cache_vSvr[0] = new HServerConfig();
    }

    static {
        cache_vMultiSvr[0] = new HServerConfig();
    }

    /**
     * Arrays passed to the full constructor are stored by reference, so later changes by the
     * caller show through here.
     */
    public HServerConfig[] vSvr = null;
    /**
     * 该配置的MD5
     */
    public String sMD5 = "";
    /**
     * 组合推送的信息
     */
    public String sMultiMD5 = "";
    public HServerConfig[] vMultiSvr = null;
    /**
     * 关闭BETA资源
     */
    public boolean bCloseBeta = false;


    public void display(StringBuilder _os, int _level) {

    }

    public void readFrom(JceDecoder _is) {

        _is.beginRead();
        this.vSvr = _is.readArray(cache_vSvr, 0, false);
        this.sMD5 = _is.readString(1, false);
        this.sMultiMD5 = _is.readString(2, false);
        this.vMultiSvr = _is.readArray(cache_vMultiSvr, 3, false);
        this.bCloseBeta = _is.readBoolean(this.bCloseBeta, 4, false);
        super._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        if (null != this.vSvr) {
            _os.writeArray(this.vSvr, 0);
        }
        if (null != this.sMD5) {
            _os.writeString(this.sMD5, 1);
        }
        if (null != this.sMultiMD5) {
            _os.writeString(this.sMultiMD5, 2);
        }
        if (null != this.vMultiSvr) {
            _os.writeArray(this.vMultiSvr, 3);
        }
        // The boolean has no null state, so it is written without a guard even when it still holds
        // its false default.
        _os.writeBoolean(this.bCloseBeta, 4);
        _os.endWrite();
    }

    public HServerListRsp() {
    }

    public HServerListRsp(HServerConfig[] vSvr, String sMD5, String sMultiMD5, HServerConfig[] vMultiSvr, boolean bCloseBeta) {
        this.vSvr = vSvr;
        this.sMD5 = sMD5;
        this.sMultiMD5 = sMultiMD5;
        this.vMultiSvr = vMultiSvr;
        this.bCloseBeta = bCloseBeta;
    }
}

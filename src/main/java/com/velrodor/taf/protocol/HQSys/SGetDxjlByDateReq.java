/*
 * Carries a date-bounded query and converts it to and from the tagged form used by JceEncoder and
 * JceDecoder. A caller fills the fields, either through the full constructor or directly. writeTo
 * then emits them under tags 0 to 4, and readFrom fills them back from the same tags. The static
 * cache_stClientInfo and cache_mQueryCondition are shared by every instance and serve only as
 * decoding templates for the nested struct and the map.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据日期获取信号记录
 */
public final class SGetDxjlByDateReq extends JceStruct {
    static ClientInfo cache_stClientInfo;
    static int cache_eType = 0;

    public ClientInfo stClientInfo = null;

    public int eType = 0;

    public long uiStartDate = 0;

    public long uiEndDate = 0;

    public Map<String, String> mQueryCondition = null;

    public SGetDxjlByDateReq() {
    }

    public SGetDxjlByDateReq(ClientInfo stClientInfo, int eType, long uiStartDate, long uiEndDate, Map<String, String> mQueryCondition) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.uiStartDate = uiStartDate;
        this.uiEndDate = uiEndDate;
        this.mQueryCondition = mQueryCondition;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        // Each field keeps the same tag as in writeTo, so a written request reads back field by
        // field. The true flag goes only to eType and the two dates.
        this.stClientInfo = _jd.readStruct(cache_stClientInfo, 0, false);
        this.eType = _jd.readInt(this.eType, 1, true);
        this.uiStartDate = _jd.readLong(this.uiStartDate, 2, true);
        this.uiEndDate = _jd.readLong(this.uiEndDate, 3, true);
        this.mQueryCondition = _jd.readMap(cache_mQueryCondition, 4, false);
        // The value endRead returns is stored so that a later writeTo can hand it back to the
        // encoder through setDoublePrecision.
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        // A null client info or condition map is left out of the output, while eType and both
        // dates are written on every call.
        if (this.stClientInfo != null)
            _je.writeStruct(this.stClientInfo, 0);
        _je.writeInt(this.eType, 1);
        _je.writeLong(this.uiStartDate, 2);
        _je.writeLong(this.uiEndDate, 3);
        if (this.mQueryCondition != null)
            _je.writeMap(this.mQueryCondition, 4);
        _je.endWrite();
    }

    static Map<String, String> cache_mQueryCondition;

    static {
        cache_stClientInfo = new ClientInfo();
        cache_mQueryCondition = new HashMap<String, String>();
        // The single String-to-String entry gives readMap a sample of the key and value types.
        cache_mQueryCondition.put("", "");
    }
}

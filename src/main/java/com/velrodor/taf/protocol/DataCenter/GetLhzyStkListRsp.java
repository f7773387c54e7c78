package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetLhzyStkListRsp extends JceStruct {
    public int iDate = 0;
    public LhzyStkInfo[] vList = null;
    public Map<Integer, String>[] vStrategyTypeList = null;

    static LhzyStkInfo[] vListCache = new LhzyStkInfo[1];
    /**
     * Prototype array of maps whose sample entry shows read to decode Integer keys mapped to
     * String values.
     */
    static Map<Integer, String>[] vStrategyTypeListCache = new Map[1];

    static {
        vListCache[0] = new LhzyStkInfo();
        vStrategyTypeListCache[0] = new HashMap<Integer, String>();
        vStrategyTypeListCache[0].put(0, "");
    }

    /**
     * 默认构造函数.
     */
    public GetLhzyStkListRsp() {
    }

    /**
     * 带参构造函数.
     *
     * @param iDate 日期
     * @param vList 列表
     * @param vStrategyTypeList 策略类型列表
     */
    public GetLhzyStkListRsp(int iDate, LhzyStkInfo[] vList, Map<Integer, String>[] vStrategyTypeList) {
        this.iDate = iDate;
        this.vList = vList;
        this.vStrategyTypeList = vStrategyTypeList;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.iDate = _jce_d.readInt(iDate, 0, false);
        this.vList = _jce_d.readArray(vListCache, 1, false);
        // Unchecked cast of an array of generic maps; it depends on the decoder mirroring
        // vStrategyTypeListCache's shape.
        this.vStrategyTypeList = _jce_d.read(vStrategyTypeListCache, 2, false);
        _jce_double_precision_ = _jce_d.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _jce_l) {
    }

    @Override
    public void writeTo(JceEncoder _jce_os) {
        _jce_os.setDoublePrecision(_jce_double_precision_);
        _jce_os.writeInt(iDate, 0);
        if (null != this.vList) {
            _jce_os.writeArray(vList, 1);
        }
        if (null != this.vStrategyTypeList) {
            // Written with writeArray but read back with the generic read; both must agree on tag 2 as
            // an array of maps.
            _jce_os.writeArray(vStrategyTypeList, 2);
        }
        _jce_os.endWrite();
    }
}

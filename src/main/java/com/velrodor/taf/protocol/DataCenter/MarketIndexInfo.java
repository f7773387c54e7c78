/*
 * Describes one market index entry: a name and a code as strings at tags 0 and 1, an ordering int
 * at tag 2 and a market code string at tag 3. readFrom keeps the precision flag from endRead, and
 * writeTo restores it before writing the same four tags in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketIndexInfo extends JceStruct {
    /** 指数名称 */
    public String sIndexName = "";
    /** 指数编码 */
    public String sIndexCode = "";
    /** 排序 */
    public int iOrderId = 0;
    /** 市场编码 */
    public String sMarketCode = "";

    public MarketIndexInfo() {
    }

    public MarketIndexInfo(String sIndexName, String sIndexCode, int iOrderId, String sMarketCode) {
        this.sIndexName = sIndexName;
        this.sIndexCode = sIndexCode;
        this.iOrderId = iOrderId;
        this.sMarketCode = sMarketCode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();

        this.sIndexName = jd.readString(0, false);

        this.sIndexCode = jd.readString(1, false);

        // iOrderId is the only numeric field. Its current value, 0 by default, is passed in along
        // with tag 2.
        this.iOrderId = jd.readInt(this.iOrderId, 2, false);

        this.sMarketCode = jd.readString(3, false);

        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jos) {
        jos.setDoublePrecision(_jce_double_precision_);
        // Null strings at tags 0, 1 and 3 are left out. Tag 2 is written even when it is 0, so
        // every encoded entry carries it.
        if (null != this.sIndexName) {
            jos.writeString(this.sIndexName, 0);
        }

        if (null != this.sIndexCode) {
            jos.writeString(this.sIndexCode, 1);
        }

        jos.writeInt(this.iOrderId, 2);

        if (null != this.sMarketCode) {
            jos.writeString(this.sMarketCode, 3);
        }

        jos.endWrite();
    }
}

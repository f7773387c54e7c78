/*
 * Requests HSZFYCom entries with a header, an int eType, two shorts shtStartxh and shtWantNum, and
 * the ints eOrder and eSort, at tags 0 to 5. Only the header is optional on write. The five
 * primitives always go out, default values included.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSZFYComReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int eType = 0;
    /**
     * Both shorts cap at 32767, so 50000 cast into shtWantNum goes out as -15536.
     */
    public short shtStartxh = 0;
    public short shtWantNum = 0;
    public int eOrder = 0;
    public int eSort = 0;

    public HSZFYComReq() {
    }

    /**
     * Values are taken as given, with no range or null checks. A null stHeader is allowed because
     * writeTo skips it.
     */
    public HSZFYComReq(HeaderInfo stHeader, int eType, short shtStartxh, short shtWantNum, int eOrder, int eSort) {
        this.stHeader = stHeader;
        this.eType = eType;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eOrder = eOrder;
        this.eSort = eSort;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The tag numbers here must match those in writeTo below. Changing one side alone would
        // make the peer put values into the wrong fields.
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.eType = jceDecoder.readInt(this.eType, 1, false);
        this.shtStartxh = jceDecoder.readShort(this.shtStartxh, 2, false);
        this.shtWantNum = jceDecoder.readShort(this.shtWantNum, 3, false);
        this.eOrder = jceDecoder.readInt(this.eOrder, 4, false);
        this.eSort = jceDecoder.readInt(this.eSort, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeInt(this.eType, 1);
        jceEncoder.writeShort(this.shtStartxh, 2);
        jceEncoder.writeShort(this.shtWantNum, 3);
        jceEncoder.writeInt(this.eOrder, 4);
        jceEncoder.writeInt(this.eSort, 5);
        jceEncoder.endWrite();
    }
}

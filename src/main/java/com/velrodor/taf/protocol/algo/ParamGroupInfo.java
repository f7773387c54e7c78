/*
 * Describes a parameter group by int id, name, int type and an array of int parameter ids, moved
 * through JCE tags 1 to 4. Both methods follow the same tag order. The id array is written only
 * when it is non-null, so a default-constructed group sends tags 1 to 3 only.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ParamGroupInfo extends JceStruct {

    /**
     * A one-element array set to 0 in the static block and given to readIntArray for tag 4.
     */
    static int[] cacheParamsId;

    public int id;
    public String name;
    public int type;

    public int[] paramsId;

    @Override
    public void display(final StringBuilder display, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.id = decoder.readInt(this.id, 1, false);
        this.name = decoder.readString(2, false);
        this.type = decoder.readInt(this.type, 3, false);
        this.paramsId = decoder.readIntArray(ParamGroupInfo.cacheParamsId, 4, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.id, 1);
        if (this.name != null) {
            encoder.writeString(this.name, 2);
        }
        encoder.writeInt(this.type, 3);
        if (this.paramsId != null) {
            encoder.writeIntArray(this.paramsId, 4);
        }
        encoder.endWrite();
    }

    public ParamGroupInfo() {
        this.id = 0;
        this.name = "";
        this.type = 0;
        this.paramsId = null;
    }

    /**
     * paramsId is kept by reference, not copied, so the caller's array and this group share
     * contents.
     */
    public ParamGroupInfo(final int id, final String name, final int type, final int[] paramsId) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.paramsId = paramsId;
    }

    static {
        (ParamGroupInfo.cacheParamsId = new int[1])[0] = 0;
    }
}

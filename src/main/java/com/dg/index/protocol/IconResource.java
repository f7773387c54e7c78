/*
 * JCE-serialized icon entry with an int iconId under tag 1 and raw bytes under tag 2, read and
 * written with matching tags. It serves as the element type of the vIcons array in
 * GetDrawIconsRsp. data starts null and is written only when set.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IconResource extends JceStruct {
    /**
     * One-byte sample passed to readBytes for tag 2; it carries no icon data.
     */
    static byte[] cache_data;

    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
    }

    public int iconId;
    public byte[] data;

    public IconResource() {
        this.iconId = 0;
        this.data = null;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iconId = decoder.readInt(this.iconId, 1, false);
        this.data = decoder.readBytes(cache_data, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iconId, 1);
        if (null != this.data) {
            encoder.writeBytes(this.data, 2);
        }
        encoder.endWrite();
    }

    /**
     * The byte array is kept by reference, not copied, so later changes made to it through that
     * reference show up in the encoding.
     */
    public IconResource(int iconId, byte[] data) {
        this.iconId = iconId;
        this.data = data;
    }
}

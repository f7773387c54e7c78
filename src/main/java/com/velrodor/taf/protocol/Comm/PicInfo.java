/*
 * Carries one picture for a request: name at tag 0, file type at tag 1 and the raw bytes at tag 2.
 * OCRReq embeds it as stContent at tag 2, and the file type takes values from PIC_TYPE.
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 图片内容
 **/
@SuppressWarnings("CanBeFinal")
public final class PicInfo extends JceStruct {

    static int cache_eFileType;
    /**
     * One-element template passed as the first argument of readBytes for tag 2. It is built once
     * in the static block and shared by all instances.
     */
    static byte[] cache_vtContent;
    /**
     * 图片名称
     */
    public String sPicName;
    /**
     * 图片类型
     */
    public int eFileType;
    /**
     * 图片二进制
     */
    public byte[] vtContent;

    static {
        cache_vtContent = new byte[1];
        byte index = 0;
        cache_vtContent[index] = 0;
    }

    /**
     * vtContent starts null, so a default PicInfo writes no picture bytes.
     */
    public PicInfo() {
        this.sPicName = "";
        this.eFileType = 0;
        this.vtContent = null;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sPicName = jceDecoder.readString(0, false);
        this.eFileType = jceDecoder.readInt(this.eFileType, 1, false);
        // Replaces vtContent with the array the decoder returns; fields are read in the same tag
        // order writeTo uses.
        this.vtContent = jceDecoder.readBytes(cache_vtContent, 2, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        if (null != this.sPicName) {
            jceEncoder.writeString(this.sPicName, 0);
        }
        // eFileType is always written; the name and bytes only when non-null.
        jceEncoder.writeInt(this.eFileType, 1);
        if (null != this.vtContent) {
            jceEncoder.writeBytes(this.vtContent, 2);
        }
        jceEncoder.endWrite();
    }

    public PicInfo(String sPicName, int eFileType, byte[] vtContent) {
        this.sPicName = sPicName;
        this.eFileType = eFileType;
        this.vtContent = vtContent;
    }
}

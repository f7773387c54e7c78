/*
 * Holds the text result of a general recognition as a single string under tag 0. OCRRsp builds it
 * from its byte payload when eType is _OT_COM.
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * OCR通用返回包
 */
@SuppressWarnings("CanBeFinal")
public final class CommOCRRsp extends JceStruct {

    /**
     * 识别结果
     */
    public String sContent;

    public CommOCRRsp() {
        this.sContent = "";
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sContent = jceDecoder.readString(0, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // A null sContent writes nothing before endWrite; the no-argument constructor avoids that
        // by starting from an empty string.
        if (null != this.sContent) {
            jceEncoder.writeString(this.sContent, 0);
        }
        jceEncoder.endWrite();
    }

    public CommOCRRsp(String sContent) {
        this.sContent = sContent;
    }
}

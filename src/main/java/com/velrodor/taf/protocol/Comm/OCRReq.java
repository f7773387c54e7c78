/*
 * Builds the recognition request: user info at tag 0, the recognition type at tag 1 and the
 * picture at tag 2. OcrClient.OcrTask puts an instance into the outgoing packet under the key
 * "req".
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 图像识别请求包
 **/
@SuppressWarnings("CanBeFinal")
public final class OCRReq extends JceStruct {

    /**
     * Template instances passed as the first argument of readStruct when decoding tags 0 and 2.
     * They are created once in the static block and shared by every instance.
     */
    static BaseInfo cache_stInfo;
    /**
     * 用户信息
     */
    public BaseInfo stInfo;
    static int cache_eType;
    static PicInfo cache_stContent;
    /**
     * 识别类型：OCR_TYPE
     */
    public int eType;
    /**
     * 图片内容
     */
    public PicInfo stContent;

    static {
        cache_stInfo = new BaseInfo();
        cache_eType = 0;
        cache_stContent = new PicInfo();
    }

    /**
     * Leaves both structs null, so writeTo on a default request emits only eType, with value 0
     * (_OT_COM).
     */
    public OCRReq() {
        this.stInfo = null;
        this.eType = 0;
        this.stContent = null;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stInfo = jceDecoder.readStruct(cache_stInfo, 0, false);
        this.eType = jceDecoder.readInt(this.eType, 1, false);
        this.stContent = jceDecoder.readStruct(cache_stContent, 2, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        if (null != this.stInfo) {
            jceEncoder.writeStruct(this.stInfo, 0);
        }
        // eType is a primitive and is always written, while the two structs are skipped when null.
        jceEncoder.writeInt(this.eType, 1);

        if (null != this.stContent) {
            jceEncoder.writeStruct(this.stContent, 2);
        }
        jceEncoder.endWrite();
    }

    public OCRReq(BaseInfo stInfo, int eType, PicInfo stContent) {
        this.stInfo = stInfo;
        this.eType = eType;
        this.stContent = stContent;
    }
}

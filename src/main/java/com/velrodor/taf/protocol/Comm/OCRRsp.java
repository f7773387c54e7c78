/*
 * Decodes the recognition reply: error code, message and type, plus a byte payload at tag 3 whose
 * layout depends on the type. The payload is not kept as bytes. It becomes a StockOCRRsp when
 * eType is _OT_STOCK, or a CommOCRRsp when eType is _OT_COM, and writeTo serializes whichever of
 * the two is set back into tag 3. OcrClient reads one from the reply packet under the key "rsp".
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 图像识别返回包
 **/
@SuppressWarnings("CanBeFinal")
public final class OCRRsp extends JceStruct {

    static int cache_eType;
    /**
     * One-element byte array built in the static block and passed as the first argument of
     * readBytes for tag 3.
     */
    static byte[] cache_vtRsp;
    /**
     * 错误码
     */
    public int iCode;
    /**
     * 错误说明
     */
    public String sMsg;
    /**
     * 识别类型：OCR_TYPE
     */
    public int eType;
    /**
     * 识别结果
     */
    public StockOCRRsp stockOCRRsp;
    /**
     * 识别结果
     */
    public CommOCRRsp commOCRRsp;

    static {
        cache_vtRsp = new byte[1];
        byte index = 0;
        cache_vtRsp[index] = 0;
    }

    public OCRRsp() {
        this.stockOCRRsp = null;
        this.commOCRRsp = null;
        this.iCode = 0;
        this.sMsg = "";
        this.eType = 0;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iCode = jceDecoder.readInt(this.iCode, 0, false);
        this.sMsg = jceDecoder.readString(1, false);
        // eType (tag 2) must be read before the payload, because the branch below depends on it.
        this.eType = jceDecoder.readInt(this.eType, 2, false);
        byte[] vtRsp = jceDecoder.readBytes(cache_vtRsp, 3, false);
        // For example, eType 1 (_OT_STOCK) decodes the bytes as StockOCRRsp and eType 0 (_OT_COM)
        // as CommOCRRsp. Any other type leaves both results untouched and the bytes are dropped.
        if (null != vtRsp) {
            if (eType == OCR_TYPE._OT_STOCK) {
                this.stockOCRRsp = new StockOCRRsp();
                this.stockOCRRsp.readFromBytes(vtRsp);
            } else if (eType == OCR_TYPE._OT_COM) {
                this.commOCRRsp = new CommOCRRsp();
                this.commOCRRsp.readFromBytes(vtRsp);
            }
        }
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeInt(this.iCode, 0);
        if (null != this.sMsg) {
            jceEncoder.writeString(this.sMsg, 1);
        }
        jceEncoder.writeInt(this.eType, 2);

        // The stock result wins when both are set, whatever eType says; with neither set, tag 3 is
        // omitted.
        byte[] vtRsp = null;
        if (null != stockOCRRsp) {
            vtRsp = stockOCRRsp.toByteArray();
        } else if (null != commOCRRsp) {
            vtRsp = commOCRRsp.toByteArray();
        }
        if (null != vtRsp) {
            jceEncoder.writeBytes(vtRsp, 3);
        }
        jceEncoder.endWrite();
    }

    /**
     * Applies the same eType-based decoding to the given payload as readFrom, so the raw bytes are
     * not retained.
     */
    public OCRRsp(int iCode, String sMsg, int eType, byte[] vtRsp) {
        this.stockOCRRsp = null;
        this.commOCRRsp = null;
        this.iCode = iCode;
        this.sMsg = sMsg;
        this.eType = eType;
        if (vtRsp != null) {
            if (eType == OCR_TYPE._OT_STOCK) {
                this.stockOCRRsp = new StockOCRRsp();
                this.stockOCRRsp.readFromBytes(vtRsp);
            } else if (eType == OCR_TYPE._OT_COM) {
                this.commOCRRsp = new CommOCRRsp();
                this.commOCRRsp.readFromBytes(vtRsp);
            }
        }
    }
}

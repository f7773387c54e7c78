/*
 * Integer codes for the recognition type carried in OCRReq.eType and OCRRsp.eType.
 */
package com.velrodor.taf.protocol.Comm;

import java.io.Serializable;

/**
 * 识别类型
 */
@SuppressWarnings("CanBeFinal")
public final class OCR_TYPE implements Serializable {

    public static final int _OT_COM = 0;

    public static final int _OT_STOCK = 1;
}

/*
 * Wraps a result code, an array of ListPerform records, an end-of-data flag and an error text
 * under tags 0 to 3. Reading the array goes through the static cache_vListPerform sample. Writing
 * always emits the code and the flag, but omits the array and the text when they are null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ListPerformRsp extends JceStruct {
  /** 0成功 */
  public int iRet = 0;
  /** 上市表现列表 */
  public ListPerform[] vListPerform = null;
  /** 数据是否拉取完毕 */
  public boolean bIsEnd = true;
  public String sErrorMsg = "";

  public ListPerformRsp() {
  }

  /**
   * The array reference is stored as passed; no copy is made here.
   */
  public ListPerformRsp(int iRet, ListPerform[] vListPerform, boolean bIsEnd, String sErrorMsg) {
    this.iRet = iRet;
    this.vListPerform = vListPerform;
    this.bIsEnd = bIsEnd;
    this.sErrorMsg = sErrorMsg;
  }

  @Override
  public void display(StringBuilder sb, int level) {
  }

  @Override
  public void readFrom(JceDecoder jd) {
    jd.beginRead();

    this.iRet = jd.readInt(this.iRet, 0, false);

    // cache_vListPerform is passed to readArray as a sample array of the element type.
    // vListPerform starts as null, so writeTo leaves tag 1 out until it is set.
    this.vListPerform = jd.readArray(cache_vListPerform , 1, false);

    this.bIsEnd = jd.readBoolean(this.bIsEnd, 2, false);

    this.sErrorMsg = jd.readString(3, false);

    _jce_double_precision_ = jd.endRead();
  }

  @Override
  public void writeTo(JceEncoder jos) {
    jos.setDoublePrecision(_jce_double_precision_);

    jos.writeInt(this.iRet, 0);
    if (null != this.vListPerform) {
      jos.writeArray(this.vListPerform, 1);
    }
    // bIsEnd defaults to true, so a response that never sets it is encoded as finished.
    jos.writeBoolean(this.bIsEnd, 2);
    if (null != this.sErrorMsg) {
      jos.writeString(this.sErrorMsg, 3);
    }
    jos.endWrite();
  }

  /**
   * Built once at class load as a one-element array holding a default ListPerform. It is shared by
   * every instance's readFrom call.
   */
  static ListPerform[] cache_vListPerform;
  static {
    cache_vListPerform = new ListPerform[1];
    ListPerform perform = new ListPerform();
    cache_vListPerform[0] = perform;
  }
}

/*
 * Describes a response with a code at tag 0, a message at tag 1 and an array of MainBusProp
 * structs at tag 2. The array is read through the static cache_vMainBusProp sample. The code is
 * always written, while a null message or a null array is omitted.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MainBusPropRsp extends JceStruct {
  /** 0：成功 */
  public int iRet = 0;
  /** 失败错误提示信息 */
  public String sMsg = "";
  /** 主营业务信息 */
  public MainBusProp[] vMainBusProp = null;

  public MainBusPropRsp() {
  }

  public MainBusPropRsp(int iRet, String sMsg, MainBusProp[] vMainBusProp) {
    this.iRet = iRet;
    this.sMsg = sMsg;
    this.vMainBusProp = vMainBusProp;
  }

  @Override
  public void display(StringBuilder sb, int level) {
  }

  @Override
  public void readFrom(JceDecoder jd) {
    jd.beginRead();

    this.iRet = jd.readInt(this.iRet, 0, false);

    this.sMsg = jd.readString(1, false);

    // The cache array is the sample that readArray receives for the element type of tag 2.
    this.vMainBusProp = jd.readArray(cache_vMainBusProp , 2, false);

    _jce_double_precision_ = jd.endRead();
  }

  @Override
  public void writeTo(JceEncoder jos) {
    jos.setDoublePrecision(_jce_double_precision_);

    jos.writeInt(this.iRet, 0);
    if (null != this.sMsg) {
      jos.writeString(this.sMsg, 1);
    }
    // vMainBusProp starts as null, so a default response writes only tags 0 and 1.
    if (null != this.vMainBusProp) {
      jos.writeArray(this.vMainBusProp, 2);
    }

    jos.endWrite();
  }

  /**
   * A one-element array holding a default MainBusProp, created once at class load and shared by
   * all instances.
   */
  static MainBusProp[] cache_vMainBusProp;
  static {
    cache_vMainBusProp = new MainBusProp[1];
    MainBusProp prop = new MainBusProp();
    cache_vMainBusProp[0] = prop;
  }
}

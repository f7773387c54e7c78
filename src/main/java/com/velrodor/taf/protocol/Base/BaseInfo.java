/*
 * Carries client identity and context: a GUID and a token as bytes, several strings, an int
 * network type and a string map. readFrom and writeTo both use tags 0 to 7 in the same order. Tags
 * 0 and 1 are read as required, and writeTo passes vGUID and sXUA to the encoder with no null
 * check. Every later field is optional on read and is skipped on write when null. The static cache
 * fields give the decoder templates for the byte and map reads.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class BaseInfo extends JceStruct {
  public int eNetType;
  public byte[] vGUID;
  public byte[] vToken;
  public Map<String, String> mExt;
  public String sXUA;
  public String sIMEI;
  public String sMAC;
  public String sSessionId;

  static {
    cacheVGUID = new byte[1];
    cacheVToken = new byte[1];
    // The single empty-string entry gives the tag 7 map read its String-to-String template.
    cacheMExt = new HashMap<String, String>();

    BaseInfo.cacheMExt.put("", "");
  }

  public BaseInfo() {
    vGUID = null;
    sXUA = "";
    sIMEI = "";
    sMAC = "";
    eNetType = 0;
    sSessionId = "";
    vToken = null;
    mExt = null;
  }

  @Override
  public void display(final StringBuilder _out, final int _l) {
  }

  @Override
  public void readFrom(final JceDecoder _ios) {
    _ios.beginRead();
    vGUID = _ios.readBytes(cacheVGUID, 0, true);
    sXUA = _ios.readString(1, true);
    sIMEI = _ios.readString(2, false);
    sMAC = _ios.readString(3, false);
    // The current eNetType is passed as the default, so a missing tag 4 leaves the field unchanged
    // (0 after the no-arg constructor).
    eNetType = _ios.readInt(eNetType, 4, false);
    sSessionId = _ios.readString(5, false);
    vToken = _ios.readBytes(cacheVToken, 6, false);
    mExt = _ios.readMap(cacheMExt, 7, false);
    _jce_double_precision_ = _ios.endRead();
  }

  @Override
  public void writeTo(final JceEncoder _os) {
    // Applies the precision flag captured by the last readFrom before any field is written.
    _os.setDoublePrecision(_jce_double_precision_);
    _os.writeBytes(vGUID, 0);
    _os.writeString(sXUA, 1);

    if (null != sIMEI) {
      _os.writeString(sIMEI, 2);
    }

    if (null != sMAC) {
      _os.writeString(sMAC, 3);
    }

    _os.writeInt(eNetType, 4);

    if (null != sSessionId) {
      _os.writeString(sSessionId, 5);
    }

    if (null != vToken) {
      _os.writeBytes(vToken, 6);
    }

    if (null != mExt) {
      _os.writeMap(mExt, 7);
    }

    _os.endWrite();
  }

  public BaseInfo(final byte[] vGUID, final String sXUA, final String sIMEI, final String sMAC,
      final int eNetType, final String sSessionId, final byte[] vToken,
      final Map<String, String> mExt) {
    this.vGUID = vGUID;
    this.sXUA = sXUA;
    this.sIMEI = sIMEI;
    this.sMAC = sMAC;
    this.eNetType = eNetType;
    this.sSessionId = sSessionId;
    this.vToken = vToken;
    this.mExt = mExt;
  }

  static byte[] cacheVGUID;
  static byte[] cacheVToken;
  static Map<String, String> cacheMExt;
}

/*
 * Batch of crash records for one client: GUID bytes, two strings and an optional Crash array at
 * tags 0 to 3. Tags 0 to 2 are required on read and are written without null checks; only the
 * array is skipped when null. Like Crash, it calls neither the decoder's begin/end nor the
 * encoder's precision and end methods.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CrashList extends JceStruct {
  public byte[] vGuid;
  public String sXua;
  public String sToken;
  public Crash[] vtCrashs;

  static {
    cacheVGuid = new byte[1];
    CrashList.cacheVGuid[0] = 0;

    // A default Crash as the single element tells readArray which struct type to build for tag 3.
    cacheVtCrashs = new Crash[1];
    Crash crash = new Crash();
    CrashList.cacheVtCrashs[0] = crash;
  }

  public CrashList() {
    vGuid = null;
    sXua = "";
    sToken = "";
    vtCrashs = null;
  }

  @Override
  public void display(final StringBuilder _out, final int _l) {
  }

  @Override
  public void readFrom(final JceDecoder _ios) {
    vGuid = _ios.readBytes(cacheVGuid, 0, true);
    sXua = _ios.readString(1, true);
    sToken = _ios.readString(2, true);
    vtCrashs = _ios.readArray(cacheVtCrashs, 3, false);
  }

  @Override
  public void writeTo(final JceEncoder _os) {
    _os.writeBytes(vGuid, 0);
    _os.writeString(sXua, 1);
    _os.writeString(sToken, 2);

    if (null != vtCrashs) {
      _os.writeArray(vtCrashs, 3);
    }
  }

  public CrashList(final byte[] vGuid, final String sXua, final String sToken,
      final Crash[] vtCrashs) {
    this.vGuid = vGuid;
    this.sXua = sXua;
    this.sToken = sToken;
    this.vtCrashs = vtCrashs;
  }

  static byte[] cacheVGuid;
  static Crash[] cacheVtCrashs;
}

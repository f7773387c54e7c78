/*
 * A single key/value event with an int type at tag 0, strings at tags 1 and 2 and a long time at
 * tag 3. All four tags are optional on read. writeTo skips only null strings, so the type and the
 * time are always encoded.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Event extends JceStruct {
  public int eType;
  public long iTime;
  public String sKey;
  public String sValue;

  static {
    cacheEType = 0;
  }

  public Event() {
    eType = 0;
    sKey = "";
    sValue = "";
    iTime = 0;
  }

  @Override
  public void display(final StringBuilder _out, final int _l) {
  }

  @Override
  public void readFrom(final JceDecoder _ios) {
    _ios.beginRead();
    // eType and iTime keep their current values when their tags are missing, because each is
    // passed as the read default.
    eType = _ios.readInt(eType, 0, false);
    sKey = _ios.readString(1, false);
    sValue = _ios.readString(2, false);
    iTime = _ios.readLong(iTime, 3, false);
    _jce_double_precision_ = _ios.endRead();
  }

  @Override
  public void writeTo(final JceEncoder _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    _os.writeInt(eType, 0);

    if (null != sKey) {
      _os.writeString(sKey, 1);
    }

    if (null != sValue) {
      _os.writeString(sValue, 2);
    }

    _os.writeLong(iTime, 3);
    _os.endWrite();
  }

  public Event(final int eType, final String sKey, final String sValue,
      final long iTime) {
    this.eType = eType;
    this.sKey = sKey;
    this.sValue = sValue;
    this.iTime = iTime;
  }

  static int cacheEType;
}

/*
 * Bundles Session records for one client: GUID bytes at tag 0, two strings at tags 1 and 2, and a
 * Session array at tag 3. Unlike CrashList, every tag here is optional on read, and every field is
 * null-checked before it is written. An instance with all fields null therefore writes no fields,
 * only the precision and end calls.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class EventStreamReq extends JceStruct {
  public byte[] vGuid;
  public String sXua;
  public String uid;
  public Session[] vtLists;

  static {
    cacheVGuid = new byte[1];
    EventStreamReq.cacheVGuid[0] = 0;

    // A default Session is the element template for the tag 3 array read.
    cacheVtLists = new Session[1];
    Session session = new Session();
    EventStreamReq.cacheVtLists[0] = session;
  }

  public EventStreamReq() {
    vGuid = null;
    sXua = "";
    uid = "";
    vtLists = null;
  }

  @Override
  public void display(final StringBuilder _out, final int _l) {
  }

  @Override
  public void readFrom(final JceDecoder _ios) {
    _ios.beginRead();
    vGuid = _ios.readBytes(cacheVGuid, 0, false);
    sXua = _ios.readString(1, false);
    uid = _ios.readString(2, false);
    vtLists = _ios.readArray(cacheVtLists, 3, false);
    _jce_double_precision_ = _ios.endRead();
  }

  @Override
  public void writeTo(final JceEncoder _os) {
    _os.setDoublePrecision(_jce_double_precision_);

    if (null != vGuid) {
      _os.writeBytes(vGuid, 0);
    }

    if (null != sXua) {
      _os.writeString(sXua, 1);
    }

    if (null != uid) {
      _os.writeString(uid, 2);
    }

    if (null != vtLists) {
      _os.writeArray(vtLists, 3);
    }

    _os.endWrite();
  }

  public EventStreamReq(final byte[] vGuid, final String sXua, final String uid,
      final Session[] vtLists) {
    this.vGuid = vGuid;
    this.sXua = sXua;
    this.uid = uid;
    this.vtLists = vtLists;
  }

  static byte[] cacheVGuid;
  static Session[] cacheVtLists;
}

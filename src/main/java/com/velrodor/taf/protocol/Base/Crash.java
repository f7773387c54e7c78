/*
 * Records one crash: thread id and name, total and available memory, type, stack text, message, an
 * optional byte dump and a count. readFrom and writeTo walk tags 0 to 8 in the same order, and
 * every tag is optional on read. Strings and the dump are skipped on write when null, while the
 * ints and longs are always written. CrashList holds these records in an array and uses a no-arg
 * instance as its element template.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Crash record with tags 0 to 8. Unlike the other structs, it never calls beginRead, endRead,
 * setDoublePrecision or endWrite.
 */
public final class Crash extends JceStruct {
  public int iCount;
  public int iTid;
  public long lAvailableMemory;
  public long lTotalMemory;
  public String sTname;
  public String sType;
  public String stack;
  public String sMessage;
  public byte[] vtDump;

  static {
    // cacheVtDump is declared at the end of the class without an initializer, so the array
    // assigned here is kept.
    cacheVtDump = new byte[1];
    Crash.cacheVtDump[0] = 0;
  }

  public Crash() {
    iTid = 0;
    sTname = "";
    lTotalMemory = 0;
    lAvailableMemory = 0;
    sType = "";
    stack = "";
    sMessage = "";
    vtDump = null;
    iCount = 0;
  }

  @Override
  public void display(final StringBuilder _out, final int _l) {
  }

  @Override
  public void readFrom(final JceDecoder _ios) {
    // Each primitive read passes the field's current value as the default for a missing tag.
    iTid = _ios.readInt(iTid, 0, false);
    sTname = _ios.readString(1, false);
    lTotalMemory = _ios.readLong(lTotalMemory, 2, false);
    lAvailableMemory = _ios.readLong(lAvailableMemory, 3, false);
    sType = _ios.readString(4, false);
    stack = _ios.readString(5, false);
    sMessage = _ios.readString(6, false);
    vtDump = _ios.readBytes(cacheVtDump, 7, false);
    iCount = _ios.readInt(iCount, 8, false);
  }

  @Override
  public void writeTo(final JceEncoder _os) {
    _os.writeInt(iTid, 0);

    if (null != sTname) {
      _os.writeString(sTname, 1);
    }

    _os.writeLong(lTotalMemory, 2);
    _os.writeLong(lAvailableMemory, 3);

    if (null != sType) {
      _os.writeString(sType, 4);
    }

    if (null != stack) {
      _os.writeString(stack, 5);
    }

    if (null != sMessage) {
      _os.writeString(sMessage, 6);
    }

    if (null != vtDump) {
      _os.writeBytes(vtDump, 7);
    }

    _os.writeInt(iCount, 8);
  }

  public Crash(final int iTid, final String sTname, final long lTotalMemory,
      final long lAvailableMemory, final String sType, final String stack, final String sMessage,
      final byte[] vtDump, final int iCount) {
    this.iTid = iTid;
    this.sTname = sTname;
    this.lTotalMemory = lTotalMemory;
    this.lAvailableMemory = lAvailableMemory;
    this.sType = sType;
    this.stack = stack;
    this.sMessage = sMessage;
    this.vtDump = vtDump;
    this.iCount = iCount;
  }

  static byte[] cacheVtDump;
}

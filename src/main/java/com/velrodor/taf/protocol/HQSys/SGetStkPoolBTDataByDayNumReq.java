/*
 * Encodes a request with a ClientInfo at tag 0, eType at tag 1, iFormulaId at tag 2 and an int
 * array at tag 3. writeTo always writes the two ints but skips the struct or the array when either
 * is null. readFrom reads tags 0 to 3 in ascending order, and the precision it gets from endRead
 * is reused by the next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetStkPoolBTDataByDayNumReq extends JceStruct {
   /**
    * This single ClientInfo instance is created once and passed to readStruct whenever tag 0 is
    * decoded.
    */
   static ClientInfo stClientInfoCache = new ClientInfo();
   static int eTypeCache = 0;
   public ClientInfo stClientInfo = null;
   public int eType = 0;
   public int iFormulaId = 0;
   /**
    * This static one-element int array, holding 0 after the static block runs, is passed to
    * readIntArray for tag 3.
    */
   static int[] vDayNumCache = new int[1];
   public int[] vDayNum = null;

   static {
      vDayNumCache[0] = 0;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.stClientInfo = decoder.readStruct(stClientInfoCache, 0, false);
      // eType is the only read in this class that passes true as the last argument; every other
      // field passes false.
      this.eType = decoder.readInt(this.eType, 1, true);
      this.iFormulaId = decoder.readInt(this.iFormulaId, 2, false);
      this.vDayNum = decoder.readIntArray(vDayNumCache, 3, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      if(this.stClientInfo != null) {
         encoder.writeStruct(this.stClientInfo, 0);
      }

      encoder.writeInt(this.eType, 1);
      encoder.writeInt(this.iFormulaId, 2);
      if(this.vDayNum != null) {
         encoder.writeIntArray(this.vDayNum, 3);
      }

      encoder.endWrite();
   }

   public SGetStkPoolBTDataByDayNumReq() {
   }

   public SGetStkPoolBTDataByDayNumReq(ClientInfo stClientInfo, int eType, int iFormulaId, int[] vDayNum) {
      this.stClientInfo = stClientInfo;
      this.eType = eType;
      this.iFormulaId = iFormulaId;
      this.vDayNum = vDayNum;
   }
}

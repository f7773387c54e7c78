/*
 * Holds eighteen fields tagged 1 to 18 in declaration order. These are three ints, one float at
 * tag 4, doubles at tags 5 and 6, strings at tags 7 to 9, then nine ints at tags 10 to 18.
 * readFrom and writeTo walk the tags in ascending order with matching read and write calls for
 * each type. Numeric fields are always written, and each string is written only when it is
 * non-null. The precision returned by endRead is stored and reapplied through setDoublePrecision
 * on the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SHotMoneyInfo extends JceStruct {
   public int iTradeDate = 0;
   public int iUpStopType = 0;
   public int iShutStopVol = 0;
   /**
    * This is the only float field. It is read with readFloat and written with writeFloat at tag 4,
    * so changing its type means changing both calls to match.
    */
   public float fShutStopRate = 0.0F;
   public double dCirculateValue = 0.0D;
   public double dTotalValue = 0.0D;
   /**
    * The three string fields start as empty strings, so a fresh instance writes tags 7, 8 and 9.
    * Passing null for one of them through the constructor omits that tag.
    */
   public String strTradePlate = "";
   public String strTheme = "";
   public String strStopReason = "";
   public int iFirstUpStopTime = 0;
   public int iLastUpStopTime = 0;
   public int iFirstDownStopTime = 0;
   public int iLastDownStopTime = 0;
   public int iShutUpStopNum = 0;
   public int iShutDownStopNum = 0;
   public int iKeepStopNum = 0;
   public int iDayToStop = 0;
   public int iStrongDay = 0;

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.iTradeDate = decoder.readInt(this.iTradeDate, 1, false);
      this.iUpStopType = decoder.readInt(this.iUpStopType, 2, false);
      this.iShutStopVol = decoder.readInt(this.iShutStopVol, 3, false);
      this.fShutStopRate = decoder.readFloat(this.fShutStopRate, 4, false);
      this.dCirculateValue = decoder.readDouble(this.dCirculateValue, 5, false);
      this.dTotalValue = decoder.readDouble(this.dTotalValue, 6, false);
      // Unlike the numeric reads, readString gets no current value, so each string field takes
      // whatever the decoder returns for tags 7, 8 and 9.
      this.strTradePlate = decoder.readString(7, false);
      this.strTheme = decoder.readString(8, false);
      this.strStopReason = decoder.readString(9, false);
      this.iFirstUpStopTime = decoder.readInt(this.iFirstUpStopTime, 10, false);
      this.iLastUpStopTime = decoder.readInt(this.iLastUpStopTime, 11, false);
      this.iFirstDownStopTime = decoder.readInt(this.iFirstDownStopTime, 12, false);
      this.iLastDownStopTime = decoder.readInt(this.iLastDownStopTime, 13, false);
      this.iShutUpStopNum = decoder.readInt(this.iShutUpStopNum, 14, false);
      this.iShutDownStopNum = decoder.readInt(this.iShutDownStopNum, 15, false);
      this.iKeepStopNum = decoder.readInt(this.iKeepStopNum, 16, false);
      this.iDayToStop = decoder.readInt(this.iDayToStop, 17, false);
      this.iStrongDay = decoder.readInt(this.iStrongDay, 18, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      // Applied before any field is written. The value comes from the last readFrom, or on a new
      // instance from whatever the inherited field holds.
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeInt(this.iTradeDate, 1);
      encoder.writeInt(this.iUpStopType, 2);
      encoder.writeInt(this.iShutStopVol, 3);
      encoder.writeFloat(this.fShutStopRate, 4);
      encoder.writeDouble(this.dCirculateValue, 5);
      encoder.writeDouble(this.dTotalValue, 6);
      // Each null string is skipped on its own. For example, if strTheme is null and the other two
      // are set, tags 7 and 9 are written but 8 is not.
      if(this.strTradePlate != null) {
         encoder.writeString(this.strTradePlate, 7);
      }

      if(this.strTheme != null) {
         encoder.writeString(this.strTheme, 8);
      }

      if(this.strStopReason != null) {
         encoder.writeString(this.strStopReason, 9);
      }

      // The int fields resume after the strings at tags 10 to 18, following declaration order. A
      // field added later must use the same new tag in both readFrom and writeTo so the two stay
      // aligned.
      encoder.writeInt(this.iFirstUpStopTime, 10);
      encoder.writeInt(this.iLastUpStopTime, 11);
      encoder.writeInt(this.iFirstDownStopTime, 12);
      encoder.writeInt(this.iLastDownStopTime, 13);
      encoder.writeInt(this.iShutUpStopNum, 14);
      encoder.writeInt(this.iShutDownStopNum, 15);
      encoder.writeInt(this.iKeepStopNum, 16);
      encoder.writeInt(this.iDayToStop, 17);
      encoder.writeInt(this.iStrongDay, 18);
      encoder.endWrite();
   }

   public SHotMoneyInfo() {
   }

   /**
    * Parameters follow tag order 1 to 18. Many adjacent parameters are ints, so swapping two of
    * them compiles silently and puts each value under the other's tag.
    */
   public SHotMoneyInfo(int iTradeDate, int iUpStopType, int iShutStopVol, float fShutStopRate, double dCirculateValue, double dTotalValue, String strTradePlate, String strTheme, String strStopReason, int iFirstUpStopTime, int iLastUpStopTime, int iFirstDownStopTime, int iLastDownStopTime, int iShutUpStopNum, int iShutDownStopNum, int iKeepStopNum, int iDayToStop, int iStrongDay) {
      this.iTradeDate = iTradeDate;
      this.iUpStopType = iUpStopType;
      this.iShutStopVol = iShutStopVol;
      this.fShutStopRate = fShutStopRate;
      this.dCirculateValue = dCirculateValue;
      this.dTotalValue = dTotalValue;
      this.strTradePlate = strTradePlate;
      this.strTheme = strTheme;
      this.strStopReason = strStopReason;
      this.iFirstUpStopTime = iFirstUpStopTime;
      this.iLastUpStopTime = iLastUpStopTime;
      this.iFirstDownStopTime = iFirstDownStopTime;
      this.iLastDownStopTime = iLastDownStopTime;
      this.iShutUpStopNum = iShutUpStopNum;
      this.iShutDownStopNum = iShutDownStopNum;
      this.iKeepStopNum = iKeepStopNum;
      this.iDayToStop = iDayToStop;
      this.iStrongDay = iStrongDay;
   }
}

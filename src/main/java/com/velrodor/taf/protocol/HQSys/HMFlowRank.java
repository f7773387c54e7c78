/*
 * Holds one entry of the array in HMFlowRankRsp: a code, name and type, three price doubles, a
 * status byte and int, and eleven nested structs (nine HMFlowTrend, one SZTData, one
 * BlockBasicInfo), all under tags 0 to 19. readFrom pulls each field from a JceDecoder between
 * beginRead and endRead. writeTo emits the same tags in the same order between setDoublePrecision
 * and endWrite. The tag numbers are the wire contract, so any change to one method's tags must be
 * made in the other too.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRank extends JceStruct {
   /**
    * Static templates passed to readStruct for tags 7 to 10, 12, 13 and 16 to 18; being static,
    * one set is shared by every HMFlowRank instance.
    */
   static HMFlowTrend cache_fDayMFlowTrend = new HMFlowTrend();
   static HMFlowTrend cache_f3DayMFlowTrend = new HMFlowTrend();
   static HMFlowTrend cache_f5DayMFlowTrend = new HMFlowTrend();
   static HMFlowTrend cache_f10DayMFlowTrend = new HMFlowTrend();
   static HMFlowTrend cache_f3MinMFlowTrend = new HMFlowTrend();
   static HMFlowTrend cache_f5MinMFlowTrend = new HMFlowTrend();
   /**
    * Templates for the ztData struct at tag 14 and the leadBlock struct at tag 15.
    */
   static SZTData cache_ztData = new SZTData();
   static BlockBasicInfo cache_leadBlock = new BlockBasicInfo();
   static HMFlowTrend cache_f10MinMFlowTrend = new HMFlowTrend();
   static HMFlowTrend cache_f30MinMFlowTrend = new HMFlowTrend();
   static HMFlowTrend cache_f60MinMFlowTrend = new HMFlowTrend();
   static int cache_eStatus = 0;
   public short shtSetcode = 0;
   public String sCode = "";
   public String sName = "";
   public int iType = 0;
   public double fNowPrice = 0.0D;
   public double fChg = 0.0D;
   public double fChange = 0.0D;
   public HMFlowTrend fDayMFlowTrend = null;
   public HMFlowTrend f3DayMFlowTrend = null;
   public HMFlowTrend f5DayMFlowTrend = null;
   public HMFlowTrend f10DayMFlowTrend = null;
   public byte bTransactionStatus = 0;
   public HMFlowTrend f3MinMFlowTrend = null;
   public HMFlowTrend f5MinMFlowTrend = null;
   public SZTData ztData = null;
   public BlockBasicInfo leadBlock = null;
   public HMFlowTrend f10MinMFlowTrend = null;
   public HMFlowTrend f30MinMFlowTrend = null;
   public HMFlowTrend f60MinMFlowTrend = null;
   public int eStatus = 0;

   /**
    * A no-arg instance has "" strings, null structs and zero primitives, so writeTo emits only
    * tags 0 to 6, 11 and 19.
    */
   public HMFlowRank() {
   }

   /**
    * Stores each argument as given, nulls included; a null string or struct passed here drops its
    * tag from writeTo output.
    */
   public HMFlowRank(short shtSetcode, String sCode, String sName, int iType, double fNowPrice, double fChg, double fChange, HMFlowTrend fDayMFlowTrend, HMFlowTrend f3DayMFlowTrend, HMFlowTrend f5DayMFlowTrend, HMFlowTrend f10DayMFlowTrend, byte bTransactionStatus, HMFlowTrend f3MinMFlowTrend, HMFlowTrend f5MinMFlowTrend, SZTData ztData, BlockBasicInfo leadBlock, HMFlowTrend f10MinMFlowTrend, HMFlowTrend f30MinMFlowTrend, HMFlowTrend f60MinMFlowTrend, int eStatus) {
      this.shtSetcode = shtSetcode;
      this.sCode = sCode;
      this.sName = sName;
      this.iType = iType;
      this.fNowPrice = fNowPrice;
      this.fChg = fChg;
      this.fChange = fChange;
      this.fDayMFlowTrend = fDayMFlowTrend;
      this.f3DayMFlowTrend = f3DayMFlowTrend;
      this.f5DayMFlowTrend = f5DayMFlowTrend;
      this.f10DayMFlowTrend = f10DayMFlowTrend;
      this.bTransactionStatus = bTransactionStatus;
      this.f3MinMFlowTrend = f3MinMFlowTrend;
      this.f5MinMFlowTrend = f5MinMFlowTrend;
      this.ztData = ztData;
      this.leadBlock = leadBlock;
      this.f10MinMFlowTrend = f10MinMFlowTrend;
      this.f30MinMFlowTrend = f30MinMFlowTrend;
      this.f60MinMFlowTrend = f60MinMFlowTrend;
      this.eStatus = eStatus;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      // beginRead has to open the struct before the first field read, and endRead has to close it
      // after the last.
      decoder.beginRead();
      // Each primitive read passes the field's current value, its tag and a false flag; tags here
      // line up one for one with writeTo.
      this.shtSetcode = decoder.readShort(this.shtSetcode, 0, false);
      // Strings are read with only a tag and flag, without the current value.
      this.sCode = decoder.readString(1, false);
      this.sName = decoder.readString(2, false);
      this.iType = decoder.readInt(this.iType, 3, false);
      this.fNowPrice = decoder.readDouble(this.fNowPrice, 4, false);
      this.fChg = decoder.readDouble(this.fChg, 5, false);
      this.fChange = decoder.readDouble(this.fChange, 6, false);
      // Nested structs decode through the shared static templates, not through the instance's own
      // field.
      this.fDayMFlowTrend = decoder.readStruct(cache_fDayMFlowTrend, 7, false);
      this.f3DayMFlowTrend = decoder.readStruct(cache_f3DayMFlowTrend, 8, false);
      this.f5DayMFlowTrend = decoder.readStruct(cache_f5DayMFlowTrend, 9, false);
      this.f10DayMFlowTrend = decoder.readStruct(cache_f10DayMFlowTrend, 10, false);
      this.bTransactionStatus = decoder.readByte(this.bTransactionStatus, 11, false);
      this.f3MinMFlowTrend = decoder.readStruct(cache_f3MinMFlowTrend, 12, false);
      this.f5MinMFlowTrend = decoder.readStruct(cache_f5MinMFlowTrend, 13, false);
      this.ztData = decoder.readStruct(cache_ztData, 14, false);
      this.leadBlock = decoder.readStruct(cache_leadBlock, 15, false);
      this.f10MinMFlowTrend = decoder.readStruct(cache_f10MinMFlowTrend, 16, false);
      this.f30MinMFlowTrend = decoder.readStruct(cache_f30MinMFlowTrend, 17, false);
      this.f60MinMFlowTrend = decoder.readStruct(cache_f60MinMFlowTrend, 18, false);
      this.eStatus = decoder.readInt(this.eStatus, 19, false);
      // The value endRead returns is kept, and writeTo hands it to setDoublePrecision, so a
      // decoded object is re-encoded with that same setting.
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      // Runs before any writes, ahead of the doubles at tags 4 to 6.
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeShort(this.shtSetcode, 0);
      // Null reference fields are skipped and their tags are left out; primitives at tags 0, 3 to
      // 6, 11 and 19 are written every time.
      if(this.sCode != null) {
         encoder.writeString(this.sCode, 1);
      }

      if(this.sName != null) {
         encoder.writeString(this.sName, 2);
      }

      encoder.writeInt(this.iType, 3);
      encoder.writeDouble(this.fNowPrice, 4);
      encoder.writeDouble(this.fChg, 5);
      encoder.writeDouble(this.fChange, 6);
      if(this.fDayMFlowTrend != null) {
         encoder.writeStruct(this.fDayMFlowTrend, 7);
      }

      if(this.f3DayMFlowTrend != null) {
         encoder.writeStruct(this.f3DayMFlowTrend, 8);
      }

      if(this.f5DayMFlowTrend != null) {
         encoder.writeStruct(this.f5DayMFlowTrend, 9);
      }

      if(this.f10DayMFlowTrend != null) {
         encoder.writeStruct(this.f10DayMFlowTrend, 10);
      }

      encoder.writeByte(this.bTransactionStatus, 11);
      if(this.f3MinMFlowTrend != null) {
         encoder.writeStruct(this.f3MinMFlowTrend, 12);
      }

      if(this.f5MinMFlowTrend != null) {
         encoder.writeStruct(this.f5MinMFlowTrend, 13);
      }

      if(this.ztData != null) {
         encoder.writeStruct(this.ztData, 14);
      }

      if(this.leadBlock != null) {
         encoder.writeStruct(this.leadBlock, 15);
      }

      if(this.f10MinMFlowTrend != null) {
         encoder.writeStruct(this.f10MinMFlowTrend, 16);
      }

      if(this.f30MinMFlowTrend != null) {
         encoder.writeStruct(this.f30MinMFlowTrend, 17);
      }

      if(this.f60MinMFlowTrend != null) {
         encoder.writeStruct(this.f60MinMFlowTrend, 18);
      }

      encoder.writeInt(this.eStatus, 19);
      // Closes the struct and must follow the last field write.
      encoder.endWrite();
   }
}

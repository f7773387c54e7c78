/*
 * Carries one branch record for a stock and trade date as a JCE struct with ten fields under tags
 * 0 to 9. readFrom reads them in ascending tag order and decodes the nested StockInfo against the
 * shared cache_stk prototype; writeTo emits the same tags in the same order. Numeric fields are
 * always written, even when zero, while the struct and the strings are written only when non-null,
 * so a null field leaves its tag out of the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FActiveBranch extends JceStruct {
   // Prototype instance handed to the decoder when reading the stock field
   static StockInfo cache_stk;
   /**
    * Null by default, so a new instance writes no tag 0 until a StockInfo is assigned.
    */
   public StockInfo stk = null;
   public int iTradeDate = 0;
   public String sBranchCode = "";
   public String sBranchName = "";
   public String sHotMoneyName = "";
   public double dBuyAmount = 0.0D;
   public double dSellAmount = 0.0D;
   public int iHotMoneyCode = 0;
   public String strUpdateTime = "";
   public String sHotMoneyNameDN = "";

   public void display(StringBuilder builder, int indent) {
   }

   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.stk = decoder.readStruct(cache_stk, 0, false);
      this.iTradeDate = decoder.readInt(this.iTradeDate, 1, false);
      // Strings are read by tag alone, without the current field value that the numeric reads pass
      // in.
      this.sBranchCode = decoder.readString(2, false);
      this.sBranchName = decoder.readString(3, false);
      this.sHotMoneyName = decoder.readString(4, false);
      this.dBuyAmount = decoder.readDouble(this.dBuyAmount, 5, false);
      this.dSellAmount = decoder.readDouble(this.dSellAmount, 6, false);
      this.iHotMoneyCode = decoder.readInt(this.iHotMoneyCode, 7, false);
      this.strUpdateTime = decoder.readString(8, false);
      this.sHotMoneyNameDN = decoder.readString(9, false);
      super._jce_double_precision_ = decoder.endRead();
   }

   public void writeTo(JceEncoder encoder) {
      // Set before any field is written, using the value the last readFrom stored.
      encoder.setDoublePrecision(super._jce_double_precision_);
      if(null != this.stk) {
         encoder.writeStruct(this.stk, 0);
      }

      encoder.writeInt(this.iTradeDate, 1);
      if(null != this.sBranchCode) {
         encoder.writeString(this.sBranchCode, 2);
      }

      if(null != this.sBranchName) {
         encoder.writeString(this.sBranchName, 3);
      }

      if(null != this.sHotMoneyName) {
         encoder.writeString(this.sHotMoneyName, 4);
      }

      encoder.writeDouble(this.dBuyAmount, 5);
      encoder.writeDouble(this.dSellAmount, 6);
      encoder.writeInt(this.iHotMoneyCode, 7);
      if(null != this.strUpdateTime) {
         encoder.writeString(this.strUpdateTime, 8);
      }

      if(null != this.sHotMoneyNameDN) {
         encoder.writeString(this.sHotMoneyNameDN, 9);
      }

      encoder.endWrite();
   }

   public FActiveBranch() {
   }

   /**
    * Stores each argument as given, nulls included; writeTo later skips a null string or struct
    * instead of writing it.
    */
   public FActiveBranch(StockInfo stk, int iTradeDate, String sBranchCode, String sBranchName, String sHotMoneyName, double dBuyAmount, double dSellAmount, int iHotMoneyCode, String strUpdateTime, String sHotMoneyNameDN) {
      this.stk = stk;
      this.iTradeDate = iTradeDate;
      this.sBranchCode = sBranchCode;
      this.sBranchName = sBranchName;
      this.sHotMoneyName = sHotMoneyName;
      this.dBuyAmount = dBuyAmount;
      this.dSellAmount = dSellAmount;
      this.iHotMoneyCode = iHotMoneyCode;
      this.strUpdateTime = strUpdateTime;
      this.sHotMoneyNameDN = sHotMoneyNameDN;
   }

   static {
      // Runs once at class load, so cache_stk exists before the first readFrom, and the one
      // instance is shared by every FActiveBranch.
      cache_stk = new StockInfo();
   }
}

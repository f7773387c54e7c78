/*
 * Carries a per-branch summary as a JCE struct: a StockInfo array under tag 0, three strings under
 * tags 1 to 3, two ints and a double under tags 4 to 6, and one more string under tag 7. readFrom
 * and writeTo walk the tags in the same ascending order. The array and the strings are written
 * only when non-null, while the numbers are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FActiveBranchRspInfo extends JceStruct {
   // Prototype array handed to the decoder when reading the stock list
   static StockInfo[] cache_vecStk;
   public StockInfo[] vecStk = null;
   public String sBranchCode = "";
   public String sBranchName = "";
   public String sHotMoneyName = "";
   public int iZTNum = 0;
   public double dNetBuyAmount = 0.0D;
   public int iRankNum = 0;
   public String sHotMoneyNameDN = "";

   public void display(StringBuilder builder, int indent) {
   }

   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      // The array is decoded against cache_vecStk, the one-element StockInfo prototype shared by
      // all instances.
      this.vecStk = decoder.readArray(cache_vecStk, 0, false);
      this.sBranchCode = decoder.readString(1, false);
      this.sBranchName = decoder.readString(2, false);
      this.sHotMoneyName = decoder.readString(3, false);
      this.iZTNum = decoder.readInt(this.iZTNum, 4, false);
      this.dNetBuyAmount = decoder.readDouble(this.dNetBuyAmount, 5, false);
      this.iRankNum = decoder.readInt(this.iRankNum, 6, false);
      this.sHotMoneyNameDN = decoder.readString(7, false);
      super._jce_double_precision_ = decoder.endRead();
   }

   public void writeTo(JceEncoder encoder) {
      // Set on the encoder before any field goes out, using the precision that readFrom stored.
      encoder.setDoublePrecision(super._jce_double_precision_);
      if(null != this.vecStk) {
         encoder.writeArray(this.vecStk, 0);
      }

      if(null != this.sBranchCode) {
         encoder.writeString(this.sBranchCode, 1);
      }

      if(null != this.sBranchName) {
         encoder.writeString(this.sBranchName, 2);
      }

      if(null != this.sHotMoneyName) {
         encoder.writeString(this.sHotMoneyName, 3);
      }

      // Zero values are still written here, unlike the null strings and arrays above, which are
      // skipped.
      encoder.writeInt(this.iZTNum, 4);
      encoder.writeDouble(this.dNetBuyAmount, 5);
      encoder.writeInt(this.iRankNum, 6);
      if(null != this.sHotMoneyNameDN) {
         encoder.writeString(this.sHotMoneyNameDN, 7);
      }

      encoder.endWrite();
   }

   public FActiveBranchRspInfo() {
   }

   public FActiveBranchRspInfo(StockInfo[] vecStk, String sBranchCode, String sBranchName, String sHotMoneyName, int iZTNum, double dNetBuyAmount, int iRankNum, String sHotMoneyNameDN) {
      this.vecStk = vecStk;
      this.sBranchCode = sBranchCode;
      this.sBranchName = sBranchName;
      this.sHotMoneyName = sHotMoneyName;
      this.iZTNum = iZTNum;
      this.dNetBuyAmount = dNetBuyAmount;
      this.iRankNum = iRankNum;
      this.sHotMoneyNameDN = sHotMoneyNameDN;
   }

   static {
      // Built once at class load, so readFrom has its prototype before any decode.
      cache_vecStk = new StockInfo[1];
      StockInfo info = new StockInfo();
      cache_vecStk[0] = info;
   }
}

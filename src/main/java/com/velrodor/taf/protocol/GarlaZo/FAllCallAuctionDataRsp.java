/*
 * Encodes and decodes a struct holding one array of FBlkStkAllCaUnuAct at tag 0 through the Jce
 * decoder and encoder.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FAllCallAuctionDataRsp extends JceStruct {
   public FBlkStkAllCaUnuAct[] vecAllCaUnuAct;
   static FBlkStkAllCaUnuAct[] cache_vecAllCaUnuAct;

   static {
      // Template for readArray: a one-element array holding a default FBlkStkAllCaUnuAct, built
      // once and shared by every instance.
      cache_vecAllCaUnuAct = new FBlkStkAllCaUnuAct[1];
      FBlkStkAllCaUnuAct act = new FBlkStkAllCaUnuAct();
      cache_vecAllCaUnuAct[0] = act;
   }
   public FAllCallAuctionDataRsp() {
      this.vecAllCaUnuAct = null;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.vecAllCaUnuAct = decoder.readArray(cache_vecAllCaUnuAct, 0, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // A null array writes nothing, so a default-constructed response puts no field between
      // setDoublePrecision and endWrite.
      if (null != this.vecAllCaUnuAct) {
         encoder.writeArray(this.vecAllCaUnuAct, 0);
      }

      encoder.endWrite();
   }
   public FAllCallAuctionDataRsp(FBlkStkAllCaUnuAct[] vecAllCaUnuAct) {
      this.vecAllCaUnuAct = vecAllCaUnuAct;
   }
}

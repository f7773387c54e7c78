/*
 * Maps strings to SQtRec values from the IC package under tag 1. readFrom fills mData through
 * readMap with a shared sample, and writeTo writes it only when it is non-null. The value returned
 * by endRead is kept and reapplied at the start of the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IC.SQtRec;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetStockQtRsp extends JceStruct {
   /**
    * This static sample holds one entry, an empty-string key mapped to a new SQtRec. It is created
    * once and passed to readMap for tag 1.
    */
   static Map<String, SQtRec> mDataCache = new HashMap();
   public Map<String, SQtRec> mData = null;

   static {
      SQtRec rec = new SQtRec();
      mDataCache.put("", rec);
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.mData = (Map)decoder.readMap(mDataCache, 1, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      if(this.mData != null) {
         encoder.writeMap(this.mData, 1);
      }

      encoder.endWrite();
   }

   public SGetStockQtRsp() {
      this.mData = null;
   }

   public SGetStockQtRsp(Map<String, SQtRec> mData) {
      this.mData = mData;
   }
}

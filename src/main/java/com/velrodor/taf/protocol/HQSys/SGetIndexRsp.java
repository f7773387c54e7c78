/*
 * Holds two maps from Integer to SIndexNew and converts them to and from the tagged encoding, with
 * mData at tag 1 and mDataNew at tag 2. Decoding reads both tags in turn between beginRead and
 * endRead. Encoding applies the stored precision first, writes each map only when it is non-null,
 * and finishes with endWrite.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexRsp extends JceStruct {
   /**
    * This is a shared static sample map whose single entry is key 0 mapped to a fresh SIndexNew.
    * It is built once and handed to readMap whenever tag 1 is decoded.
    */
   static Map<Integer, SIndexNew> mDataCache = new HashMap();
   public Map<Integer, SIndexNew> mData = null;
   static Map<Integer, SIndexNew> mDataNewCache = new HashMap();
   public Map<Integer, SIndexNew> mDataNew = null;

   static {
      mDataCache.put(Integer.valueOf(0), new SIndexNew());
      mDataNewCache.put(Integer.valueOf(0), new SIndexNew());
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.mData = (Map)decoder.readMap(mDataCache, 1, false);
      this.mDataNew = (Map)decoder.readMap(mDataNewCache, 2, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      if(this.mData != null) {
         encoder.writeMap(this.mData, 1);
      }

      if(this.mDataNew != null) {
         encoder.writeMap(this.mDataNew, 2);
      }

      encoder.endWrite();
   }

   public SGetIndexRsp() {
      this.mData = null;
      this.mDataNew = null;
   }

   public SGetIndexRsp(Map<Integer, SIndexNew> mData, Map<Integer, SIndexNew> mDataNew) {
      this.mData = mData;
      this.mDataNew = mDataNew;
   }
}

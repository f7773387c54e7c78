/*
 * Decodes and encodes a response holding two integer-keyed maps of SIndex values, mData under tag
 * 1 and mDataNew under tag 2. readFrom and writeTo use the same tags in the same order. The value
 * endRead returns is kept in _jce_double_precision_ and passed back to setDoublePrecision at the
 * start of the next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexDataRsp extends JceStruct {
   /**
    * This map is static, so every instance shares it. Its one entry, key 0 mapped to a new SIndex,
    * is added in the static block, and the map is passed to readMap for tag 1.
    */
   static Map<Integer, SIndex> mDataCache = new HashMap();
   public Map<Integer, SIndex> mData = null;
   static Map<Integer, SIndex> mDataNewCache = new HashMap();
   public Map<Integer, SIndex> mDataNew = null;

   static {
      mDataCache.put(Integer.valueOf(0), new SIndex());
      mDataNewCache.put(Integer.valueOf(0), new SIndex());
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
      // A null map is skipped, so nothing is written under tag 1. The same applies to mDataNew and
      // tag 2 below.
      if(this.mData != null) {
         encoder.writeMap(this.mData, 1);
      }

      if(this.mDataNew != null) {
         encoder.writeMap(this.mDataNew, 2);
      }

      encoder.endWrite();
   }

   public SGetIndexDataRsp() {
      this.mData = null;
      this.mDataNew = null;
   }

   public SGetIndexDataRsp(Map<Integer, SIndex> mData, Map<Integer, SIndex> mDataNew) {
      this.mData = mData;
      this.mDataNew = mDataNew;
   }
}

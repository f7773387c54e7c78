/*
 * Encodes a request made of iTime at tag 1, iPageSize at tag 2 and a map from String to String[]
 * at tag 3. Both ints are always written, while the map is written only when it is non-null.
 * readFrom reads the same three tags in order. The precision that endRead returns is stored and
 * reused by the next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetL2DynamicReq extends JceStruct {
   public int iTime = 0;
   public int iPageSize = 0;
   /**
    * This sample is built once in the static block and holds one entry: an empty-string key mapped
    * to a one-element array containing an empty string. It is passed to readMap for tag 3 on every
    * decode.
    */
   static Map<String, String[]> mapFilterTypeCache;
   public Map<String, String[]> mapFilterType = null;

   static {
      mapFilterTypeCache = new HashMap();
      String[] filterTypes = new String[1];
      filterTypes[0] = "";
      mapFilterTypeCache.put("", filterTypes);
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.iTime = decoder.readInt(this.iTime, 1, false);
      this.iPageSize = decoder.readInt(this.iPageSize, 2, false);
      this.mapFilterType = (Map)decoder.readMap(mapFilterTypeCache, 3, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeInt(this.iTime, 1);
      encoder.writeInt(this.iPageSize, 2);
      // When mapFilterType is null, the output carries only tags 1 and 2.
      if(this.mapFilterType != null) {
         encoder.writeMap(this.mapFilterType, 3);
      }

      encoder.endWrite();
   }

   public SGetL2DynamicReq() {
   }

   public SGetL2DynamicReq(int iTime, int iPageSize, Map<String, String[]> mapFilterType) {
      this.iTime = iTime;
      this.iPageSize = iPageSize;
      this.mapFilterType = mapFilterType;
   }
}

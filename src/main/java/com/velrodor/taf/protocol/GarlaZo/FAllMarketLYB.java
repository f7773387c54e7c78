/*
 * Encodes and decodes a struct with an int at tag 0 and a map of string keys to FLYBInfo at tag 1.
 * readFrom and writeTo use the same tag for each field. writeTo always writes the int but writes
 * the map only when it is non-null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FAllMarketLYB extends JceStruct {
   public int nDate;
   public Map<String, FLYBInfo> mapStkLYB;
   static Map<String, FLYBInfo> cache_mapStkLYB;

   static {
      // Template map for the generic read at tag 1, holding one entry whose value is a default
      // FLYBInfo; it is built once and shared by every instance.
      cache_mapStkLYB = new HashMap<>();
      FLYBInfo info = new FLYBInfo();
      cache_mapStkLYB.put("", info);
   }
   public FAllMarketLYB() {
      this.nDate = 0;
      this.mapStkLYB = null;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.nDate = decoder.readInt(this.nDate, 0, false);
      // read infers a map from the template; the raw Map cast is unchecked, so key and value
      // types depend on the template being right.
      this.mapStkLYB = (Map)decoder.read(cache_mapStkLYB, 1, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeInt(this.nDate, 0);
      if (null != this.mapStkLYB) {
         encoder.writeMap(this.mapStkLYB, 1);
      }

      encoder.endWrite();
   }
   public FAllMarketLYB(int nDate, Map<String, FLYBInfo> mapStkLYB) {
      this.nDate = nDate;
      this.mapStkLYB = mapStkLYB;
   }
}

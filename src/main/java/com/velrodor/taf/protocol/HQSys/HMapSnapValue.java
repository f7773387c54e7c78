/*
 * Wraps a single HStockHqSnap array under tag 1, the same element type HMapSnapRsp keeps under tag
 * 0. readFrom decodes it between beginRead and endRead. writeTo emits it only when it is non-null,
 * so an instance with a null array encodes no fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMapSnapValue extends JceStruct {
   static HStockHqSnap[] cache_vecData = new HStockHqSnap[1];
   public HStockHqSnap[] vecData = null;

   static {
      // Prototype element used when decoding the array
      cache_vecData[0] = new HStockHqSnap();
   }

   public HMapSnapValue() {
   }

   public HMapSnapValue(HStockHqSnap[] vecData) {
      this.vecData = vecData;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      // Uses tag 1, not 0, and it must stay equal to the tag used in writeTo.
      this.vecData = decoder.readArray(cache_vecData, 1, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // When vecData is null, nothing is written between setDoublePrecision and endWrite.
      if(this.vecData != null) {
         encoder.writeArray(this.vecData, 1);
      }

      encoder.endWrite();
   }
}

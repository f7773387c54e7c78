/*
 * Reply that holds an array of HStockHqSnap under tag 0 and a boolean under tag 1. readFrom
 * decodes both between beginRead and endRead. writeTo writes the array only when it is non-null
 * but always writes the boolean.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMapSnapRsp extends JceStruct {
   static HStockHqSnap[] cache_vecSnap = new HStockHqSnap[1];
   public HStockHqSnap[] vecSnap = null;
   /**
    * False on a new instance; decoding passes this current value along with tag 1.
    */
   public boolean bRemain = false;

   static {
      // Prototype element used when decoding the array
      cache_vecSnap[0] = new HStockHqSnap();
   }

   public HMapSnapRsp() {
   }

   public HMapSnapRsp(HStockHqSnap[] vecSnap, boolean bRemain) {
      this.vecSnap = vecSnap;
      this.bRemain = bRemain;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      // The array element type comes from the static template, which is shared with every other
      // instance.
      this.vecSnap = decoder.readArray(cache_vecSnap, 0, false);
      this.bRemain = decoder.readBoolean(this.bRemain, 1, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      if(this.vecSnap != null) {
         encoder.writeArray(this.vecSnap, 0);
      }

      // Written even when the array is skipped, so a reply with a null vecSnap still carries tag
      // 1.
      encoder.writeBoolean(this.bRemain, 1);
      encoder.endWrite();
   }
}

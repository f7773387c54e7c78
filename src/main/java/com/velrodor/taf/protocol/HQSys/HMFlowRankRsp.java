/*
 * Reply that carries an array of HMFlowRank entries under tag 1 and a long under tag 2, with no
 * tag 0. readFrom decodes both between beginRead and endRead. writeTo writes them back, leaving
 * out the array when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRankRsp extends JceStruct {
   static HMFlowRank[] cache_vMFlowRank = new HMFlowRank[1];
   public HMFlowRank[] vMFlowRank = null;
   /**
    * Read and written under its own tag, and nothing here ties it to vMFlowRank.length.
    */
   public long iTotalSize = 0L;

   static {
      // Prototype element used when decoding the array
      cache_vMFlowRank[0] = new HMFlowRank();
   }

   public HMFlowRankRsp() {
   }

   public HMFlowRankRsp(HMFlowRank[] vMFlowRank, long iTotalSize) {
      this.vMFlowRank = vMFlowRank;
      this.iTotalSize = iTotalSize;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.vMFlowRank = decoder.readArray(cache_vMFlowRank, 1, false);
      // Tag 2 is read as a long, passing the current value, which is 0 on a new instance.
      this.iTotalSize = decoder.readLong(this.iTotalSize, 2, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      if(this.vMFlowRank != null) {
         encoder.writeArray(this.vMFlowRank, 1);
      }

      encoder.writeLong(this.iTotalSize, 2);
      encoder.endWrite();
   }
}

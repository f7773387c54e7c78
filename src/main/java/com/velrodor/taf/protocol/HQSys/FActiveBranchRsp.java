/*
 * Wraps a list of FActiveBranchRspInfo under tag 0 as a JCE struct. readFrom decodes the array
 * against a one-element prototype built at class load. writeTo writes the array only when it is
 * non-null, so an instance left with the default null array encodes no fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FActiveBranchRsp extends JceStruct {
   // Prototype array handed to the decoder when reading the branch list
   static FActiveBranchRspInfo[] cache_vecActiveBranch;
   public FActiveBranchRspInfo[] vecActiveBranch = null;

   public void display(StringBuilder builder, int indent) {
   }

   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.vecActiveBranch = decoder.readArray(cache_vecActiveBranch, 0, false);
      super._jce_double_precision_ = decoder.endRead();
   }

   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(super._jce_double_precision_);
      if(null != this.vecActiveBranch) {
         encoder.writeArray(this.vecActiveBranch, 0);
      }

      encoder.endWrite();
   }

   public FActiveBranchRsp() {
   }

   public FActiveBranchRsp(FActiveBranchRspInfo[] vecActiveBranch) {
      this.vecActiveBranch = vecActiveBranch;
   }

   static {
      // A single default element gives the decoder the element type; it is built once and shared
      // by every instance.
      cache_vecActiveBranch = new FActiveBranchRspInfo[1];
      FActiveBranchRspInfo info = new FActiveBranchRspInfo();
      cache_vecActiveBranch[0] = info;
   }
}

/*
 * Carries the reply to a batch request: a result code under tag 0, a message under tag 1 and an
 * array of Feature structs under tag 2. writeTo always writes the code and skips a null message or
 * list. readFrom requires only tag 0 and decodes the list through a static one-element template.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FeatureInfoBatchRsp extends JceStruct {
   public int iRet;
   public String sMsg;
   public Feature[] featureList;
   // Element template the decoder uses when reading the feature list.
   static Feature[] cache_featureList;

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeInt(this.iRet, 0);
      if(null != this.sMsg) {
         encoder.writeString(this.sMsg, 1);
      }

      if(null != this.featureList) {
         encoder.writeArray(this.featureList, 2);
      }

      encoder.endWrite();
   }

   public FeatureInfoBatchRsp(int iRet, String sMsg, Feature[] featureList) {
      this.iRet = iRet;
      this.sMsg = sMsg;
      this.featureList = featureList;
   }

   public FeatureInfoBatchRsp() {
      this.iRet = 0;
      this.sMsg = "";
      this.featureList = null;
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      // Tag 0 is the only required tag here, matching writeTo, which writes iRet even when it is
      // 0.
      this.iRet = decoder.readInt(this.iRet, 0, true);
      this.sMsg = decoder.readString(1, false);
      this.featureList = decoder.readArray(cache_featureList, 2, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }

   static {
      // Built once at class load. The one Feature instance lets the decoder build elements of the
      // right type for tag 2.
      cache_featureList = new Feature[1];
      Feature feature = new Feature();
      cache_featureList[0] = feature;
   }
}

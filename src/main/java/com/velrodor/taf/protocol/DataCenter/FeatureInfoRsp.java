/*
 * Carries the reply to a single-feature request: a result code under tag 0, a message under tag 1
 * and one nested Feature under tag 2. writeTo always writes the code and skips a null message or
 * feature. readFrom requires only tag 0 and decodes the nested struct through a shared static
 * template.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FeatureInfoRsp extends JceStruct {
   public int iRet;
   public String sMsg;
   public Feature feature;
   // Template the decoder uses when reading the feature.
   static Feature cache_feature;

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeInt(this.iRet, 0);
      if(null != this.sMsg) {
         encoder.writeString(this.sMsg, 1);
      }

      if(null != this.feature) {
         encoder.writeStruct(this.feature, 2);
      }

      encoder.endWrite();
   }

   public FeatureInfoRsp(int iRet, String sMsg, Feature feature) {
      this.iRet = iRet;
      this.sMsg = sMsg;
      this.feature = feature;
   }

   public FeatureInfoRsp() {
      this.iRet = 0;
      this.sMsg = "";
      this.feature = null;
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.iRet = decoder.readInt(this.iRet, 0, true);
      this.sMsg = decoder.readString(1, false);
      this.feature = decoder.readStruct(cache_feature, 2, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }

   static {
      // A single instance created at class load and shared by every FeatureInfoRsp. It is passed
      // to readStruct to say which type to decode for tag 2.
      cache_feature = new Feature();
   }
}

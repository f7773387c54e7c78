/*
 * Carries a batch request as a tagged structure: writeTo emits seven fields under tags 0 to 6, and
 * readFrom fills them back from the same tags in the same order, so a tag number changed in one
 * method must be changed in the other. Each string outside tag 3 is skipped on write when null and
 * is read with the not-required flag. The list under tag 3 is the exception on both sides, and its
 * elements are decoded through the shared static template.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FeatureInfoBatchReq extends JceStruct {
   public String sGuid;
   public String sXua;
   public String sUid;
   public String[] sFeatureCodeList;
   public String sFundAccount;
   public String sPhone;
   public String sTeam;
   // Element template the decoder uses when reading the feature code list.
   static String[] cache_sFeatureCodeList;

   @Override
   public void writeTo(JceEncoder encoder) {
      // Passes on the precision setting that the last readFrom stored from endRead, so a decoded
      // request is re-encoded with the same setting.
      encoder.setDoublePrecision(this._jce_double_precision_);
      if(null != this.sGuid) {
         encoder.writeString(this.sGuid, 0);
      }

      if(null != this.sXua) {
         encoder.writeString(this.sXua, 1);
      }

      if(null != this.sUid) {
         encoder.writeString(this.sUid, 2);
      }

      // Unlike the strings around it, the list is written with no null check.
      encoder.writeArray(this.sFeatureCodeList, 3);
      if(null != this.sFundAccount) {
         encoder.writeString(this.sFundAccount, 4);
      }

      if(null != this.sPhone) {
         encoder.writeString(this.sPhone, 5);
      }

      if(null != this.sTeam) {
         encoder.writeString(this.sTeam, 6);
      }

      encoder.endWrite();
   }

   public FeatureInfoBatchReq(String sGuid, String sXua, String sUid, String[] sFeatureCodeList, String sFundAccount, String sPhone, String sTeam) {
      this.sGuid = sGuid;
      this.sXua = sXua;
      this.sUid = sUid;
      this.sFeatureCodeList = sFeatureCodeList;
      this.sFundAccount = sFundAccount;
      this.sPhone = sPhone;
      this.sTeam = sTeam;
   }

   public FeatureInfoBatchReq() {
      this.sGuid = "";
      this.sXua = "";
      this.sUid = "";
      this.sFeatureCodeList = null;
      this.sFundAccount = "";
      this.sPhone = "";
      this.sTeam = "";
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.sGuid = decoder.readString(0, false);
      this.sXua = decoder.readString(1, false);
      this.sUid = decoder.readString(2, false);
      // The true flag makes tag 3 the only required tag, the counterpart of writeTo emitting it
      // unconditionally.
      this.sFeatureCodeList = decoder.readStringArray(cache_sFeatureCodeList, 3, true);
      this.sFundAccount = decoder.readString(4, false);
      this.sPhone = decoder.readString(5, false);
      this.sTeam = decoder.readString(6, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }

   static {
      // Runs once at class load. The single empty-string entry gives the decoder an element of the
      // right type, and because the field is static, every instance shares it.
      cache_sFeatureCodeList = new String[1];
      cache_sFeatureCodeList[0] = "";
   }
}

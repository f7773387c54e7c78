/*
 * Carries a single-feature request with the same seven tags as the batch request, except that tag
 * 3 holds one code string instead of a list. writeTo emits tags 0 to 6 in order, and readFrom
 * reads them back in the same order, so a tag number changed in one method must change in the
 * other. Null strings are skipped on write, apart from the feature code.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FeatureInfoReq extends JceStruct {
   public String sGuid;
   public String sXua;
   public String sUid;
   public String sFeatureCode;
   public String sFundAccount;
   public String sPhone;
   public String sTeam;

   @Override
   public void writeTo(JceEncoder encoder) {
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

      // Written with no null check. The no-arg constructor sets it to an empty string, and
      // readFrom treats tag 3 as the one required field.
      encoder.writeString(this.sFeatureCode, 3);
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

   public FeatureInfoReq(String sGuid, String sXua, String sUid, String sFeatureCode, String sFundAccount, String sPhone, String sTeam) {
      this.sGuid = sGuid;
      this.sXua = sXua;
      this.sUid = sUid;
      this.sFeatureCode = sFeatureCode;
      this.sFundAccount = sFundAccount;
      this.sPhone = sPhone;
      this.sTeam = sTeam;
   }

   public FeatureInfoReq() {
      this.sGuid = "";
      this.sXua = "";
      this.sUid = "";
      this.sFeatureCode = "";
      this.sFundAccount = "";
      this.sPhone = "";
      this.sTeam = "";
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      // beginRead and endRead bracket the reads, and the value endRead returns becomes the
      // precision setting used by the next writeTo.
      decoder.beginRead();
      this.sGuid = decoder.readString(0, false);
      this.sXua = decoder.readString(1, false);
      this.sUid = decoder.readString(2, false);
      this.sFeatureCode = decoder.readString(3, true);
      this.sFundAccount = decoder.readString(4, false);
      this.sPhone = decoder.readString(5, false);
      this.sTeam = decoder.readString(6, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}

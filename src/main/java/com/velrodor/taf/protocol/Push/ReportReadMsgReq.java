/*
 * Read-report request with two strings, an integer report type, a map from ColumnType to Long, an
 * array of longs and an integer uid type, at tags 0 to 5. Tags 0 to 2 are written without a null
 * check and read with the flag true, while tags 3 to 5 are read with false. The static block
 * builds one-entry templates for the map and the long array, which readFrom passes to the decoder.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ReportReadMsgReq extends JceStruct {
   static int cache_eReportType;
   static Map<ColumnType, Long> cache_mapColumnToSeqID = new HashMap<>();
   static long[] cache_vtMCMsgID;
   public String sUid = "";
   public String sAppid = "";
   public int eReportType = 0;
   public Map<ColumnType, Long> mapColumnToSeqID = null;
   public long[] vtMCMsgID = null;
   public int iUidType = 0;

   public ReportReadMsgReq() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // Tags 0 to 2 are written unconditionally, matching the true flag they are read with.
      encoder.writeString(this.sUid, 0);
      encoder.writeString(this.sAppid, 1);
      encoder.writeInt(this.eReportType, 2);
      if(this.mapColumnToSeqID != null) {
         encoder.writeMap(this.mapColumnToSeqID, 3);
      }

      if(this.vtMCMsgID != null) {
         // The long array goes through writeLongArray, a different call from the writeArray used
         // for String arrays in ReceiveMsgReq.
         encoder.writeLongArray(this.vtMCMsgID, 4);
      }

      encoder.writeInt(this.iUidType, 5);
      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.sUid = decoder.readString(0, true);
      this.sAppid = decoder.readString(1, true);
      this.eReportType = decoder.readInt(this.eReportType, 2, true);
      // The result is cast through a raw Map to the field's generic type, so entry types are not
      // checked here.
      this.mapColumnToSeqID = (Map)decoder.readMap(cache_mapColumnToSeqID, 3, false);
      this.vtMCMsgID = decoder.readLongArray(cache_vtMCMsgID, 4, false);
      this.iUidType = decoder.readInt(this.iUidType, 5, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   static {
      // A single default ColumnType key mapped to 0 forms the map template, and the same 0 fills
      // the one-element long array template.
      ColumnType type = new ColumnType();
      Long seqId = Long.valueOf(0L);
      cache_mapColumnToSeqID.put(type, seqId);
      cache_vtMCMsgID = new long[1];
      cache_vtMCMsgID[0] = seqId.longValue();
   }

   /**
    * All six values are stored as given, with the map and the array kept by reference.
    */
   public ReportReadMsgReq(String sUid, String sAppid, int eReportType, Map<ColumnType, Long> mapColumnToSeqID, long[] vtMCMsgID, int iUidType) {
      this.sUid = sUid;
      this.sAppid = sAppid;
      this.eReportType = eReportType;
      this.mapColumnToSeqID = mapColumnToSeqID;
      this.vtMCMsgID = vtMCMsgID;
      this.iUidType = iUidType;
   }
}

/*
 * Response message holding a map from string keys to QueryTokenInfo entries at tag 0, encoded
 * through JceEncoder and decoded through JceDecoder. writeTo and readFrom mirror each other, and
 * every instance shares one static map as the decoding template.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class QueryMultiTokenRsp extends JceStruct {
   /**
    * The static block fills this with one sample entry so that readMap has concrete key and value
    * types to decode into.
    */
   static Map<String, QueryTokenInfo> cache_mapInfo = new HashMap<>();
   public Map<String, QueryTokenInfo> mapInfo = null;

   public QueryMultiTokenRsp() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // A null map is skipped, so tag 0 is absent from the output.
      if(this.mapInfo != null) {
         encoder.writeMap(this.mapInfo, 0);
      }

      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      // The result is cast through a raw Map to the field's generic type, so entry types are not
      // checked here.
      this.mapInfo = (Map)decoder.readMap(cache_mapInfo, 0, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   static {
      QueryTokenInfo info = new QueryTokenInfo();
      cache_mapInfo.put("", info);
   }

   public QueryMultiTokenRsp(Map<String, QueryTokenInfo> mapInfo) {
      this.mapInfo = mapInfo;
   }
}

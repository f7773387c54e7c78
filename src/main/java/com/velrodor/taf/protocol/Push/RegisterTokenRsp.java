/*
 * Registration response with an integer result at tag 0, a token string at tag 1 and a map from
 * Long to Boolean at tag 2. writeTo skips a null token or map, and readFrom decodes the map with a
 * static one-entry map as its key and value template.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class RegisterTokenRsp extends JceStruct {
   /**
    * Shared by all instances; the static block puts a single 0L to false pair in it so readMap has
    * concrete Long and Boolean types.
    */
   static Map<Long, Boolean> cache_mapMsgSwitch = new HashMap<>();
   public int iRet = 0;
   public String sToken = "";
   /**
    * Starts null, so a default response omits tag 2 when written.
    */
   public Map<Long, Boolean> mapMsgSwitch = null;

   public RegisterTokenRsp() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeInt(this.iRet, 0);
      if(this.sToken != null) {
         encoder.writeString(this.sToken, 1);
      }

      if(this.mapMsgSwitch != null) {
         encoder.writeMap(this.mapMsgSwitch, 2);
      }

      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.iRet = decoder.readInt(this.iRet, 0, false);
      this.sToken = decoder.readString(1, false);
      // The result is cast through a raw Map to the field's generic type, so entry types are not
      // checked here.
      this.mapMsgSwitch = (Map)decoder.readMap(cache_mapMsgSwitch, 2, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   static {
      Long key = Long.valueOf(0L);
      Boolean value = Boolean.valueOf(false);
      cache_mapMsgSwitch.put(key, value);
   }

   public RegisterTokenRsp(int iRet, String sToken, Map<Long, Boolean> mapMsgSwitch) {
      this.iRet = iRet;
      this.sToken = sToken;
      this.mapMsgSwitch = mapMsgSwitch;
   }
}

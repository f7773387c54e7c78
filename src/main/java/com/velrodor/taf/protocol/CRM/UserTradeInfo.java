/*
 * Packs a client id, an array of fund ids, a name, an identity number and a map from string keys
 * to FundInfo into a JCE struct over tags 0 to 4. readFrom and writeTo mirror each other. The
 * static block builds the two caches that readFrom hands to the decoder for the array field and
 * the map field.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/*
 * CRM/UserTradeInfo
*/
public final class UserTradeInfo extends JceStruct {

    public String clientId = "";
    public String[] vFundsIds = null;
    public String realName = "";
    public String identNum = "";
    public Map<String, FundInfo> mFundIdInfo = null;

    public UserTradeInfo() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.clientId = decoder.readString(0, false);
        this.vFundsIds = decoder.readStringArray(cache_vFundsIds, 1, false);
        this.realName = decoder.readString(2, false);
        this.identNum = decoder.readString(3, false);
        // readMap's result is cast through the raw Map type, an unchecked conversion, so the
        // compiler does not confirm here that the keys are String and the values FundInfo.
        this.mFundIdInfo = (Map)decoder.readMap(cache_mFundIdInfo, 4, false);
        super._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(super._jce_double_precision_);
        if(this.clientId != null) {
            encoder.writeString(this.clientId, 0);
        }

        if(this.vFundsIds != null) {
            encoder.writeStringArray(this.vFundsIds, 1);
        }

        if(this.realName != null) {
            encoder.writeString(this.realName, 2);
        }

        if(this.identNum != null) {
            encoder.writeString(this.identNum, 3);
        }

        // An empty map is non-null and is still written; only a null map is left out.
        if(this.mFundIdInfo != null) {
            encoder.writeMap(this.mFundIdInfo, 4);
        }

        encoder.endWrite();
    }

    public UserTradeInfo(String clientId, String[] vFundsIds, String realName, String identNum, Map<String, FundInfo> mFundIdInfo) {
        this.clientId = clientId;
        this.vFundsIds = vFundsIds;
        this.realName = realName;
        this.identNum = identNum;
        this.mFundIdInfo = mFundIdInfo;
    }

    static String[] cache_vFundsIds;
    static Map<String, FundInfo> cache_mFundIdInfo;

    static {
        // Each cache holds exactly one element: a String array containing "", and a map from "" to
        // a new FundInfo. Both are created once and shared by every UserTradeInfo.
        cache_vFundsIds = new String[1];
        cache_vFundsIds[0] = "";
        cache_mFundIdInfo = new HashMap<>();
        FundInfo info = new FundInfo();
        cache_mFundIdInfo.put("", info);
    }
}

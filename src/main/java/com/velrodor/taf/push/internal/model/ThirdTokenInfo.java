/*
 * Stores the push token last reported for each token type, plus the SDK version recorded for type
 * 3. It serialises them as a JCE struct, with the map under tag 0 and the version under tag 1.
 * addToken updates the map and tells the caller whether the token changed. toTokenReportList
 * builds one ReportTokenReq per stored token.
 */
package com.velrodor.taf.push.internal.model;

import com.velrodor.taf.protocol.Push.ReportTokenReq;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第三方Token信息
 */
public class ThirdTokenInfo extends JceStruct {
    public static final String FILE_NAME = "third_token_v4.dat";

    /**
     * Sample entry that tells readMap the map's key and value types.
     */
    private static Map<Integer, String> cache_tokenMap = new HashMap<>();

    static {
        cache_tokenMap.put(0, "");
    }

    private Map<Integer, String> tokenMap;
    // 当前华为SDK版本
    private String hwSdkVer = "";

    /**
     * 添加Token
     *
     * @param cType    token类型
     * @param hwSdkVer 华为SDK版本
     * @param token    token
     * @return 添加成功返回true
     */
    public boolean addToken(int cType, String hwSdkVer, String token) {
        // 类型3为华为
        if (cType == 3) {
            // The version is recorded before the token checks, so it updates even when the call
            // then returns false.
            this.hwSdkVer = hwSdkVer;
        }

        if (tokenMap == null) {
            tokenMap = new HashMap<>(4);
        }
        String oldToken = tokenMap.get(cType);
        // Returns false for a null token or one equal to the stored token. For example, adding
        // "abc" twice for type 1 gives true, then false. A null never clears a stored token.
        if (token == null || token.equals(oldToken)) {
            return false;
        } else {
            tokenMap.put(cType, token);
            return true;
        }
    }

    /**
     * 转TokenReport
     *
     * @param sAppId appid
     * @param vGuid  guid
     * @param bOnOff token状态 true开启，false关闭
     * @return 返回结果
     */
    public List<ReportTokenReq> toTokenReportList(String sAppId, byte[] vGuid, String sXua, boolean bOnOff) {
        List<ReportTokenReq> tokenReportList = new ArrayList<>();
        // An empty or absent map yields an empty list; the same bOnOff value is copied into every
        // request.
        if (tokenMap != null && tokenMap.size() > 0) {
            for (Map.Entry<Integer, String> entry : tokenMap.entrySet()) {
                int cType = entry.getKey();
                String token = entry.getValue();
                ReportTokenReq tokenReport = new ReportTokenReq();
                tokenReport.vGuid = vGuid;
                tokenReport.sAppId = sAppId;
                tokenReport.sXua = sXua;
                tokenReport.eCType = cType;
                tokenReport.sToken = token;
                tokenReport.bOnOff = bOnOff;

                // Only type 3 carries sSDKVer; requests for other types leave that field unset.
                if (cType == 3) {
                    tokenReport.sSDKVer = hwSdkVer;
                }

                tokenReportList.add(tokenReport);
            }
        }
        return tokenReportList;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        tokenMap = jceDecoder.readMap(cache_tokenMap, 0, false);

        hwSdkVer = jceDecoder.readString(hwSdkVer, 1, false);
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {

    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        if (tokenMap != null) {
            jceEncoder.writeMap(tokenMap, 0);
        }
        // hwSdkVer starts as "", so tag 1 is written unless the version was set to null.
        if (hwSdkVer != null) {
            jceEncoder.writeString(hwSdkVer, 1);
        }
    }
}

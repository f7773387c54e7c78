/*
 * Holds the user id registered for each uid type and serialises the map as a JCE struct under tag
 * 0. toTokenRegister expands the map into one RegisterTokenReq per stored type, each with the same
 * app id, guid and xua.
 */
package com.velrodor.taf.push.internal.model;

import com.velrodor.taf.protocol.Push.RegisterTokenReq;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册信息
 */
public class RegisterInfo extends JceStruct {
    public static final String FILE_NAME = "register_info_v3.dat";

    /**
     * Sample entry passed to readMap to give the map's key and value types.
     */
    private static Map<Integer, String> cache_uidMap = new HashMap<>();

    static {
        cache_uidMap.put(0, "");
    }

    private Map<Integer, String> uidMap;

    public String getUid(int uidType) {
        // "" means no map exists yet; a type missing from an existing map returns null.
        return uidMap != null ? uidMap.get(uidType) : "";
    }

    public void setUid(String uid, int uidType) {
        if (uidMap == null) {
            uidMap = new HashMap<>(2);
        }

        // A null uid is stored as "", so setUid(null, type) still yields a request for that type.
        uidMap.put(uidType, uid != null ? uid : "");
    }

    /**
     * 转TokenRegister
     *
     * @param sAppId appid
     * @param vGuid  guid
     * @param sXua   xua
     * @return 返回结果
     */
    public List<RegisterTokenReq> toTokenRegister(String sAppId, byte[] vGuid, String sXua) {
        List<RegisterTokenReq> tokenReportList = new ArrayList<>();
        // With no uids stored, the result is an empty list rather than null.
        if (uidMap != null && uidMap.size() > 0) {
            for (Map.Entry<Integer, String> entry : uidMap.entrySet()) {
                int uidType = entry.getKey();
                String uid = entry.getValue();
                RegisterTokenReq tokenRegister = new RegisterTokenReq();
                tokenRegister.vGuid = vGuid;
                tokenRegister.sAppId = sAppId;
                tokenRegister.sXua = sXua;
                tokenRegister.sUid = uid;
                tokenRegister.eUidType = uidType;
                tokenReportList.add(tokenRegister);
            }
        }
        return tokenReportList;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        uidMap = jceDecoder.readMap(cache_uidMap, 0, false);
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {

    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Tag 0 is left out of the encoding while no uid has been set or decoded.
        if (uidMap != null) {
            jceEncoder.writeMap(uidMap, 0);
        }
    }
}

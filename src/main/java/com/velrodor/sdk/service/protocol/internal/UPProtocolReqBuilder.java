/*
 * Turns a ProtocolRecord into a ReportReq, adds device identifiers read from the context, and
 * returns a report task from the builder's single Reporter without running it.
 */
package com.velrodor.sdk.service.protocol.internal;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.taf.protocol.CenterManager.ReportReq;
import com.velrodor.taf.protocol.CenterManager.Reporter;

import protocolrecord.ProtocolRecord;
import j7.ContextUtils;
import device.DeviceInfo;

/**
 * 协议上报请求的构建类
 */
public class UPProtocolReqBuilder {
    // 上报请求器
    private final Reporter centerManager;

    public UPProtocolReqBuilder(Context context) {
        centerManager = new Reporter(context, "cm_proto");
    }

    /**
     * 协议上报
     */
    Reporter.ReportTask report(final Context context, final ProtocolRecord record) {
        ReportReq req = new ReportReq();
        req.sPhone = record.phone;
        req.sUid = record.uid;
        // clientId and name become empty strings when null, while phone and uid are copied as they
        // are.
        req.sClientId = record.clientId != null ? record.clientId : "";
        req.sName = record.name != null ? record.name : "";
        req.sXua = DeviceInfo.getXua(context);
        req.sDeviceInfo = ContextUtils.getDeviceInfo(context);
        // Device info falls back twice, first to the backup source and then to the XUA string, so
        // the field is non-empty whenever the XUA is non-empty.
        if (TextUtils.isEmpty(req.sDeviceInfo)) {
            req.sDeviceInfo = ContextUtils.getBackupDeviceInfo(context);
        }
        if (TextUtils.isEmpty(req.sDeviceInfo)) {
            req.sDeviceInfo = req.sXua;
        }
        req.sGuid = DeviceInfo.getGuid(context);
        req.iProtocolId = record.protocolId;
        req.iProtocolType = record.protocolType;
        req.sProtocolName = record.protocolName;
        req.sProtocolVersion = record.protocolVersion;
        req.iStatus = record.status;
        req.lSignTime = record.signTime;
        // The task is returned unexecuted; ProtocolManager.send calls execute on its background
        // thread.
        return centerManager.report(req);
    }
}

/*
 * Uploads the user's watch-list stocks and groups. run converts each list entry to its protocol
 * struct through the helper, then builds an UPSReq from an encrypted uid token and the device
 * identifiers. It executes the request synchronously and posts the response, wrapped in an
 * UpdateOptionalResultTask, to the helper's work handler. The lists are raw Lists whose elements
 * are cast to OptionalStock and RecordInfo.
 */
package com.velrodor.sdk.user.internal;

import com.velrodor.taf.protocol.PStock.MyStock;
import com.velrodor.taf.protocol.PStock.MyStockApi;
import com.velrodor.taf.protocol.PStock.MyStockGroup;
import com.velrodor.taf.protocol.PStock.UPSReq;

import rpc.Response;

import util.Logger;

import app.user.model.OptionalStock;
import app.user.model.RecordInfo;

import crypto.Encryptor;

import device.DeviceInfo;

import java.util.List;

/**
 * 上传自选股到服务器上
 */
class UpdateOptionalTask implements Runnable {
    // 所属的helper
    final UPOptionalDataHelper helper;
    // 上传到服务器的版本
    final String version;
    // 自选股列表
    final List optionals;
    // 自选股分组列表
    final List optionalGroups;
    // 用户id
    final String uid;
    // 调用是否和服务器同步
    final boolean needSync;

    UpdateOptionalTask(UPOptionalDataHelper helper, String version, List optionals, List optionalGroups, String uid, boolean needSync) {
        this.helper = helper;
        this.version = version;
        this.optionals = optionals;
        this.optionalGroups = optionalGroups;
        this.uid = uid;
        this.needSync = needSync;
    }

    /**
     * 将自选股和分组转换成服务器端的结构后上传
     */
    @Override
    public void run() {
        Logger.info("UPOptionalDataHelper", "updateOptionalFromServer version is " + version);
        MyStock[] mystocks = null;
        MyStockGroup[] groups = null;
        // A null or empty list leaves its array null, so the request carries null rather than an
        // empty array.
        if (optionals != null && !optionals.isEmpty()) {
            mystocks = new MyStock[optionals.size()];
            for (int i = 0; i < optionals.size(); i++) {
                // Each element must be an OptionalStock, or the cast throws ClassCastException and
                // no request is sent.
                OptionalStock optional = (OptionalStock) optionals.get(i);
                mystocks[i] = UPOptionalDataHelper.toMyStockFor(helper, optional);
                Logger.info("UPOptionalDataHelper", "need update optional name is " + optional.name + "( " + optional.code + ")");
            }
        }
        if (optionalGroups != null && !optionalGroups.isEmpty()) {
            groups = new MyStockGroup[optionalGroups.size()];
            for (int i = 0; i < optionalGroups.size(); i++) {
                // Group elements must likewise be RecordInfo instances.
                RecordInfo group = (RecordInfo) optionalGroups.get(i);
                groups[i] = UPOptionalDataHelper.toMyStockGroupFor(helper, group);
                // The logged group name is read from the converted struct, not from the
                // RecordInfo.
                Logger.info("UPOptionalDataHelper", "need update optionalGroup name is" + groups[i].groupname);
            }
        }
        // The token is built as in GetOptionalTask: the uid and the current millisecond time,
        // joined by '|' and encrypted.
        String uidToken = new Encryptor("YOUR_ENCRYPTION_KEY").encrypt(uid + "|" + System.currentTimeMillis());
        String xua = DeviceInfo.getXua(UPOptionalDataHelper.getContext(helper));
        String guid = DeviceInfo.getGuid(UPOptionalDataHelper.getContext(helper));
        UPSReq req = new UPSReq(uidToken, true, version, groups, mystocks, xua, guid, UPOptionalDataHelper.clientTokenFor(helper, xua, guid));
        Response<MyStockApi.UpdateMyStockResult> resp = new MyStockApi(UPOptionalDataHelper.getContext(helper), "pstockETag").updateMyStock(req).execute();
        // The response is handed over together with this task, so the result step also receives
        // the lists that were uploaded.
        UPOptionalDataHelper.getWorkHandler(helper).post(new UpdateOptionalResultTask(this, resp));
    }
}

/*
 * Fetches the user's stock watch list from the server. run builds a GPSReq from an encrypted uid
 * token, the device identifiers and the local version, and executes it synchronously on its own
 * thread. It then posts a GetOptionalResultTask to the helper's work handler, so the response is
 * processed on that handler's thread.
 */
package com.velrodor.sdk.user.internal;

import com.velrodor.taf.protocol.PStock.GPSReq;
import com.velrodor.taf.protocol.PStock.MyStockApi;

import rpc.Response;

import util.Logger;

import crypto.Encryptor;

import device.DeviceInfo;

/**
 * 从服务器获取自选股
 */
class GetOptionalTask implements Runnable {
    // 所属的helper
    final UPOptionalDataHelper helper;
    // 用户id
    final String uid;
    // 调用是否要和服务器同步
    final boolean needSync;
    // 自选股版本号
    final String version;

    GetOptionalTask(UPOptionalDataHelper helper, String uid, String version, boolean needSync) {
        this.helper = helper;
        this.uid = uid;
        this.version = version;
        this.needSync = needSync;
    }

    /**
     * 请求服务器获取自选股, 结果交给workHandler处理
     */
    @Override
    public void run() {
        // The token encrypts the uid and the current millisecond time joined by '|', so every call
        // yields a different token; for uid 42 at time 1000, the plaintext is 42|1000.
        String token = new Encryptor("YOUR_ENCRYPTION_KEY").encrypt(uid + "|" + System.currentTimeMillis());
        String xua = DeviceInfo.getXua(UPOptionalDataHelper.getContext(helper));
        String guid = DeviceInfo.getGuid(UPOptionalDataHelper.getContext(helper));
        GPSReq req = new GPSReq(token, true, version, xua, guid, UPOptionalDataHelper.clientTokenFor(helper, xua, guid));
        Logger.info("UPOptionalDataHelper", "getOptionalFromServer version = " + version);
        Response<MyStockApi.GetMyStockResult> response = new MyStockApi(UPOptionalDataHelper.getContext(helper), "pstockETag").getMyStock(req).execute();
        // Posting instead of calling directly moves result handling onto the work handler's
        // thread.
        UPOptionalDataHelper.getWorkHandler(helper).post(new GetOptionalResultTask(this, response));
    }
}

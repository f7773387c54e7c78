/*
 * Builds requests for four subscription operations: batch delete, user stock subscriptions, user
 * subscriptions and alarm subscription. Each build method wraps the given struct with the stored
 * application context and app key in a Call subclass carrying one operation string, and every one
 * of them writes its struct under "stReq". Two of the operations, batch delete and alarm
 * subscription, produce results that hold only a return code; the two query operations also read a
 * typed response from "stRsp".
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * 订阅相关服务
 */
public final class SubscriptionClient {

    private final Context context;
    private final String appKey;

    public SubscriptionClient(Context context, String appKey) {
        this.context = context.getApplicationContext();
        // Keeps the application context, so clients can outlive the caller's context; a null
        // context throws NullPointerException.
        this.appKey = appKey;
    }

    /**
     * 批量删除订阅请求
     *
     * @param request 请求信息
     */
    public BatchDelSubRequest buildBatchDelSubRequest(HBatchDelSubReq request) {
        return new BatchDelSubRequest(context, appKey, request);
    }

    /**
     * 获取用户股票订阅信息请求
     *
     * @param request 请求信息
     */
    public UserStockSubRequest buildUserStockSubRequest(HGetUserStockSubReq request) {
        return new UserStockSubRequest(context, appKey, request);
    }

    /**
     * 获取用户订阅信息请求
     *
     * @param request 请求信息
     */
    public UserSubRequest buildUserSubRequest(HGetUserSubReq request) {
        return new UserSubRequest(context, appKey, request);
    }

    /**
     * 提醒订阅接口请求
     *
     * @param request 请求信息
     */
    public SubAlarmRequest buildSubAlarmRequest(HSubAlarmExReq request) {
        // Each call makes a new SubAlarmRequest; the HSubAlarmExReq is held by reference, so
        // changes made to it before writeRequest runs change what gets sent.
        return new SubAlarmRequest(context, appKey, request);
    }

    /**
     * 提醒订阅接口请求结果
     */
    public static final class SubAlarmResult {
        /** 提醒订阅接口请求返回码 */
        public final int returnCode;

        /**
         * Has no response field; the outcome of an alarm subscription is reported only through the
         * return code.
         */
        public SubAlarmResult(int returnCode) {
            this.returnCode = returnCode;
        }
    }

    /**
     * 获取用户订阅信息请求结果
     */
    public static final class UserSubResult {
        /** 获取用户订阅信息请求返回码 */
        public final int returnCode;
        /** 获取用户订阅信息请求返回信息 */
        public final HGetUserSubRsp response;

        public UserSubResult(int returnCode, HGetUserSubRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * 获取用户股票订阅信息请求结果
     */
    public static final class UserStockSubResult {
        /** 获取用户股票订阅信息请求返回码 */
        public final int returnCode;
        /** 获取用户股票订阅信息请求返回信息 */
        public final HGetUserStockSubRsp response;

        public UserStockSubResult(int returnCode, HGetUserStockSubRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * 批量删除订阅请求结果
     */
    public static final class BatchDelSubResult {
        /** 批量删除订阅请求返回码 */
        public final int returnCode;

        /**
         * As with SubAlarmResult, the return code is the only data taken from the reply.
         */
        public BatchDelSubResult(int returnCode) {
            this.returnCode = returnCode;
        }
    }

    public static final class BatchDelSubRequest extends Call<BatchDelSubResult> {
        private final HBatchDelSubReq request;

        public BatchDelSubRequest(Context context, String appKey, HBatchDelSubReq request) {
            super(context, appKey, "batchDelSub");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public BatchDelSubResult parseResponse(WupPacket packet) {
            // Only getInt is called, with 0 as its default argument; nothing is read from "stRsp"
            // for this operation.
            return new BatchDelSubResult(packet.getInt("", 0));
        }
    }

    public static final class UserSubRequest extends Call<UserSubResult> {
        private final HGetUserSubReq request;

        public UserSubRequest(Context context, String appKey, HGetUserSubReq request) {
            super(context, appKey, "getUserSub");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public UserSubResult parseResponse(WupPacket packet) {
            // The response is read from "stRsp" with a new HGetUserSubRsp passed as the second
            // argument to get, which also fixes the type returned.
            return new UserSubResult(packet.getInt("", 0), packet.get("stRsp", new HGetUserSubRsp()));
        }
    }

    public static final class UserStockSubRequest extends Call<UserStockSubResult> {
        private final HGetUserStockSubReq request;

        public UserStockSubRequest(Context context, String appKey, HGetUserStockSubReq request) {
            // Carries the "getUserStockSub" operation string; the request and response keys are
            // the same as for getUserSub.
            super(context, appKey, "getUserStockSub");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public UserStockSubResult parseResponse(WupPacket packet) {
            return new UserStockSubResult(packet.getInt("", 0), packet.get("stRsp", new HGetUserStockSubRsp()));
        }
    }

    public static final class SubAlarmRequest extends Call<SubAlarmResult> {
        private final HSubAlarmExReq request;

        public SubAlarmRequest(Context context, String appKey, HSubAlarmExReq request) {
            super(context, appKey, "subAlarmEx");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public SubAlarmResult parseResponse(WupPacket packet) {
            // Like BatchDelSubRequest, builds the result from the return code alone.
            return new SubAlarmResult(packet.getInt("", 0));
        }
    }
}

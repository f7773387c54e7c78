/*
 * Carries a GetOptionalTask's response back to the helper, together with the task's uid, sync flag
 * and version, so the result is handled with the request's own parameters.
 */
package com.velrodor.sdk.user.internal;

import rpc.Response;

/**
 * 从服务器获取自选股后的回调
 */
class GetOptionalResultTask implements Runnable {
    // 所属的任务
    final GetOptionalTask task;
    // 响应
    final Response response;

    GetOptionalResultTask(GetOptionalTask task, Response response) {
        this.task = task;
        this.response = response;
    }

    /**
     * 回调方法
     */
    @Override
    public void run() {
        UPOptionalDataHelper.runGetOptionalResult(task.helper, task.uid, task.needSync, task.version, response);
    }
}

/*
 * Runs on the helper's work handler with an UpdateOptionalTask's response. It passes the task's
 * uid, sync flag, version and the stock and group lists that were sent to runUpdateOptionalResult.
 */
package com.velrodor.sdk.user.internal;

import rpc.Response;

/**
 * 上传自选股后的回调
 */
class UpdateOptionalResultTask implements Runnable {
    // 所属的任务
    final UpdateOptionalTask task;
    // 请求返回值
    final Response response;

    UpdateOptionalResultTask(UpdateOptionalTask task, Response response) {
        this.task = task;
        this.response = response;
    }

    /**
     * 回调方法
     */
    @Override
    public void run() {
        UPOptionalDataHelper.runUpdateOptionalResult(task.helper, task.uid, task.needSync, task.version, task.optionals, task.optionalGroups, response);
    }
}

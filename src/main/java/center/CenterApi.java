/*
 * Static entry points for the message center; each call fetches the singleton CenterRequester and
 * queues the request there, and the result arrives later through the callback.
 */
package center;

import android.content.Context;

/**
 * 消息中心对外的 API
 */
public class CenterApi {
    /**
     * 获取精选列表
     */
    public static void fetchSmartSelection(Context context, int personality, ResultCallback callback) {
        // The context given on the first call creates the shared requester; contexts passed on
        // later calls are not used to build it.
        CenterRequester.getInstance(context).requestSmartSelection(personality, callback);
    }

    /**
     * 获取滚动消息列表
     */
    public static void fetchScrollMessages(Context context, ResultCallback callback) {
        CenterRequester.getInstance(context).requestScrollMessages(context, callback);
    }
}

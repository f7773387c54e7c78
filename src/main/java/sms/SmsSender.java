package sms;

import android.content.Context;

/**
 * 短信发送类
 */
public final class SmsSender {
    /**
     * 获取短信验证码
     *
     * @param context      Context
     * @param phone        手机号
     * @param businessName 业务场景
     * @param tempId       代表本次发送的模板ID
     * @param userId       用户ID
     * @param callback     短信发送结果回调
     */
    public static void sendCode(Context context, String phone, String businessName, int tempId, String userId, BaseMarketHandler callback) {
        // Delegates with a null ext.
        sendCodeExt(context, phone, businessName, tempId, userId, null, callback);
    }

    /**
     * 获取短信验证码
     * @param context Context
     * @param phone 手机号
     * @param businessName 业务场景
     * @param tempId 代表本次发送的模板ID
     * @param userId 用户ID
     * @param ext 备注
     * @param callback 短信发送结果回调
     */
    public static void sendCodeExt(Context context, String phone, String businessName, int tempId, String userId, String ext, BaseMarketHandler callback) {
        // Queues the request on the manager's worker thread and returns at once. The result
        // arrives on the main thread, and only when callback is an SmsCallback or
        // SmsDetailCallback; any other handler type gets nothing.
        SmsManager.getInstance(context).sendCode(phone, businessName, tempId, userId, ext, callback);
    }

    /**
     * 验证短信验证码
     *
     * @param context  Context
     * @param phone    手机号
     * @param code     验证码
     * @param codeId   发送验证码返回的codeId
     * @param userId   用户ID
     * @param callback 结果回调
     */
    public static void verifyCode(Context context, String phone, String code, String codeId, String userId, BaseMarketHandler callback) {
        // Delegates with a null ext.
        verifyCodeExt(context, phone, code, codeId, userId, null, callback);
    }

    /**
     * 验证短信验证码
     * @param context Context
     * @param phone 手机号
     * @param code 验证码
     * @param codeId 发送验证码返回的codeId
     * @param userId 用户ID
     * @param ext 备注
     * @param callback 结果回调
     */
    public static void verifyCodeExt(Context context, String phone, String code, String codeId, String userId, String ext, BaseMarketHandler callback) {
        SmsManager.getInstance(context).verifyCode(phone, code, codeId, userId, ext, callback);
    }
}

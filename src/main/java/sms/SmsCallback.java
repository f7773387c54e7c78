package sms;

/**
 * Callback for send and verify results. For verification, codeId is always "".
 */
public interface SmsCallback extends BaseMarketHandler {
    /**
     * 短信发送结果
     * @param errCode 错误码
     * @param codeId 发送验证码返回的codeId
     */
    void onResult(int errCode, String codeId);
}

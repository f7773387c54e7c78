package sms;

/**
 * Like SmsCallback but also receives the server message, which is "" if the request failed or
 * returned no body.
 */
public interface SmsDetailCallback extends BaseMarketHandler {
    /**
     * 短信发送结果
     * @param errCode 错误码
     * @param codeId 发送验证码返回的codeId
     * @param errMsg 错误信息
     */
    void onDetailResult(int errCode, String codeId, String errMsg);
}

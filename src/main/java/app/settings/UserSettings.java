package app.settings;

/**
 * 账号信息
 */
public class UserSettings {
    /**
     * 返回的token
     */
    public String token = null;

    /**
     * 返回状态码
     */
    public int status = -1;

    /**
     * 返回结果信息
     */
    public String message = null;

    /**
     * 跳转地址
     */
    public String url = null;

    /**
     * 账户余额
     */
    public double amount = 0;

    public int level = -1;
}

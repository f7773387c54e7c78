/*
 * Holds the open-platform app ids as public static non-final fields, so they can be assigned at
 * runtime. The private constructor prevents instances.
 */
package app.sdk.open;

/**
 * App ids of the open platforms (WeChat, QQ). The real values are not part of the sources; set
 * them before the first login or share.
 */
public final class OpenSdkConfig {
    public static String wechatPlatformKey = "YOUR_WECHAT_APP_ID";
    public static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
    public static String qqPlatformKey = "YOUR_QQ_APP_ID";

    private OpenSdkConfig() {
    }
}

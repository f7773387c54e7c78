/*
 * Keeps configuration values from the up_user_sdk_config.xml asset in static fields and loads them
 * on demand behind synchronized getters. A single loadConfig pass parses the whole file and fills
 * whichever of the three known tags it finds, so one load can serve every getter. The two key
 * getters call loadConfig again on each call while their value is still empty. isSupportRightInfo
 * loads only while its flag is null and then settles it to false if the flag is still missing.
 */
package user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.velrodor.base.log.UPLog;
import io.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * sdk_user配置信息
 */
public class UserSdkConfig {

    /**
     * Each field is filled lazily from the assets config.
     */
    private static String publicKey;
    private static String encryptKey;
    /**
     * A boxed Boolean, so that null means not yet resolved, which is different from a loaded
     * false.
     */
    private static Boolean supportRightInfo;

    /**
     * 获取sdk_user的加密key
     *
     * @param context 上下文环境
     * @return 加密key
     */
    public static synchronized String getEncryptKey(Context context) {
        if (TextUtils.isEmpty(encryptKey)) {
            loadConfig(context);
        }
        return encryptKey;
    }

    /**
     * 获取sdk_user的公钥
     *
     * @param context 上下文环境
     * @return 公钥
     */
    public static synchronized String getPublicKey(Context context) {
        if (TextUtils.isEmpty(publicKey)) {
            loadConfig(context);
        }
        return publicKey;
    }

    /**
     * 获取assets下的信息
     *
     * @param context 上下文环境
     */
    private static void loadConfig(Context context) {
        // Not synchronized itself. It is only called from the synchronized getters, which
        // serialize writes to the static fields.
        InputStream is = null;
        try {
            UPLog.d(context, "UPUserSDK", "init");
            is = context.getAssets().open("up_user_sdk_config.xml");
            // Passes a cap of 10 * 1024 = 10,240 to IoUtils.readBytes. A null result skips parsing
            // and leaves every field as it was.
            byte[] data = IoUtils.readBytes(is, 10 * 1024L);
            if (data != null) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new ByteArrayInputStream(data), "UTF-8");

                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String name = parser.getName();
                        if ("user_public_key".equals(name)) {
                            publicKey = parser.nextText();
                            UPLog.d(context, "UPUserSDK", "init - sPublicKey:" + (publicKey == null ? "" : publicKey.length()));
                        } else if ("user_encrypt_key".equals(name)) {
                            encryptKey = parser.nextText();
                            UPLog.d(context, "UPUserSDK", "init - sEncryptKey:" + (encryptKey == null ? "" : encryptKey.length()));
                        } else if ("support_right_info".equals(name)) {
                            // Only the exact text 1 gives true. Any other text, including empty
                            // text, gives false.
                            supportRightInfo = TextUtils.equals(parser.nextText(), "1");
                            UPLog.d(context, "UPUserSDK", "init - bSupportRightInfo:" + supportRightInfo);
                        }
                    }
                    eventType = parser.next();
                }
            }
        } catch (Exception e) {

        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    /**
     * 返回是否支持SdkUser中用户权限的操作
     *
     * @param context 上下文
     * @return 返回是否支持SdkUser中用户权限的操作
     */
    public static synchronized boolean isSupportRightInfo(Context context) {
        if (supportRightInfo != null) {
            return supportRightInfo;
        }

        // loadConfig swallows exceptions, so a missing asset or tag leaves the flag null. It is
        // then pinned to false, which stops further loads for this flag.
        loadConfig(context);
        if (supportRightInfo == null) {
            supportRightInfo = false;
        }

        return supportRightInfo;
    }
}

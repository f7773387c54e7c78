/*
 * Reads the bundled up_service_sdk_config.xml asset in loadConfig and fills static fields. These
 * are the service public key, the ad address and ad platform (the test or production attribute,
 * chosen by DeviceInfo.isTestMode), and the config and ad timeouts. The getters apply a fallback
 * to the timeouts. Any read or parse failure is swallowed, leaving the fields as they were.
 */
package service.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import io.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

import device.DeviceInfo;

public class ServiceConfigLoader {
    public static String adAddress;
    public static String adPlatform;

    public static int adTimeout;
    public static int configTimeout;
    public static String servicePublicKey;

    /**
     * Values under 1000 ms, including the default 0 when unset, fall back to 30000. For example,
     * 500 returns 30000 and 5000 stays 5000.
     */
    public static int getAdTimeout() {
        return adTimeout < 1000 ? 1000 * 30 : adTimeout;
    }

    public static int getConfigTimeout() {
        return configTimeout < 1000 ? 1000 * 30 : configTimeout;
    }

    public static void loadConfig(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("up_service_sdk_config.xml");
            // Passes a 10 * 1024 byte limit to IoUtils.readBytes. A null result skips parsing
            // entirely.
            byte[] data = IoUtils.readBytes(is, 10 * 1024L);
            if (data != null) {
                XmlPullParser xmlPullParser = Xml.newPullParser();
                xmlPullParser.setInput(new ByteArrayInputStream(data), "UTF-8");
                int eventType = xmlPullParser.getEventType();
                // Walks every event, using only the four known start tags. A repeated tag
                // overwrites the earlier value.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String name = xmlPullParser.getName();
                        if ("service_public_key".equals(name)) {
                            servicePublicKey = xmlPullParser.nextText();
                        } else if ("ad-address".equals(name)) {
                            String addrProd = xmlPullParser.getAttributeValue(null, "production");
                            String addrTest = xmlPullParser.getAttributeValue(null, "test");
                            // A missing attribute gives null, so adAddress can end up null. The
                            // same holds for adPlatform.
                            adAddress = DeviceInfo.isTestMode(context) ? addrTest : addrProd;
                        } else if ("ad-platform".equals(name)) {
                            String adPf = xmlPullParser.getAttributeValue(null, "production");
                            String adPfTest = xmlPullParser.getAttributeValue(null, "test");
                            adPlatform = DeviceInfo.isTestMode(context) ? adPfTest : adPf;
                        } else if ("service-config".equals(name)) {
                            String configTImeOut = xmlPullParser.getAttributeValue(null, "config_timeout");
                            String adTimeOut = xmlPullParser.getAttributeValue(null, "ad_timeout");
                            // Each timeout is parsed in its own try, so a bad config_timeout does
                            // not block ad_timeout. A non-numeric value keeps the field's previous
                            // value.
                            try {
                                if (!TextUtils.isEmpty(configTImeOut)) {
                                    configTimeout = Integer.parseInt(configTImeOut);
                                }

                            } catch (Exception e) {
                            }
                            try {
                                if (!TextUtils.isEmpty(adTimeOut)) {
                                    adTimeout = Integer.parseInt(adTimeOut);
                                }

                            } catch (Exception e) {
                            }
                        }
                    }
                    eventType = xmlPullParser.next();
                }
            }
        } catch (Exception e) {
        } finally {
            // The stream is closed whether parsing finished or failed.
            IoUtils.closeQuietly(is);
        }
    }

}

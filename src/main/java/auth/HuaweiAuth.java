/*
 * Login session for platform code 2 whose login does nothing, so it ends only when something calls
 * succeed, fail or cancel with its id, or when AuthService's timeout fires. The static check
 * isHuaweiEmui delegates to checkEmuiLevel.
 */
package auth;

import android.content.Context;

import device.DeviceInfo;
import app.sdk.open.SdkFacade;
import app.share2.OpenLog;

import java.lang.reflect.Method;

public class HuaweiAuth extends AuthSession {
    /**
     * Returns true only when brand and manufacturer both equal the fixed string and the system
     * property ro.build.hw_emui_api_level parses to a number above 9. Any reflection or parse
     * failure leaves the level at 0, which yields false.
     */
    private static boolean checkEmuiLevel(Context context) {
        boolean result = false;
        String brand = DeviceInfo.getBrand(context);
        if (!"9509".equals(brand)) {
            return false;
        }
        String manufacturer = DeviceInfo.getManufacturer(context);
        if (!"9509".equals(manufacturer)) {
            return false;
        }
        int emuiLevel = 0;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method getStateStr = cls.getDeclaredMethod("get", String.class);
            // get is a static method, so the receiver argument passed to invoke is ignored.
            String value = (String) getStateStr.invoke(cls, "ro.build.hw_emui_api_level");
            emuiLevel = Integer.parseInt(value);
        } catch (Exception ignore) {
        }
        if (emuiLevel > 9) {
            result = true;
        }
        return result;
    }

    public static boolean isHuaweiEmui(Context context) {
        return checkEmuiLevel(context);
    }

    public HuaweiAuth(AuthService service, Context context, String sessionId, SdkFacade.ResultListener listener) {
        super(service, context, sessionId, listener);
    }

    @Override
    public void onCreate() {
        OpenLog.logOpen("[HuaweiAuth] onCreate: %s", sessionId);
    }

    @Override
    public void onDestroy() {
        OpenLog.logOpen("[HuaweiAuth] onDestroy: %s", sessionId);
    }

    @Override
    public void login() {
        // Do nothing.
    }
}

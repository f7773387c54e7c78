/*
 * Receives an ad request's result code together with its ad information.
 */
package ads;

import com.velrodor.sdk.service.ad.UPADInfo;

public interface AdCallback {
    void onAdResult(int code, UPADInfo adInfo);
}

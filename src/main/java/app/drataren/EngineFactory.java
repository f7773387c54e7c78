/*
 * Returns a hybrid web engine, trying the X5 engine when useX5 is set, then the system WebView
 * engine, then an error engine. Every attempt catches Throwable, so a missing class or a failing
 * constructor moves on to the next choice.
 */
package app.drataren;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.velrodor.sdk.hybrid.engine.BaseHybridEngine;
import com.velrodor.sdk.hybrid.engine.UPHybridErrorEngine;
import com.velrodor.sdk.hybrid.engine.system.SystemHybridEngine;
import com.velrodor.sdk.hybrid.engine.x5.X5HybridEngine;

import com.tencent.bugly.crashreport.CrashReport;

public final class EngineFactory {
    public static BaseHybridEngine createEngine(Context context, boolean useX5, boolean lazyInitial, boolean showProgress){
        if(useX5){
            try {
                // references the X5 WebView class before building the X5 engine
                String telScheme = WebView.SCHEME_TEL;
                return new X5HybridEngine(context, lazyInitial, showProgress);
            } catch (Throwable t2){
                //ignore
            }
        }

        try {
            return new SystemHybridEngine(context, lazyInitial, showProgress);
        } catch (Throwable t2){
            t2.printStackTrace();
            CrashReport.postCatchedException(t2);
        }

        return new UPHybridErrorEngine(context);
    }
}

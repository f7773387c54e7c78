/*
 * On API level 23 (M) and below, wraps a Context so its resources come from a configuration
 * context built with an empty Configuration; newer versions get the base context back unchanged.
 * The constructor is private, so wrapContext is the only way to create one.
 */
package app.drataren;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

public class CompatContextWrapper extends ContextWrapper {
    private Context configuredContext = null;

    private CompatContextWrapper(Context base) {
        super(base);
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            configuredContext = createConfigurationContext(new Configuration());
        }
    }

    public static Context wrapContext(Context base){
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return new CompatContextWrapper(base);
        }
        return base;
    }

    @Override
    public Resources getResources() {
        // configuredContext is set only on M and below, so other versions fall through to the base
        // resources.
        if(configuredContext != null){
            return configuredContext.getResources();
        }

        return super.getResources();
    }
}

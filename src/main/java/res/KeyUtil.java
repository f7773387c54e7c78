/*
 * Holds a single style resource id, alert_dialog_theme, taken from R.style.
 */
package res;

import com.znz.goldfinger.R;

public final class KeyUtil {
    public static final int alert_dialog_theme = R.style.alert_dialog_theme;
}

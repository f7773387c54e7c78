/*
 * Reads the stored skin mode from private preferences and turns it into a night-or-day decision.
 * sendNightModeBroadcast sends that decision to this app's own receivers.
 */
package app.theme;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The skin mode: 0 white, 1 black, 2 following the system's dark setting.
 */
public final class ThemeManager {

    public static final int MODE_WHITE = 0;
    public static final int MODE_BLACK = 1;
    public static final int MODE_SYSTEM = 2;

    public static final String ACTION_NIGHT_MODE = "com.velrodor.ACTION_NIGHT_MODE";

    private static final String PREFS = "up_theme";
    private static final String KEY_MODE = "theme_mode";

    private ThemeManager() {
    }

    public static int getThemeMode(Context context) {
        // Returns MODE_WHITE when no mode has been stored.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_MODE, MODE_WHITE);
    }

    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        int mode = getThemeMode(context);
        // In system mode the answer follows the night bits of the current configuration, so it can
        // change while the stored mode stays the same.
        if (mode == MODE_SYSTEM) {
            int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES;
        }
        // Any stored value other than 1 or 2 counts as day.
        return mode == MODE_BLACK;
    }

    /**
     * Tells the app's own receivers (web pages, charts) whether night mode is on now; from names
     * the sender.
     */
    public static void sendNightModeBroadcast(Context context, int from) {
        Intent intent = new Intent(ACTION_NIGHT_MODE);
        // setPackage keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_NIGHT_MODE", isNightMode(context));
        intent.putExtra("EXTRA_FROM", from);
        context.sendBroadcast(intent);
    }
}

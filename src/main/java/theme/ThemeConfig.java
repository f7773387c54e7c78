/*
 * Holds theme overrides read from the up_market_ui_config.xml asset and answers lookups for
 * colors, drawables and strings. load fills the static maps, and the getters only read them. Until
 * load has run, the getters return their fallbacks: 0, or the packaged resource string. Colors and
 * drawables have separate light and night maps, and the getters choose between them through
 * ThemeManager.isNightMode on each call.
 */
package theme;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Xml;

import app.theme.ThemeManager;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public final class ThemeConfig {
    /**
     * Keyed by the XML name attribute; values are the raw element text, parsed only when a getter
     * looks them up.
     */
    private static final HashMap<String, String> lightColors = new HashMap<>();
    /**
     * The light and night maps are independent, so in night mode a key present only in lightColors
     * is not found and getColor returns 0.
     */
    private static final HashMap<String, String> nightColors = new HashMap<>();
    private static final HashMap<String, String> strings = new HashMap<>();
    private static final HashMap<String, String> drawables = new HashMap<>();
    /**
     * A drawable defined only for day is not found in night mode and resolves to 0.
     */
    private static final HashMap<String, String> nightDrawables = new HashMap<>();
    private static final HashMap<String, String> dimens = new HashMap<>();
    private static final HashMap<String, String> configs = new HashMap<>();

    /**
     * Returns 0 for a null context, an empty key, a missing key, or text that Color.parseColor
     * rejects. A missing key passes null to parseColor, and the resulting exception is caught. For
     * example, "#FF0000" yields opaque red.
     */
    public static int getColor(Context context, final String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            String color = ThemeManager.isNightMode(context) ? nightColors.get(key) : lightColors.get(key);
            try {
                return Color.parseColor(color);
            } catch (Exception ignored) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * The stored value is a resource name, looked up with getIdentifier as a drawable in the app's
     * own package. An empty entry or a name with no such resource gives 0.
     */
    public static int getDrawableId(Context context, final String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            String drawable = ThemeManager.isNightMode(context) ? nightDrawables.get(key) : drawables.get(key);
            if (!TextUtils.isEmpty(drawable)) {
                try {
                    return context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
                } catch (Exception ignored) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * The loaded value is used only when useConfig is true and the key was loaded; a loaded empty
     * string still counts and is returned as "". Otherwise the packaged resource resId is read.
     */
    public static String getString(Context context, int resId, final String key, boolean useConfig) {
        String stringValue = getStringValue(key);
        return !useConfig || stringValue == null ? context.getString(resId) : stringValue;
    }

    /**
     * Returns null for a key that was never loaded; this null is what makes getString fall back.
     */
    public static String getStringValue(String key) {
        return strings.get(key);
    }


    // Reads the color, string, drawable, dimen and config overrides from the bundled asset.
    public static void load(Context context) {
        // Any failure, such as a missing asset or malformed XML, is swallowed, and entries stored
        // before the failure remain, so a partial load is possible. Calling load again overwrites
        // keys already present and keeps all others.
        try {
            InputStream is = context.getAssets().open("up_market_ui_config.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                if (eventType == XmlPullParser.START_TAG) {
                    if ("color".equals(nodeName)) {
                        String key = parser.getAttributeValue(null, "name");
                        // A missing isNight attribute, or any value other than "true", parses to
                        // false and puts the entry in the light map.
                        boolean isNight = Boolean.parseBoolean(parser.getAttributeValue(null, "isNight"));
                        // nextText returns the element's text and leaves the parser on the end
                        // tag, so the next() at the bottom of the loop moves past that tag.
                        String value = parser.nextText();
                        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            if(isNight) {
                                nightColors.put(key, value);
                            } else {
                                lightColors.put(key, value);
                            }
                        }
                    } else if ("string".equals(nodeName)) {
                        String key = parser.getAttributeValue(null, "name");
                        // Strings, dimens and configs need only a non-empty name and accept an
                        // empty value, whereas colors and drawables also need non-empty text.
                        if(!TextUtils.isEmpty(key)) {
                            String value = parser.nextText();
                            strings.put(key, value);
                        }
                    } else if ("drawable".equals(nodeName)) {
                        String key = parser.getAttributeValue(null, "name");
                        boolean isNight = Boolean.parseBoolean(parser.getAttributeValue(null, "isNight"));
                        String value = parser.nextText();
                        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            if(isNight) {
                                nightDrawables.put(key, value);
                            } else {
                                drawables.put(key, value);
                            }
                        }
                    } else if ("dimen".equals(nodeName)) {
                        String key = parser.getAttributeValue(null, "name");
                        if(!TextUtils.isEmpty(key)) {
                            String value = parser.nextText();
                            dimens.put(key, value);
                        }
                    } else if ("config".equals(nodeName)) {
                        String key = parser.getAttributeValue(null, "name");
                        if(!TextUtils.isEmpty(key)) {
                            String value = parser.nextText();
                            configs.put(key, value);
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception ignored) {
        }
    }
}

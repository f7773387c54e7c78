package app.res;

/**
 * Integer resource identifier for a style.
 */
public final class StyleRes {
    public static final int styleId = 2131821077;
}

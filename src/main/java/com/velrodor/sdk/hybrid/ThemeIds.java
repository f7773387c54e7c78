/*
 * Exposes one integer constant, themeId, as a public static field.
 */
package com.velrodor.sdk.hybrid;

public final class ThemeIds {
    public static final int themeId = 2131821085;
}

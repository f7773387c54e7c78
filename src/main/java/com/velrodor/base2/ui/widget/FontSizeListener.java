/*
 * A single-method callback that receives a boolean font-size flag from its caller.
 */
package com.velrodor.base2.ui.widget;

public interface FontSizeListener {
    void fontSizeChanged(boolean isBigFontSize);
}

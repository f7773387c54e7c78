/*
 * A contract for adding and removing FontSizeListener callbacks through addView and removeView.
 */
package com.velrodor.base2.ui.widget;

public interface FontSizeListenerRegistry {
    void addView(FontSizeListener fontSizeListener);

    void removeView(FontSizeListener fontSizeListener);
}

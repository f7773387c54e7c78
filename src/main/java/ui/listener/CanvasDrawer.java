package ui.listener;

import android.graphics.Canvas;

/**
 * Callback that draws onto a canvas from a start point within a maximum width.
 */
public interface CanvasDrawer {
    void draw(Canvas canvas, float startX, float startY, int maxWidth);
}

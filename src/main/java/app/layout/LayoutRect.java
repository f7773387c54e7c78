/*
 * Rectangle used as a layout tile, carrying its assigned area, a weight used to size it, and
 * display data, and keeping its aspect ratio in step with its bounds whenever set is called.
 */
package app.layout;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public class LayoutRect extends RectF implements Comparable<LayoutRect> {

    public float area;
    public float aspectRatio;
    public int depth = 0;
    public String label, tag= "";
    public double weight, changeRatio, changeValue, changeBase, rawY;

    public LayoutRect() {
        super();
    }

    public LayoutRect(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    @Override
    public int compareTo(@NonNull LayoutRect other) {
        // The arguments are reversed, so sorting puts larger areas first: an area of 6250 sorts
        // before 3750.
        return Double.compare(other.area, area);
    }

    @Override
    public void set(float left, float top, float right, float bottom) {
        super.set(left, top, right, bottom);

        float wid = width();
        float hgt = height();
        // Long side over short side, so 1 means square. The four-float constructor does not pass
        // through this method, so aspectRatio is computed only here.
        aspectRatio = wid < hgt ? hgt / wid : wid / hgt;
    }

}

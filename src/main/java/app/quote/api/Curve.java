/*
 * Holds a kind, a name, an int-keyed SparseArray of Band values and an ArrayList of Point2
 * entries; both collections start null.
 */
package app.quote.api;

import android.util.SparseArray;

import java.util.ArrayList;

public class Curve {
    /**
     * Separate from Snapshot.Point2; this one adds an index field.
     */
    public static final class Point2 {
        public int index = 0;
        public int tag = 0;
        public double x = 0.0;
        public double y = 0.0;
    }
    public static final class Band {
        public int level = 0;
        public double low = 0.0;
        public double high = 0.0;
        public double mid = 0.0;
        public double spread = 0.0;
        public double gain = 0.0;
        public double offset = 0.0;
        public double scale = 0.0;
    }
    public int kind = 0;
    public String name = "";
    public SparseArray<Band> bands = null;
    public ArrayList<Point2> points = null;
}

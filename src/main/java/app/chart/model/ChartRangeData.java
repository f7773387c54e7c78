/*
 * Holds an array of int positions next to two arrays of Double pairs used as chart ranges. setData
 * fills all three together, and the getters read them back.
 */
package app.chart.model;

import android.util.Pair;

public class ChartRangeData {

    private Pair<Double, Double>[] primaryRanges;
    private Pair<Double, Double>[] secondaryRanges;
    private int[] positions;

    public int[] getPositions() {
        return positions;
    }

    public Pair<Double, Double>[] getPrimaryRanges() {
        return secondaryRanges;
    }

    public Pair<Double, Double>[] getSecondaryRanges() {
        return primaryRanges;
    }

    /**
     * Stores all three arrays by reference, without copying them or checking their lengths. Until
     * this is called, every getter returns null.
     */
    public void setData(int[] positions, Pair<Double, Double>[] primaryRanges, Pair<Double, Double>[] secondaryRanges) {
        this.positions = positions;
        this.primaryRanges = primaryRanges;
        this.secondaryRanges = secondaryRanges;
    }
}

/*
 * Plain holder whose two nested groups are set independently, so each needs a null check; their
 * counts stay zero when not set.
 */
package com.velrodor.common.dataCenter.entity;

/**
 * A stock's "genes" over the last year: its limit-up record and its main-force events; either may
 * be null when the server has none.
 */
public class UPStockGeneInfo {
    public ZTGene ztGene;
    public MainGene mainGene;

    public static class ZTGene {
        public int yearZTCount;
        public int yearMaxZTDays;
    }

    public static class MainGene {
        public int yearLhbCount;
        public int yearDzjyCount;
        public int yearZjcjCount;
        public int yearYjcjCount;
    }
}

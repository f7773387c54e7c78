/*
 * Immutable value holder consumed by StatisticsUploader, which groups entries by bid and key and
 * sends the value, truncated to an int, along with the count and name.
 */
package com.velrodor.taf.statistics;

/**
 * One summed statistic: all records of a business id, key and name since the last upload.
 */
final class StatisticEntry {
    final String bid;
    final String key;
    final int type;
    final String name;
    final float value;
    final int count;

    StatisticEntry(String bid, String key, int type, String name, float value, int count) {
        this.bid = bid;
        this.key = key;
        this.type = type;
        this.name = name;
        this.value = value;
        this.count = count;
    }
}

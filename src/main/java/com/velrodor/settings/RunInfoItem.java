/*
 * Plain holder for one run-info row; SettingsActivity builds header rows with type 0 and a null
 * explain, value rows with type 1.
 */
package com.velrodor.settings;

/**
 * One row of the run-info list: type 0 is a section header, other types are title and value rows.
 */
public class RunInfoItem {
    public int type;
    public String title;
    public String explain;

    public RunInfoItem(int type, String title, String explain) {
        this.type = type;
        this.title = title;
        this.explain = explain;
    }
}

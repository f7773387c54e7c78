/*
 * Plain holder for one tab entry. It is filled field by field after the empty constructor, or all
 * at once through the three-argument one; any field may be null.
 */
package com.velrodor.common.config;

/**
 * One configured web tab: the right that unlocks it, its title and the page it loads.
 */
public class UPTabConfig {
    public String rightId;
    public String tabName;
    public String tabUrl;

    public UPTabConfig() {
    }

    public UPTabConfig(String rightId, String tabName, String tabUrl) {
        this.rightId = rightId;
        this.tabName = tabName;
        this.tabUrl = tabUrl;
    }
}

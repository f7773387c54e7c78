/*
 * A named choice item for a selection list: the name is fixed, the chosen flag can be toggled, and
 * isShow starts true.
 */
package com.velrodor.common.entity;

public class UPItemBean {
    private final String name;
    private boolean choose;
    public boolean isShow = true;

    public UPItemBean(String name, boolean choose) {
        this.name = name;
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}

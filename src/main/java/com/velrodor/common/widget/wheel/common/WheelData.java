/*
 * A plain holder for one wheel entry, made of an int id and a name, with a no-argument constructor
 * and setters so it can also be filled in field by field.
 */
package com.velrodor.common.widget.wheel.common;

/**
 * One wheel entry: an icon resource id and a label.
 */
public class WheelData {
    private int id;
    private String name;

    public WheelData() {
    }

    public WheelData(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

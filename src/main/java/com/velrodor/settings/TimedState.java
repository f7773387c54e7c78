/*
 * Holds an int state and a long timestamp; the constructor leaves timestamp at 0.
 */
package com.velrodor.settings;

/**
 * One settings row: its row type and a value with the time or size it was last set to.
 */
public class TimedState {
    public int state;
    public long timestamp;

    public TimedState(int state) {
        this.state = state;
    }
}

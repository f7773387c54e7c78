/*
 * Mutable data holder with public fields describing a single alarm; it has no behavior of its own.
 */
package app.alarm;

public class AlarmConfig {
    public String name;
    public String target;
    public String source;
    public String code;
    public String message;
    public int type;
    public int level;
    public long timestamp;
}

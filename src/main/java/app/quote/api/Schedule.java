package app.quote.api;

/**
 * slots is null until assigned, and repeating defaults to false.
 */
public final class Schedule {
    public static final class Slot {
        public short day = 0;
        public double startHour = 0.0;
        public double endHour = 0.0;
        public long startTime = 0L;
        public long endTime = 0L;
        public long lastRun = 0L;
        public double load = 0.0;
        public long nextRun = 0L;
        public boolean active = false;
        public int priority = 0;
        public double weight = 0.0;
        public double bonus = 0.0;
    }
    public int start = 0;
    public int end = 0;
    public boolean repeating = false;
    public double interval = 0.0;
    public Slot[] slots = null;
}

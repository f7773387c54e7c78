package app.quote.api;

/**
 * startDelay and endDelay have no initializer and default to 0.0.
 */
public class TimingConfig extends BaseConfig {
    public int repeatCount = 0;
    public int repeatLimit = 0;
    public double interval = 0.0;
    public double startDelay;
    public double endDelay;
}

package app.quote.api;

/**
 * Adds gain, threshold and amplitude fields to everything inherited from BaseConfig.
 */
public class ExtraConfig extends BaseConfig {
    public double gainLow = 0.0;
    public double gainHigh = 0.0;
    public double threshLow = 0.0;
    public double threshHigh = 0.0;
    public double ampA = 0.0;
    public double ampB = 0.0;
    public double ampC = 0.0;
    public double ampD = 0.0;
    public double ampE = 0.0;
}

package app.quote.api;

/**
 * orderVolume and orderCount have no initializer and default to 0.0.
 */
public class TimingConfig extends BaseConfig {
    public int orderTime = 0;
    public int orderType = 0;
    public double orderPrice = 0.0;
    public double orderVolume;
    public double orderCount;
}

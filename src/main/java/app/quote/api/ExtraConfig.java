/*
 * Adds nine double fields, all starting at 0.0, to those inherited from BaseConfig; unlike
 * BaseConfig it can be instantiated directly.
 */
package app.quote.api;

public class ExtraConfig extends BaseConfig {
    public double turnoverRate = 0.0;
    public double ddx = 0.0;
    public double ddy = 0.0;
    public double ddz = 0.0;
    public double ddf = 0.0;
    public double ddx5 = 0.0;
    public double ddy5 = 0.0;
    public double ddx60 = 0.0;
    public double ddy60 = 0.0;
}

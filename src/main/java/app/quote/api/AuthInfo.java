/*
 * A plain data holder for the order-size money flow of one stock: twelve public doubles, all
 * starting at 0.0, so an unfilled value reads as zero rather than missing.
 */
package app.quote.api;

/**
 * Money flow of one stock split by order size: first = super large, second = large, third =
 * medium, fourth = small orders, each as inflow and outflow.
 */
public class AuthInfo {
    public double firstIn = 0.0;
    public double firstOut = 0.0;
    public double secondIn = 0.0;
    public double secondOut = 0.0;
    public double thirdIn = 0.0;
    public double thirdOut = 0.0;
    public double fourthIn = 0.0;
    public double fourthOut = 0.0;
    public double upperA = 0.0;
    public double upperB = 0.0;
    public double lowerA = 0.0;
    public double lowerB = 0.0;
}

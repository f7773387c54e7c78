/*
 * Holds sizes, position, text and numeric fields with no methods; BaseConfig.Detail refers to it
 * through layout. Only content and note start as empty strings, while title, subtitle and footer
 * start null and all numbers start at zero.
 */
package app.quote.api;

public class Layout2 {
    public int width;
    public int height;
    public int x;
    public int y;
    public double aspect;
    public int columns;
    public int layers;
    public String title;
    public String subtitle;
    public String footer;
    public double scale;
    public double margin;
    public double targetPrice;
    public int type;
    public int status;
    public double volume;
    public double premiumRate;
    public int rangeStart;
    public int rangeEnd;
    public String content = "";
    public double amount;
    public int kind;
    public String note = "";
    public double days;
    public double times;
    public double duration;
}

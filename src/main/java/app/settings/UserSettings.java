/*
 * Plain data holder for one stock entry: its code, market code, name, a jump URL, current price
 * and a level. Code, name and URL start as null, market and level as -1, and price as 0.
 */
package app.settings;

/**
 * 账号信息
 */
public class UserSettings {
    /**
     * 股票代码
     */
    public String code = null;

    /**
     * 市场代码
     */
    public int market = -1;

    /**
     * 股票名称
     */
    public String name = null;

    /**
     * 跳转地址
     */
    public String url = null;

    /**
     * 现价
     */
    public double price = 0;

    public int level = -1;
}

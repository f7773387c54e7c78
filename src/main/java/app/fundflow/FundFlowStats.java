/*
 * Plain data holder for one security's fund-flow figures: its name and code, trade amounts,
 * holding ratio, price range, tags and a rank, each reachable through a getter and a setter.
 * Nothing is computed or checked here. Whatever a setter receives is stored as is, and a field
 * never set keeps its Java default: 0 for numbers and rank, null for strings and tags. Related
 * figures, such as net inflow against buy and sell amounts, or the high and low ratios against the
 * prices, are not derived from one another. They stay consistent only if the code that fills the
 * object sets them that way.
 */
package app.fundflow;

import java.util.List;

public class FundFlowStats {
    private String name;
    private String code;
    private double buyAmount;        // 买入金额
    private double sellAmount;       // 卖出金额
    /**
     * Stored independently of buyAmount and sellAmount; setting those two does not update this
     * value.
     */
    private double netInflow;        // 净流入
    private double turnover;        // 成交额
    private double holdRatio;        // 持仓比
    private double changeRate;      // 涨跌幅
    private double volume;    // 成交量
    private String remark;
    private double openPrice;
    private double closePrice;
    private double highPrice;
    private double lowPrice;
    /**
     * Like lowRatio below, this is never computed from highPrice, lowPrice or closePrice; it holds
     * only what setHighRatio was given.
     */
    private double highRatio;
    private double lowRatio;
    /**
     * The list reference passed to setTags is kept, so later changes the caller makes to that list
     * show up through getTags.
     */
    private List<String> tags;
    /**
     * Stays 0 until setRank is called, so 0 cannot tell an unranked entry from one given rank 0.
     */
    private int rank;

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBuyAmount(double buyAmount) {
        this.buyAmount = buyAmount;
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }

    public void setNetInflow(double netInflow) {
        this.netInflow = netInflow;
    }

    public void setHoldRatio(double holdRatio) {
        this.holdRatio = holdRatio;
    }

    public void setSellAmount(double sellAmount) {
        this.sellAmount = sellAmount;
    }

    public void setChangeRate(double changeRate) {
        this.changeRate = changeRate;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public double getHighRatio() {
        return highRatio;
    }

    public double getLowRatio() {
        return lowRatio;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public double getBuyAmount() {
        return buyAmount;
    }

    public double getTurnover() {
        return turnover;
    }

    public double getNetInflow() {
        return netInflow;
    }

    public double getHoldRatio() {
        return holdRatio;
    }

    public double getSellAmount() {
        return sellAmount;
    }

    public double getChangeRate() {
        return changeRate;
    }

    public double getVolume() {
        return volume;
    }

    public String getRemark() {
        return remark;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public void setHighRatio(double highRatio) {
        this.highRatio = highRatio;
    }

    public void setLowRatio(double lowRatio) {
        this.lowRatio = lowRatio;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    /**
     * Assigns the caller's list itself, and null is accepted.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}

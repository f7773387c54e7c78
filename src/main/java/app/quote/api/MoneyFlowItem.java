/*
 * Extends BaseConfig with the money-flow data of one stock. It has nine FlowTrend fields named for
 * day and minute windows and sixteen Flow fields, plus two plain doubles.
 */
package app.quote.api;

/**
 * One row of the money-flow ranking: the stock plus its flow over several periods.
 */
public class MoneyFlowItem extends BaseConfig {
    /**
     * The inflow for one window, split by participant and order size, each given as an inflow
     * value and a ratio; all start at 0.0.
     */
    public static class FlowTrend {
        public double mainInflow = 0.0;
        public double mainRatio = 0.0;
        public double retailInflow = 0.0;
        public double retailRatio = 0.0;
        public double superLargeInflow = 0.0;
        public double superLargeRatio = 0.0;
        public double largeInflow = 0.0;
        public double largeRatio = 0.0;
        public double middleInflow = 0.0;
        public double middleRatio = 0.0;
        public double smallInflow = 0.0;
        public double smallRatio = 0.0;
    }

    /**
     * Four doubles per flow, all 0.0 until assigned; nothing in this class computes them.
     */
    public static class Flow {
        public double value = 0.0;
        public double rate = 0.0;
        public double amount = 0.0;
        public double percent = 0.0;
    }

    /**
     * Every FlowTrend and Flow field is null until set, so readers must check it before use.
     */
    public FlowTrend dayTrend;
    public FlowTrend day3Trend;
    public FlowTrend day5Trend;
    public FlowTrend day10Trend;
    public FlowTrend min3Trend;
    public FlowTrend min5Trend;
    public FlowTrend min10Trend;
    public FlowTrend min30Trend;
    public FlowTrend min60Trend;
    public Flow flowA;
    public Flow flowB;
    public Flow flowC;
    public Flow flowD;
    public Flow avgA;
    public Flow avgB;
    public Flow avgC;
    public Flow avgD;
    public Flow superFlow;
    public Flow bigFlow;
    public Flow midFlow;
    public Flow smallFlow;
    public Flow netFlow;
    public double posX = 0.0;
    public double posY = 0.0;
}

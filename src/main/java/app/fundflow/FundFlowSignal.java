/*
 * Keeps a fixed catalog of fund-flow signal kinds, each pairing a display name and a one-line
 * description with an int taken from a DrawableRes2 constant. The shared static list is filled
 * once, when the class is initialized, in the order listed, and callers read it directly.
 */
package app.fundflow;

import java.util.ArrayList;
import java.util.List;

import com.velrodor.common.DrawableRes2;

public class FundFlowSignal {
    private String name;
    private String description;
    /**
     * Holds whichever DrawableRes2 constant the catalog entry passes in; nothing here checks that
     * values are distinct.
     */
    private int type;

    /**
     * Public and mutable, so any caller can add, remove or reorder entries for every other reader.
     */
    public static List<FundFlowSignal> signals = new ArrayList<>();

    static {
        signals.add(new FundFlowSignal("周净买入", "近5日北向资金净买入显著", DrawableRes2.N));
        signals.add(new FundFlowSignal("月净买入", "近20日北向资金净买入显著", DrawableRes2.M));
        signals.add(new FundFlowSignal("建仓", "前期北向资金持仓很少，近期净买入显著", DrawableRes2.J));
        signals.add(new FundFlowSignal("加仓", "前期北向资金持仓很大，近期净买入显著", DrawableRes2.I));
        signals.add(new FundFlowSignal("仓位上攻", "北向资金仓位稳步上升，近期净买入显著", DrawableRes2.G));
        signals.add(new FundFlowSignal("仓位新高", "北向资金仓位历史新高", DrawableRes2.H));
        signals.add(new FundFlowSignal("逆势买入", "股价下跌但北向资金净买入", DrawableRes2.L));
        signals.add(new FundFlowSignal("连续增仓", "北向资金连续多天净买入", DrawableRes2.K));
    }

    public FundFlowSignal(String name, String description, int type) {
        this.name = name;
        this.description = description;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

}

/*
 * Holds a result code, a list of stock snapshots and model statistics.
 */
package app.market.data;

import com.velrodor.taf.protocol.QtAst.DragonModelStat;

import java.util.List;

public class ResultBundle {
    public int code;
    public List<StockSnapshot> items;
    public DragonModelStat[] modelStats;
}

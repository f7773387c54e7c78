/*
 * Extends BaseConfig with limit-board fields for one listed stock; all of them are public and
 * written directly by whoever builds the record.
 */
package app.model2;

import app.quote.api.BaseConfig;

import java.util.List;

/**
 * One stock of a limit-up / limit-down / sub-new list of the review board, with the quote fields
 * it shares with every other stock record.
 */
public class ItemInfo extends BaseConfig {
    public double turnover;
    /**
     * A plain flag beside continuousBoards and maxContinuousBoard; nothing here keeps the three
     * consistent.
     */
    public boolean isLimitUp;
    public int continuousBoards;
    public int maxContinuousBoard;
    public int detailNum;
    public int stockType;
    public int firstLimitTime;
    public int lastLimitTime;
    public long lastLimitVolume;
    public int strongWeakNum;
    public int zdtNum;
    public int oneBoardNum;
    /**
     * Blocks of the stock: number = market, text = code, extra = name, priority = block type.
     */
    public List<BaseConfig.Tag> blocks;
}

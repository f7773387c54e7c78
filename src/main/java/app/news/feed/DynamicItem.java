/*
 * Copies one OneDynamicData record's fields into a plain model and wraps its tag in a new TagItem.
 */
package app.news.feed;

import com.velrodor.taf.protocol.CNewsInterface.OneDynamicData;

public class DynamicItem {

    public int dataId;
    public String stockName;
    public String stockCode;
    public int market;
    public String message;
    public String dataName;
    public TagItem tag;
    public long createTime;

    /**
     * data must be non-null, since every field is read from it without a check.
     */
    public DynamicItem(OneDynamicData data) {
        this.dataId = data.id;
        this.stockName = data.stockName;
        this.stockCode = data.stockCode;
        this.market = data.market;
        this.message = data.message;
        this.dataName = data.dataName;
        this.tag = new TagItem(data.tag);
        this.createTime = data.createTime;
    }
}

/*
 * Carries four lists of HotStockInfo entries at tags 0 to 3, all read as optional. Each list has
 * its own one-element static sample, filled when the class loads, which the decoder uses to learn
 * the element type. writeTo writes only the non-null lists, so a reply built with the default
 * constructor encodes no tags at all. The decoder's precision value is stored on read and handed
 * back to the encoder on write.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class InfoTopStockRsp extends JceStruct {
    /**
     * Four separate samples of the same type, one per tag; each is a static shared by all
     * instances and is handed to readArray on every decode.
     */
    static HotStockInfo[] cache_searchHotStocks;
    static HotStockInfo[] cache_addChooseHotStocks;
    static HotStockInfo[] cache_infoHotStocks;
    static HotStockInfo[] cache_xueqiuHotStocks;

    public HotStockInfo searchHotStocks[];
    public HotStockInfo addChooseHotStocks[];
    public HotStockInfo infoHotStocks[];
    public HotStockInfo xueqiuHotStocks[];

    public InfoTopStockRsp() {
        this.searchHotStocks = null;
        this.addChooseHotStocks = null;
        this.infoHotStocks = null;
        this.xueqiuHotStocks = null;
    }

    public InfoTopStockRsp(HotStockInfo[] searchHotStocks, HotStockInfo[] addChooseHotStocks, HotStockInfo[] infoHotStocks, HotStockInfo[] xueqiuHotStocks) {
        this.searchHotStocks = searchHotStocks;
        this.addChooseHotStocks = addChooseHotStocks;
        this.infoHotStocks = infoHotStocks;
        this.xueqiuHotStocks = xueqiuHotStocks;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();

        this.searchHotStocks = jceDecoder.readArray(cache_searchHotStocks, 0, false);

        this.addChooseHotStocks = jceDecoder.readArray(cache_addChooseHotStocks, 1, false);

        this.infoHotStocks = jceDecoder.readArray(cache_infoHotStocks, 2, false);

        this.xueqiuHotStocks = jceDecoder.readArray(cache_xueqiuHotStocks, 3, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Each list is checked on its own, so a null in one list leaves out only that tag.
        if (this.searchHotStocks != null) {
            jceEncoder.writeArray(this.searchHotStocks, 0);
        }
        if (this.addChooseHotStocks != null) {
            jceEncoder.writeArray(this.addChooseHotStocks, 1);
        }
        if (this.infoHotStocks != null) {
            jceEncoder.writeArray(this.infoHotStocks, 2);
        }
        if (this.xueqiuHotStocks != null) {
            jceEncoder.writeArray(this.xueqiuHotStocks, 3);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        // Each sample holds a default-built entry, whose strings are empty rather than null.
        cache_searchHotStocks = new HotStockInfo[1];
        cache_searchHotStocks[0] = new HotStockInfo();
        cache_addChooseHotStocks = new HotStockInfo[1];
        cache_addChooseHotStocks[0] = new HotStockInfo();
        cache_infoHotStocks = new HotStockInfo[1];
        cache_infoHotStocks[0] = new HotStockInfo();
        cache_xueqiuHotStocks = new HotStockInfo[1];
        cache_xueqiuHotStocks[0] = new HotStockInfo();
    }
}

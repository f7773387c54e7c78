/*
 * Parameter holder for list and history requests, filled field by field or built from a filter
 * argument object.
 */
package app.market.data;

import fupandata.GarlaZoArg;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    public int pageSize;
    public String startDate;
    public String endDate;
    public boolean descending;

    public String sortKey;
    public List<Integer> typeCodes;

    // ====== 以下字段来自 FilterSettings 的副本 ======
    public boolean includeVolume;
    public boolean includeAmount;
    public boolean adjusted;
    public boolean withMarketCap;
    public int period;


    public RequestParams() {
    }

    public RequestParams(GarlaZoArg info) {
        // typeCodes lists the codes of the set flags in fixed order 1, 3, 8, so includeVolume with
        // adjusted gives [1, 8], and no flags give an empty list.
        typeCodes = new ArrayList<>();
        if (info.includeVolume) {
            typeCodes.add(1);
        }
        if (info.includeAmount) {
            typeCodes.add(3);
        }
        if (info.adjusted) {
            typeCodes.add(8);
        }

        // The exclusions (ST, new, delisting, resumed), which RequestBuilder sends from these four.
        this.includeVolume = info.withMarketCap;
        this.includeAmount = info.flagE;
        this.adjusted = info.flagF;
        this.withMarketCap = info.flagG;
        this.period = info.tradeDate;
    }

}

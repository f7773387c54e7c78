/*
 * Response struct pairing a BasicRsp at tag 0 with a map at tag 1 from Integer keys to ProductRsp
 * arrays. Both fields are optional on read and skipped on write when null, so a
 * default-constructed instance encodes no fields at all.
 */
package com.velrodor.taf.protocol.Advisor;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class RecommendRsp extends JceStruct {
    public BasicRsp basicRsp;
    public Map<Integer, ProductRsp[]> productList;
    static BasicRsp cache_basicRsp = new BasicRsp();
    /**
     * Static sample map with key 0 mapped to a one-element ProductRsp array, passed to readMap to
     * show the decoder the key and value shape; all instances share it.
     */
    static Map<Integer, ProductRsp[]> cache_productList = new HashMap<Integer, ProductRsp[]>();
    static {
        ProductRsp[] rsps = new ProductRsp[] {new ProductRsp()};
        cache_productList.put(Integer.valueOf(0), rsps);
    }

    public RecommendRsp() {
        this.basicRsp = null;
        this.productList = null;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.basicRsp = jd.readStruct(cache_basicRsp, 0, false);
        // The raw Map cast lets the decoder's result fit the generic field type.
        this.productList = (Map) jd.readMap(cache_productList, 1, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(this._jce_double_precision_);
        if (null != this.basicRsp) {
            je.writeStruct(this.basicRsp, 0);
        }
        if (null != this.productList) {
            je.writeMap(this.productList, 1);
        }
        je.endWrite();
    }

    public RecommendRsp(BasicRsp basicRsp, Map<Integer, ProductRsp[]> productList) {
        this.basicRsp = basicRsp;
        this.productList = productList;
    }
}

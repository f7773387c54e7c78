/*
 * Request to update the stock list. It carries the same accessToken, inc and version as GPSReq at
 * tags 0 to 2, then the groups and stocks to send at tags 3 and 4. sXua, sGuid and the ClientToken
 * sit at tags 5 to 7 here but at 3 to 5 in GPSReq, so tags cannot be copied between the two. Only
 * tags 0 and 1 are written without a null check.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 自选更新请求
 */
public final class UPSReq extends JceStruct {

    public String accessToken = ""; // 登录时获取的accessToken
    public boolean inc = true; // 是否是增量更新
    public String version = ""; // 本地的信息版本标识
    /**
     * Null by default; writeTo omits tag 3 until an array is set.
     */
    public MyStockGroup[] groupItems = null; // 分组信息列表
    public MyStock[] items = null; // 自选股信息列表

    public String sXua = "";
    public String sGuid = "";
    public ClientToken clientToken = null;

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        accessToken = decoder.readString(0, true);
        // Read with the flag true like accessToken, with the current value passed as the first
        // argument.
        inc = decoder.readBoolean(inc, 1, true);
        version = decoder.readString(2, false);
        groupItems = decoder.readArray(cache_groupItems, 3, false);
        items = decoder.readArray(cache_items, 4, false);
        sXua = decoder.readString(5, false);
        sGuid = decoder.readString(6, false);
        clientToken = decoder.readStruct(cache_clientToken, 7, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeString(accessToken, 0);
        encoder.writeBoolean(inc, 1);
        if (null != version) {
            encoder.writeString(version, 2);
        }
        if (null != groupItems) {
            encoder.writeArray(groupItems, 3);
        }
        if (null != items) {
            encoder.writeArray(items, 4);
        }
        if (null != sXua) {
            encoder.writeString(sXua, 5);
        }
        if (null != sGuid) {
            encoder.writeString(sGuid, 6);
        }
        if (null != clientToken) {
            encoder.writeStruct(clientToken, 7);
        }
        encoder.endWrite();
    }

    static MyStockGroup[] cache_groupItems = new MyStockGroup[1];
    static MyStock[] cache_items = new MyStock[1];
    /**
     * Assigned in the static block rather than inline; either way it exists before any readFrom
     * call hands it to readStruct for tag 7.
     */
    static ClientToken cache_clientToken;

    static {
        cache_groupItems[0] = new MyStockGroup();
        cache_items[0] = new MyStock();
        cache_clientToken = new ClientToken();
    }

    public UPSReq() {
    }

    public UPSReq(String _accessToken, boolean _inc, String _version, MyStockGroup[] _groupItems, MyStock[] _items, String _sXua, String _sGuid, ClientToken _clientToken) {
        this.accessToken = _accessToken;
        this.inc = _inc;
        this.version = _version;
        this.groupItems = _groupItems;
        this.items = _items;
        this.sXua = _sXua;
        this.sGuid = _sGuid;
        this.clientToken = _clientToken;
    }
}

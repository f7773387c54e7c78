/*
 * Carries a batch response: an int result code, a message string, a map from string keys to
 * content responses, and a map from integer keys to string arrays, under tags 0 to 3. Every tag is
 * read as optional. writeTo always writes the int code and writes the other three only when
 * non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsContentBatchRsp extends JceStruct {

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.ret = decoder.readInt(this.ret, 0, false);
        this.msg = decoder.readString(1, false);
        // The decoder's result is cast to a raw Map so it can be assigned to the typed field; its
        // entry types are not checked at this point.
        this.newsId2NewsContentRsp = (Map) decoder.readMap(cache_newsId2NewsContentRsp, 2, false);
        this.listId2NewsId = (Map) decoder.readMap(cache_listId2NewsId, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // Being an int, ret has no null case, so tag 0 appears in every encoded message, even when
        // it is 0.
        encoder.writeInt(this.ret, 0);
        String msg = this.msg;
        if (msg != null) {
            encoder.writeString(msg, 1);
        }
        Map newsId2NewsContentRsp = this.newsId2NewsContentRsp;
        if (newsId2NewsContentRsp != null) {
            encoder.writeMap(newsId2NewsContentRsp, 2);
        }
        Map listId2NewsId = this.listId2NewsId;
        if (listId2NewsId != null) {
            encoder.writeMap(listId2NewsId, 3);
        }
        encoder.endWrite();
    }

    static Map<String, NewsContentRsp> cache_newsId2NewsContentRsp = new HashMap();
    static Map<Integer, String[]> cache_listId2NewsId = new HashMap();

    public int ret = 0;

    public String msg = "";

    public Map<String, NewsContentRsp> newsId2NewsContentRsp = null;

    public Map<Integer, String[]> listId2NewsId = null;


    public NewsContentBatchRsp(int ret, String msg, Map<String, NewsContentRsp> newsId2NewsContentRsp, Map<Integer, String[]> listId2NewsId) {
        this.ret = ret;
        this.msg = msg;
        this.newsId2NewsContentRsp = newsId2NewsContentRsp;
        this.listId2NewsId = listId2NewsId;
    }

    public NewsContentBatchRsp() {
    }

    static {
        // Each cache map receives one entry with a freshly built value, so the decoder is given a
        // non-empty map for tags 2 and 3.
        cache_newsId2NewsContentRsp.put("", new NewsContentRsp());
        Integer key = Integer.valueOf(0);
        cache_listId2NewsId.put(key, new String[]{""});
    }
}

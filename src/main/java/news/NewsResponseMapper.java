/*
 * Converts RPC replies into NewsResponse objects whose code callers check. Each mapper first
 * separates a missing or failed transport result from a server-side failure. It then copies the
 * payload into the NewsResponse through its parse and set methods. On success the four list and
 * protocol mappers set code 0, while toColumnResult leaves the code as a new NewsResponse holds
 * it. toColumnResult never returns null; the other four return null when given a null response.
 */
package news;

import app.news.feed.NewsFeedItem;
import app.news.feed.NewsResponse;
import rpc.Response;

import com.velrodor.taf.protocol.CNews.ProtocolData;
import com.velrodor.taf.protocol.CNews.ProtocolRpcFactory;
import com.velrodor.taf.protocol.News.ColumnData;
import com.velrodor.taf.protocol.News.NewsListRsp;
import com.velrodor.taf.protocol.News.NewsRpcFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NewsResponseMapper {

    // result codes: 0 success, -10000 request failed, -20000 bad server reply
    static NewsResponse toColumnResult(Response<NewsRpcFactory.ColumnInfoResult> response) {
        // A null response is treated like a failed one here, giving -10000 rather than null.
        NewsResponse rsp = new NewsResponse();
        if (response == null || !response.isSuccess()) {
            rsp.setCode(-10000);
            return rsp;
        }
        if (response.data == null || response.data.response == null || response.data.resultCode != 0) {
            // A missing result or payload gives -20000. Otherwise the server's non-zero resultCode
            // is passed on unchanged; e.g. resultCode 5 becomes code 5.
            rsp.setCode(response.data == null || response.data.response == null ? -20000 : response.data.resultCode);
            return rsp;
        }
        // A missing column list still counts as success, and the response is returned without
        // items.
        if (response.data.response.vColumnData == null) {
            return rsp;
        }
        List<NewsFeedItem> items = new ArrayList<NewsFeedItem>();
        // Column fields go into generic NewsFeedItem slots: name to text, type to offset, args to
        // positions and request type to length.
        for (ColumnData data : response.data.response.vColumnData) {
            NewsFeedItem item = new NewsFeedItem();
            item.text = data.columnName;
            item.offset = data.columnType;
            item.positions = data.vColumnArgs;
            item.length = data.columnReqType;
            items.add(item);
        }
        rsp.setItems(items);
        return rsp;
    }

    /**
     * Succeeds only when both the transport resultCode and the payload ret are 0. Any other
     * combination collapses to -20000, so the server's own codes are not passed on.
     */
    static NewsResponse toNewsListResult(Response<NewsRpcFactory.NewsBriefResult> response) {
        if (response == null) {
            return null;
        }
        NewsResponse rsp = new NewsResponse();
        // On transport failure response.data may be null, but the right-hand check is skipped by
        // short-circuit evaluation. A successful response with a null result gives -20000.
        if (!response.isSuccess() || response.data == null || response.data.resultCode != 0) {
            rsp.setCode(-20000);
            return rsp;
        }
        NewsListRsp listRsp = response.data.response;
        if (listRsp != null && listRsp.ret == 0) {
            rsp.setCode(0);
            // The list, banners, banner version and keyed map are copied only on success.
            rsp.parseNewsList(listRsp.vList);
            rsp.parseBanners(listRsp.vBannerList);
            rsp.setCursor(listRsp.bannerVersion);
            rsp.newsByKey = listRsp.mList;
        } else {
            rsp.setCode(-20000);
        }
        return rsp;
    }

    /**
     * Same shape as toNewsListResult, except that ret must be positive; e.g. ret 0, which the
     * brief-list mapper accepts, gives -20000 here.
     */
    static NewsResponse toNewsListPositiveResult(Response<NewsRpcFactory.NewsListResult> response) {
        if (response == null) {
            return null;
        }
        NewsResponse rsp = new NewsResponse();
        if (!response.isSuccess() || response.data == null || response.data.resultCode != 0) {
            rsp.setCode(-20000);
            return rsp;
        }
        NewsListRsp listRsp = response.data.response;
        if (listRsp != null && listRsp.ret > 0) {
            rsp.setCode(0);
            rsp.parseNewsList(listRsp.vList);
            rsp.parseBanners(listRsp.vBannerList);
            rsp.setCursor(listRsp.bannerVersion);
            rsp.newsByKey = listRsp.mList;
        } else {
            rsp.setCode(-20000);
        }
        return rsp;
    }

    /**
     * A transport failure gives -10000; a failed or empty server reply gives -20000.
     */
    static NewsResponse toMultiProtocolResult(Response<ProtocolRpcFactory.MultiProtocolResult> response) {
        if (response == null) {
            return null;
        }
        NewsResponse rsp = new NewsResponse();
        if (!response.isSuccess()) {
            rsp.setCode(-10000);
            return rsp;
        }
        if (response.data == null || response.data.resultCode != 0
                || response.data.response == null) {
            rsp.setCode(-20000);
            return rsp;
        }
        Map<String, ProtocolData> dataMap = response.data.response.datas;
        if (dataMap == null) {
            rsp.setCode(-20000);
            return rsp;
        }
        // Only the map's values are parsed, so the keys are dropped and the map's iteration order,
        // not the order of the requested ids, decides the order.
        rsp.parseProtocolData(dataMap.values().toArray(new ProtocolData[0]));
        rsp.setCode(0);
        return rsp;
    }

    /**
     * Single-protocol twin of toMultiProtocolResult, reading an array instead of a map.
     */
    static NewsResponse toProtocolResult(Response<ProtocolRpcFactory.ProtocolResult> response) {
        if (response == null) {
            return null;
        }
        NewsResponse rsp = new NewsResponse();
        if (!response.isSuccess()) {
            rsp.setCode(-10000);
            return rsp;
        }
        if (response.data == null || response.data.resultCode != 0
                || response.data.response == null) {
            rsp.setCode(-20000);
            return rsp;
        }
        ProtocolData[] protocolData = response.data.response.datas;
        if (protocolData == null) {
            rsp.setCode(-20000);
            return rsp;
        }
        rsp.parseProtocolData(protocolData);
        rsp.setCode(0);
        return rsp;
    }
}

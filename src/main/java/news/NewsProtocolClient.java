/*
 * Builds RPC tasks for the news services without running them; callers execute the tasks it
 * returns. The constructor creates one factory per remote servant, each bound to the context and a
 * servant name. Each request method fills a request object and asks the matching factory for a
 * task. List requests also carry a UserBaseInfo built from device identifiers and the caller's
 * user id.
 */
package news;

import android.content.Context;
import android.text.TextUtils;

import device.DeviceInfo;

import com.velrodor.taf.protocol.CNews.MeetingRpcFactory;
import com.velrodor.taf.protocol.CNews.MultiProtocolReq;
import com.velrodor.taf.protocol.CNews.ProtocolRpcFactory;
import com.velrodor.taf.protocol.CNews.SWProtocolReq;
import com.velrodor.taf.protocol.CNews.StaticRpcFactory;
import com.velrodor.taf.protocol.DataCenter.IndexApi;
import com.velrodor.taf.protocol.News.ColumnInfoReq;
import com.velrodor.taf.protocol.News.ListReqBaseInfo;
import com.velrodor.taf.protocol.News.NewsIdListReq;
import com.velrodor.taf.protocol.News.NewsListReq;
import com.velrodor.taf.protocol.News.NewsRpcFactory;
import com.velrodor.taf.protocol.News.UserBaseInfo;

import java.util.HashMap;
import java.util.Map;

class NewsProtocolClient {

    /**
     * Kept for buildUserInfo, which reads device identifiers from it on every list request.
     */
    private final Context context;

    /**
     * Creates the column, brief-list and full-list tasks.
     */
    private final NewsRpcFactory newsService;
    private final IndexApi dataCenterService;
    /**
     * Creates the single and batched protocol tasks.
     */
    private final ProtocolRpcFactory newsProtocolService;
    private final StaticRpcFactory cNewsService;
    private final MeetingRpcFactory cNewsMeetingService;

    /**
     * Each factory gets its own servant name string, passed through as given.
     */
    NewsProtocolClient(Context context) {
        this.context = context;
        this.newsService = new NewsRpcFactory(context, "oem_news_broker");
        this.dataCenterService = new IndexApi(context, "news_flash");
        this.newsProtocolService = new ProtocolRpcFactory(context, "newprotocol");
        this.cNewsService = new StaticRpcFactory(context, "oem_static");
        this.cNewsMeetingService = new MeetingRpcFactory(context, "cnews_general_meeting");
    }

    /**
     * Wraps columnReqType in a ColumnInfoReq; the task is returned unexecuted.
     */
    NewsRpcFactory.ColumnInfoTask requestColumns(int columnReqType) {
        ColumnInfoReq req = new ColumnInfoReq();
        req.ColumnReqType = columnReqType;
        return newsService.newColumnInfoTask(req);
    }

    /**
     * Copies every argument into an id-list request; ext data and version are sent as given, nulls
     * included.
     */
    NewsRpcFactory.NewsBriefTask requestNewsIds(String upUserId, int listType, String beginId, int direction, int reqNum, int curNewsNum, String version, Map<Integer, String> extData, boolean isChooseType) {
        NewsIdListReq req = new NewsIdListReq();
        req.userInfo = buildUserInfo(upUserId);
        req.listType = listType;
        req.beginId = beginId;
        req.direction = direction;
        req.reqNum = reqNum;
        req.curNewsSum = curNewsNum;
        req.version = version;
        req.isChooseType = isChooseType;
        req.extData = extData;
        return newsService.newBriefListTask(req);
    }

    NewsRpcFactory.NewsBriefTask requestNewsIdsByVersion(String upUserId, int listType, String beginId, int direction, int reqNum, String version, boolean isChooseType) {
        NewsIdListReq req = new NewsIdListReq();
        req.userInfo = buildUserInfo(upUserId);
        req.listType = listType;
        req.beginId = beginId;
        req.direction = direction;
        req.reqNum = reqNum;
        // Besides the explicit null ext data, curNewsSum is left at whatever NewsIdListReq sets by
        // default.
        req.extData = null;
        req.version = version;
        req.isChooseType = isChooseType;
        return newsService.newBriefListTask(req);
    }

    NewsRpcFactory.NewsBriefTask requestNewsIdsByType(String upUserId, int listType, String extDataValue, String beginId, int direction, int reqNum) {
        // A fresh map for each call, holding exactly one entry.
        Map<Integer, String> extData = new HashMap<Integer, String>();
        // list types 40-44 carry the value under their own ext key, all others under key 3
        switch (listType) {
            case 40:
                extData.put(5, extDataValue);
                break;
            case 41:
                extData.put(6, extDataValue);
                break;
            case 42:
                extData.put(7, extDataValue);
                break;
            case 43:
                extData.put(8, extDataValue);
                break;
            case 44:
                extData.put(9, extDataValue);
                break;
            default:
                extData.put(3, extDataValue);
                break;
        }
        NewsIdListReq req = new NewsIdListReq();
        req.userInfo = buildUserInfo(upUserId);
        req.listType = listType;
        // A null or empty beginId is sent as -1.
        if (TextUtils.isEmpty(beginId)) {
            req.beginId = "-1";
        } else {
            req.beginId = beginId;
        }
        req.direction = direction;
        req.reqNum = reqNum;
        req.extData = extData;
        // version is always -1 for type-based lists, whatever the caller holds.
        req.version = "-1";
        return newsService.newBriefListTask(req);
    }

    /**
     * Requests full entries for ids; the last NewsListReq argument is passed as null.
     */
    NewsRpcFactory.NewsListTask requestNewsList(String upUserId, int listType, String version, String[] ids) {
        ListReqBaseInfo reqBaseInfo = new ListReqBaseInfo(buildUserInfo(upUserId), ids);
        NewsListReq req = new NewsListReq(reqBaseInfo, listType, version, null);
        return newsService.newNewsListTask(req);
    }

    /**
     * Builds one SWProtocolReq per id, in order, all with platform type 2 and the same uid; e.g.
     * two ids give a two-element vArgs array. A null uid is sent as an empty string.
     */
    ProtocolRpcFactory.MultiProtocolTask requestProtocols(String[] ids, String uid) {
        MultiProtocolReq req = new MultiProtocolReq();
        SWProtocolReq[] swProtocolReqs = new SWProtocolReq[ids.length];
        for (int i = 0; i < ids.length; ++i) {
            SWProtocolReq mobileProtocolReq = new SWProtocolReq();
            mobileProtocolReq.id = ids[i];
            mobileProtocolReq.platformType = 2;
            mobileProtocolReq.uid = uid == null ? "" : uid;
            swProtocolReqs[i] = mobileProtocolReq;
        }
        req.vArgs = swProtocolReqs;
        return newsProtocolService.newMultiProtocolTask(req);
    }

    /**
     * Single-id counterpart of requestProtocols, with the same platform type and null-uid
     * handling.
     */
    ProtocolRpcFactory.ProtocolTask requestProtocol(String id, String uid) {
        SWProtocolReq req = new SWProtocolReq();
        req.id = id;
        req.platformType = 2;
        req.uid = uid == null ? "" : uid;
        return newsProtocolService.newProtocolTask(req);
    }

    /**
     * Reads xua and guid from DeviceInfo on every call. upUserId is sent as given, even when null.
     * The extra data map always carries EX_BUSS_ID set to 2.
     */
    private UserBaseInfo buildUserInfo(String upUserId) {
        UserBaseInfo userInfo = new UserBaseInfo();
        userInfo.xua = DeviceInfo.getXua(context);
        userInfo.guid = DeviceInfo.getGuid(context);
        userInfo.upId = upUserId;
        userInfo.exData = new HashMap<String, String>();
        userInfo.exData.put("EX_BUSS_ID", String.valueOf(2));
        return userInfo;
    }
}

/*
 * Static facade that forwards each screen request for news, brief lists, stock news, column tags
 * and protocols to the shared NewsFetcher for the given context. The class keeps no state. Every
 * method looks up NewsFetcher.getInstance(context) at call time and passes its arguments through
 * unchanged, so paging, versions and delivery of results are decided there. Only the protocol
 * request does work of its own: it reads the signed-in user to supply a user id.
 */
package newsapi;

import android.content.Context;

import java.util.Map;

import app.user.model.RightsInfo;
import callback2.ValueCallback2;
import news.NewsFetcher;
import user.UserManager;

/**
 * Entry point of the news services for the screens: news brief lists and pages, news by id,
 * column tags and user protocols. Every result arrives on the main thread through the callback.
 */
public final class NewsApi {

    /**
     * The private constructor keeps the class static-only.
     */
    private NewsApi() {
    }

    /**
     * User protocols by comma-separated ids, e.g. "1001,1002", for the signed-in user if any.
     */
    public static void requestProtocols(Context context, String ids, ValueCallback2 callback) {
        // A null RightsInfo means no one is signed in. The request still goes out, with an empty
        // uid instead of failing.
        RightsInfo rightsInfo = UserManager.getUser(context);
        String uid = rightsInfo != null ? rightsInfo.getUserId() : "";
        NewsFetcher.getInstance(context).requestProtocols(ids, uid, callback);
    }

    /**
     * Column tags of a column request type; the response carries them as items.
     */
    public static void requestTagList(Context context, int type, ValueCallback2 callback) {
        NewsFetcher.getInstance(context).requestColumns(type, callback);
    }

    /**
     * Full news entries of the given ids in a list type.
     */
    public static void requestNewsList(Context context, String userId, int listType, String[] ids, String version, ValueCallback2 callback) {
        NewsFetcher.getInstance(context).requestNewsList(userId, listType, ids, version, callback);
    }

    /**
     * A page of a news list: beginId "-1" with direction 0 asks for the newest, a news id with
     * direction 1 for the items after it. extData may be null.
     */
    public static void requestNewsList(Context context, String userId, int listType, String beginId, int direction, int reqNum,
            int curNewsSum, String version, Map<Integer, String> extData, ValueCallback2 callback) {
        // extData is passed through as given, so a null map reaches requestNewsIds unchanged. The
        // trailing false is fixed for every caller of this overload.
        NewsFetcher.getInstance(context).requestNewsIds(userId, listType, beginId, direction, reqNum, curNewsSum, version, extData, false, callback);
    }

    /**
     * A page of a brief list, with the banner version the caller holds.
     */
    public static void requestBriefList(Context context, String userId, int listType, String beginId, int direction, int reqNum,
            String version, ValueCallback2 callback) {
        // Identical to requestStockBriefList except that the last flag is always false here.
        NewsFetcher.getInstance(context).requestNewsIdsByVersion(userId, listType, beginId, direction, reqNum, version, false, callback);
    }

    /**
     * A page of a brief list about the user's own stocks when isChooseType is true.
     */
    public static void requestStockBriefList(Context context, String userId, int listType, String beginId, int direction, int reqNum,
            String version, boolean isChooseType, ValueCallback2 callback) {
        // isChooseType is the only argument that distinguishes this call from requestBriefList,
        // which passes false in its place.
        NewsFetcher.getInstance(context).requestNewsIdsByVersion(userId, listType, beginId, direction, reqNum, version, isChooseType, callback);
    }

    /**
     * A page of the news of one stock; the list type tells which kind (news, notices, reports ...).
     */
    public static void requestStockNews(Context context, String userId, int listType, String code, String beginId, int direction,
            int reqNum, ValueCallback2 callback) {
        // The stock code goes to requestNewsListByType along with the paging arguments. No version
        // is sent for this list.
        NewsFetcher.getInstance(context).requestNewsListByType(userId, listType, code, beginId, direction, reqNum, callback);
    }
}

/*
 * Runs news requests on worker threads and delivers their results on the main thread. Each public
 * method asks NewsProtocolClient for a request task and executes it on a shared pool of three
 * threads. It then converts the raw reply with NewsResponseMapper and posts the resulting
 * NewsResponse to the main looper, where a non-null callback receives it. The class is a lazily
 * created singleton, so the pool, the main-thread handler and the client are shared by all
 * callers.
 */
package news;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.news.feed.NewsResponse;
import app.util3.AppUtils;
import callback2.ValueCallback2;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewsFetcher {

    /**
     * The constructor runs only for the first getInstance caller; later contexts are ignored.
     */
    private static NewsFetcher instance;

    private final NewsProtocolClient protocolClient;

    /**
     * At most three requests run at once; further ones wait in the pool's queue. This class never
     * shuts the pool down.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper, so every callback runs on the main thread whichever worker
     * finished the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NewsFetcher(Context context) {
        this.protocolClient = new NewsProtocolClient(AppUtils.getApplication(context));
    }

    public static NewsFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (NewsFetcher.class) {
                if (instance == null) {
                    instance = new NewsFetcher(context);
                }
            }
        }
        return instance;
    }

    /**
     * Fetches a page of news briefs, passing every argument unchanged to the client. The callback
     * receives null when execute yields no response. If an exception is thrown on the worker,
     * nothing is posted and the callback is never called.
     */
    public void requestNewsIds(final String userId, final int listType, final String beginId, final int direction,
            final int reqNum, final int curNewsSum, final String version, final Map<Integer, String> extData,
            final boolean isChooseType, final ValueCallback2 callback) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // execute hands back the reply directly, so this worker waits for it, and the
                // mapping also happens here rather than on the main thread.
                final NewsResponse response = NewsResponseMapper.toNewsListResult(protocolClient.requestNewsIds(userId, listType, beginId, direction, reqNum, curNewsSum, version, extData, isChooseType).execute());
                // The mapped response is final so that the posted Runnable can capture it and hand
                // it to the main thread.
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as requestNewsIds but without the current news count or ext data; the client sends
     * the ext data as null.
     */
    public void requestNewsIdsByVersion(final String userId, final int listType, final String beginId,
            final int direction, final int reqNum, final String version, final boolean isChooseType, final ValueCallback2 callback) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                final NewsResponse response = NewsResponseMapper.toNewsListResult(protocolClient.requestNewsIdsByVersion(userId, listType, beginId, direction, reqNum, version, isChooseType).execute());
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Takes a single ext value, which the client files under a key chosen by listType; the client
     * sends an empty beginId as -1.
     */
    public void requestNewsListByType(final String userId, final int listType, final String extData, final String beginId,
            final int direction, final int reqNum, final ValueCallback2 callback) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                final NewsResponse response = NewsResponseMapper.toNewsListResult(protocolClient.requestNewsIdsByType(userId, listType, extData, beginId, direction, reqNum).execute());
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches full entries for the given ids. Its mapper accepts only a positive ret, unlike the
     * brief lists, which require ret 0.
     */
    public void requestNewsList(final String userId, final int listType, final String[] ids, final String version, final ValueCallback2 callback) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                final NewsResponse response = NewsResponseMapper.toNewsListPositiveResult(protocolClient.requestNewsList(userId, listType, version, ids).execute());
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Takes a comma-separated id string. A null or empty string is answered at once on the calling
     * thread, with no request sent.
     */
    public void requestProtocols(final String ids, final String uid, final ValueCallback2 callback) {
        if (TextUtils.isEmpty(ids)) {
            if (callback != null) {
                NewsResponse response = new NewsResponse();
                // no ids given
                response.setCode(-30000);
                callback.onResult(response);
            }
            return;
        }
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // One id goes through the single-protocol request, two or more through the batched
                // one. e.g. a,b gives two entries and a gives one. a, also gives one, because
                // split drops trailing empty strings.
                String[] arr = ids.split(",");
                final NewsResponse response = arr.length > 1 ? NewsResponseMapper.toMultiProtocolResult(protocolClient.requestProtocols(arr, uid).execute())
                        : NewsResponseMapper.toProtocolResult(protocolClient.requestProtocol(arr[0], uid).execute());
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches column definitions for the given column request type.
     */
    public void requestColumns(final int type, final ValueCallback2 callback) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                final NewsResponse response = NewsResponseMapper.toColumnResult(protocolClient.requestColumns(type).execute());
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            }
        });
    }
}

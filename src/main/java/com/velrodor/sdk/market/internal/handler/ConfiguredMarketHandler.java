/*
 * Routes quote requests for one configured server through a MarketNetworkClient, gated by the
 * level-2 login state held in L2LoginHandler. createRequest clones the caller's quote and claims
 * the ids this server supports, removing them from the original. handleRequest then posts message
 * 1 so that sending happens on the worker thread. Network callbacks become messages 2 to 5, so
 * responses, failures and socket start or stop also run there. Login requests and results pass
 * straight between the client and L2LoginHandler.
 */
package com.velrodor.sdk.market.internal.handler;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quote.api.ServerInfo;
import hqsetting.ChannelInfo;
import app.hq.request.AddressCache;
import app.hq.request.HqCallback;
import app.hq.request.MarketRequest;
import app.hq.request.RequestDispatcher2;
import app.hq.request.RequestFactory;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import rpc.Response;
import app.market.network.MarketNetworkClient;
import app.hq.protocol.MarketLogger;
import app.hq.protocol.ProtocolMapper;

import com.velrodor.taf.protocol.HQSys.HQSysProtocol;

import java.util.List;

public final class ConfiguredMarketHandler extends BaseMarketHandler implements HqCallback, L2LoginHandler.L2LoginCallback {

    private final L2LoginHandler l2LoginHandler;
    private final MarketNetworkClient client;
    /**
     * True when the configured ids cover typeCount or none are configured; decides type 66
     * requests that carry no ids.
     */
    private boolean matchAll = false;

    public ConfiguredMarketHandler(@Nullable Context context, @NonNull ServerInfo serverInfo, int typeCount) {
        super(context, serverInfo.state, serverInfo.l2Type);
        client = new MarketNetworkClient(this.context, this,
                looper, serverInfo.state, serverInfo.l2Type);
        l2LoginHandler = new L2LoginHandler(this.context, this, serverInfo.l2Type);
        primaryTypes.addAll(serverInfo.localIds);
        secondaryTypes.addAll(serverInfo.serverIds);
        int tps = primaryTypes.size() + secondaryTypes.size();
        // Example: typeCount 4 with 3 local ids and 1 server id gives tps 4, so matchAll is true;
        // an id present in both lists counts twice.
        matchAll = typeCount == tps || tps == 0;
    }

    /**
     * Types above 999 are always refused. For l2Type 1, a checked quote is refused while logged in
     * and every quote is refused while logged out, so only unchecked quotes pass. With l2Type 0
     * everything else passes; other l2Types pass only when logged in.
     */
    private boolean isAllowed(int type, StockQuoteData quote) {
        if (type > 999) {
            return false;
        }
        if (this.l2Type == 1) {
            if (l2LoginHandler.isLoggedIn() && quote.isChecked()) {
                return false;
            }
        }
        if (this.l2Type == 0) {
            return true;
        }
        return l2LoginHandler.isLoggedIn();
    }

    private void notifyFailure(MarketRequest request, int stateCode, Throwable throwable) {
        if (request == null) {
            return;
        }
        RequestDispatcher2.notifyFailure(context, request, stateCode, throwable);
    }

    private void notifyResponse(MarketRequest request, Response response) {
        if (request == null) {
            return;
        }
        RequestDispatcher2.dispatchRequest(context, request, response);
    }

    private void sendInternal(MarketRequest request) {
        MarketLogger.logError(context, "-send-", request + ", " + state);
        // Requests lacking required input fail with state code -1 and never reach the client.
        if (!RequestFactory.hasRequiredInput(request)) {
            RequestDispatcher2.notifyFailure(context, request, -1, null);
            return;
        }
        client.send(request, request.hasPendingData());
    }

    private void startSocketInternal(String account) {
        client.startSocket(account);
    }

    private void stopSocketInternal() {
        client.stopSocket();
    }

    @Override
    public void onError(MarketRequest request, int stateCode, Throwable throwable) {
        // A failed login request is reported to L2LoginHandler as a null result instead of being
        // queued as message 3.
        if (request.response instanceof HQSysProtocol.UserLoginRequest) {
            l2LoginHandler.onLoginResult(null);
            return;
        }
        // The state code travels in arg1, and the request and throwable travel in an array that
        // case 3 of handleMessage unpacks by position.
        handler.obtainMessage(3, stateCode, 0, new Object[]{request, throwable}).sendToTarget();
    }

    @Override
    public void onLoginRequest(MarketRequest request) {
        client.sendRequestNow(request);
    }

    @Override
    public void onComplete() {
        if (this.l2Type != 0) {
            l2LoginHandler.onConnected();
        }
    }

    @Override
    public void onResponse(MarketRequest request, Response data) {
        // Login results go to L2LoginHandler directly; all other data is posted as message 2 so it
        // is dispatched on the worker thread.
        if (data.data instanceof HQSysProtocol.UserLoginResult) {
            l2LoginHandler.onLoginResult(((HQSysProtocol.UserLoginResult) data.data));
        } else {
            handler.obtainMessage(2, new Object[]{request, data}).sendToTarget();
        }
    }

    @Override
    public void onLoginCleared() {
        handler.obtainMessage(5).sendToTarget();
    }

    @Override
    public void onAccountChanged(String accountId) {
        handler.obtainMessage(4, accountId).sendToTarget();
    }

    @Override
    public MarketRequest createRequest(MarketRequest request, QuoteCallback callback) {
        // filterQuote removes the ids it claims from request.input, so handlers asked later see
        // only the rest. Null is returned when nothing is allowed, or when the original had ids
        // and none were claimed.
        StockQuoteData newQuote = filterQuote(request.reqType, request.input);
        if (newQuote == null || (newQuote.getIdCount() == 0 && request.input.getIdCount() != 0)) {
            return null;
        }
        MarketRequest newRequest = RequestFactory.create(context, request.reqType, newQuote, callback);
        newRequest.requestId = request.requestId;
        newRequest.tag = request.tag;
        newRequest.detailed = true;
        newRequest.status = getState();
        return newRequest;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes: 1 sends, 2 dispatches a response, 3 a failure, 4 starts the socket for an
        // account, 5 stops it, 6 stops it and releases the client's receiver.
        switch (msg.what) {
            case 1:
                MarketRequest re = (MarketRequest)msg.obj;
                sendInternal(re);
                break;
            case 2:
                Object[] params = (Object[]) msg.obj;
                notifyResponse(((MarketRequest) params[0]), ((Response) params[1]));
                break;
            case 3:
                params = (Object[]) msg.obj;
                notifyFailure(((MarketRequest) params[0]), msg.arg1, ((Throwable) params[1]));
                break;
            case 4:
                startSocketInternal(((String) msg.obj));
                break;
            case 5:
                stopSocketInternal();
                break;
            case 6:
                stopSocketInternal();
                client.releaseReceiver();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void release() {
        handler.obtainMessage(6).sendToTarget();
    }

    @Override
    public int handleRequest(MarketRequest request, MarketRequest originRequest) {
        // Returns 0 when the request is refused, or when filtering left no ids out of a non-empty
        // original. Otherwise it queues message 1 and returns 1 for a single-shot request or 2 for
        // any other.
        if (request == null || !isAllowed(request.reqType, request.input)) {
            return 0;
        }
        if (request.input.getIdCount() == 0 && originRequest.input.getIdCount() != 0) {
            return 0;
        }
        handler.obtainMessage(1, request).sendToTarget();
        return request.input.isSingleShot() ? 1 : 2;
    }

    @Override
    public void init() {
    }

    @Override
    public void onUserChanged(String upId, String guid, String accountId, String token,
                               int type, int level) {
        // The bit test matches when the user type shares a bit with l2Type, for example type 3
        // with l2Type 2; a non-empty account then logs in and an empty one logs out. Handlers with
        // l2Type 0 never match and instead stop their socket through message 5.
        if ((type & this.l2Type) != 0) {
            if (!TextUtils.isEmpty(accountId)) {
                l2LoginHandler.login(upId, guid, accountId, token);
            } else {
                l2LoginHandler.logout();
            }
        } else if (this.l2Type == 0) {
            onLoginCleared();
        }
    }

    /**
     * Sources are tried in order and the first non-null wins: a debug address, the live socket's
     * info, then the cached address for this state, type and l2Type.
     */
    public ServerInfo getServerInfo(int type) {
        ServerInfo si = ChannelInfo.getDebugAddress(context, type);
        if (si != null) {
            return si;
        }
        si = client.getSocketInfo(type);
        if (si != null) {
            return si;
        }
        return AddressCache.findAddress(context, getState(), type, this.l2Type);
    }

    public StockQuoteData filterQuote(int type, StockQuoteData request) {
        if (!isAllowed(type, request)) {
            return null;
        }
        // 过滤支持的股票类型
        StockQuoteData quote = request.clone();
        // A quote with a source is taken whole and the original's keys are cleared, so no other
        // handler gets any of them.
        if (quote.hasSource()) {
            request.clearKeys();
            return quote;
        }
        quote.clearPairs();
        // With no ids, type 66 depends on matchAll and type 4 uses the security type mapped from
        // its first code. Any other type checks subtype 0 against the sets. With both sets empty,
        // every type except 66 passes.
        if (request.getIdCount() == 0) {
            int subtype = 0;
            if (type == 66) {
                return matchAll ? quote : null;
            } else if (type == 4) {
                subtype = ProtocolMapper.mapSecurityType(request.getFirstCode(), 0);
            }
            if (!secondaryTypes.isEmpty() || !primaryTypes.isEmpty()) {
                return (secondaryTypes.contains(subtype) || primaryTypes.contains(subtype)) ? quote : null;
            } else {
                return quote;
            }
        }
        List<Integer> ids = request.getIds();
        List<String> names = request.getNames();
        // Each id is paired with the name at the same index, or "" if names is shorter; ids
        // already removed from the request are skipped. With configured sets, an id must be in one
        // of them, and a selected index other than -1 must be in one too. Claimed pairs move from
        // the request to the copy.
        for (int i = 0; i < ids.size(); i++) {
            Integer id = ids.get(i);
            String name = "";
            if (names.size() > i) {
                name = names.get(i);
            }
            if (!request.containsKey(id, name)) {
                continue;
            }
            if (!secondaryTypes.isEmpty() || !primaryTypes.isEmpty()) {
                if (secondaryTypes.contains(id) || primaryTypes.contains(id)) {
                    int targetType = request.getSelectedIndex();
                    if (targetType != -1) {
                        if (secondaryTypes.contains(targetType) || primaryTypes.contains(targetType)) {
                            quote.addPair(id, name);
                            request.removeKey(id, name);
                        }
                    } else {
                        quote.addPair(id, name);
                        request.removeKey(id, name);
                    }
                }
            } else {
                quote.addPair(id, name);
                request.removeKey(id, name);
            }
        }
        return quote;
    }

    /**
     * Market number of the data-center servants (SecuMarket: 83 Shanghai, 90 Shenzhen) for an
     * app market; other markets keep their number.
     */
    public static int resolveMarket(int market) {
        if (market == 1) {
            return 83;
        }
        return market == 0 ? 90 : market;
    }

    public boolean isAvailable() {
        return this.l2Type != 0 && l2LoginHandler.isLoggedIn();
    }
}

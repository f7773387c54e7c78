/*
 * Keeps one TCP connection to a market data server and runs requests over it with two threads. A
 * HandlerThread connects, sends and checks timeouts one message at a time, while a receive thread
 * reads length-prefixed packets and routes each reply. Every sent request stays in mRequestSeq,
 * keyed by requestId, until a reply, a timeout or a socket close removes it; push requests stay
 * there even after replies. The socket and its server are guarded by the object's own lock, and
 * __Lock lets the receive thread sleep until connect() publishes a socket. start() must come
 * before performRequest(), and stop() ends both threads and fails everything pending through
 * SocketCallback.
 */
package app.market.network;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;

import app.hq.request.AddressCache;
import app.hq.request.MarketRequest;

import app.quote.api.ServerInfo;

import app.hq.protocol.ConnectStats;
import app.hq.protocol.Lz4Util;
import app.hq.protocol.MarketLogger;
import app.hq.protocol.PacketCodec;

import app.util3.NetworkUtils;

import rpc.Response;

import compress.CompressUtil;

import com.velrodor.taf.wup.BasePacket;

import ui.state.ViewStateListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.SocketFactory;

final class MarketSocket implements Handler.Callback, ViewStateListener {
    private static final String TAG = "UPMarketSocket";

    /**
     * Message codes handled by handleMessage on the send thread, so connecting, sending and
     * timeout checks never overlap each other.
     */
    private static final int MSG_DO_CONNECT = 0;
    private static final int MSG_PERFORM_REQUEST = 1;
    private static final int MSG_TIMEOUT_CHECK = 2;

    private static final int TIMEOUT_CHECK_DELAY = 15 * 1000; // 检查请求超时的时间间隔
    private static final int REQUEST_TIMEOUT = 30 * 1000;     // 请求超时的时间间隔
    private static final int MAX_FAIL_COUNT = 6;              // 失败次数达到 MAX_FAIL_COUNT 后，只尝试 1 次且使用最小超时
    private static final int MIN_CONNECTION_TIMEOUT = 2000;   // 连接超时的最小值
    private static final int MAX_CONNECTION_TIMEOUT = 5000;   // 连接超时的最大值
    /**
     * A read failure within this many ms after the receive thread resumes from waiting for a
     * connection is reported as a server fault, not only treated as a dropped link.
     */
    private static final int FOREGROUND_READ_ERR_TIMEOUT = 1000;
    /**
     * A background stay longer than this many ms marks the connection for a reconnect when the app
     * returns to the foreground.
     */
    private static final int BACKGROUND_ENTERS_TIMEOUT_NEED_RECONNECT = 5000;

    /**
     * Monitor used only for wait/notify: the receive thread waits on it while there is no socket,
     * and connect() and stop() wake it.
     */
    private final Object __Lock = new Object();
    /**
     * Read buffer used only by the receive thread; a packet body is read in chunks of at most its
     * 4096 bytes and gathered in mPack together with the 4-byte length header.
     */
    private final byte[] mBuffer = new byte[4096];
    private final ByteArrayOutputStream mPack = new ByteArrayOutputStream(mBuffer.length);
    private final SparseArray<RequestEntry> mRequestSeq = new SparseArray<>(); // 记录发往服务器，但未收到应答的包
    private final Context mContext;
    private final String mTag;
    private final int mConnectType;
    private final SocketCallback mCallback;
    /**
     * mSocket and mServerInfo are set together in setSocket and cleared together in closeSocket,
     * both under the lock on this.
     */
    private Socket mSocket;
    private ServerInfo mServerInfo; // 服务器信息
    private final int mSocketId;
    private final int mThreadId;
    /**
     * Volatile because stop() sets it from another thread while the send and receive threads poll
     * it.
     */
    private volatile boolean mIsReadyExit = false;
    private Handler mSendHandler;    // 发送线程的 Handler
    private Thread mReceiveThread;   // 服务器应答数据包的接收线程
    /**
     * Changed only by connect() on the send thread; it sets both the number of connect attempts
     * and the connect timeout.
     */
    private int mFailCount = 0;      // socket 连接失败的次数
    /**
     * elapsedRealtime of the last move to the background, or -1 while in the foreground.
     */
    private long mAppEnterBackgroundTime = -1;
    /**
     * Set after a long background stay and consumed by the next isConnected() call, which then
     * closes the socket.
     */
    private final AtomicBoolean mNeedReconnectFlag = new AtomicBoolean(false);

    /**
     * Constructor for MarketSocket
     *
     * @param context     Android 上下文环境
     * @param socketId    socket的 id
     * @param tag         标识
     * @param threadId    线程的 id
     * @param socketType  此 Socket 的类型
     * @param callback    回调
     */
    MarketSocket(Context context, int socketId, String tag, int threadId,final int socketType, SocketCallback callback) {
        // The callback is required because every request outcome, connection event and push packet
        // is delivered through it.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }

        mContext = context;
        mTag = tag;
        mSocketId = socketId;
        mCallback = callback;
        mThreadId = threadId;
        mConnectType = socketType;
    }

    String getLabel() {
        return mTag;
    }

    /**
     * Ordinary requests are removed so they get a single answer, while push requests stay for
     * further replies. Returns null when no entry matches, which the receive loop treats as a push
     * packet.
     */
    private RequestEntry takePendingRequest(int requestId) {
        RequestEntry entry;
        synchronized (mRequestSeq) {
            entry = mRequestSeq.get(requestId);
            if (entry != null && !entry.request.isPushRequest()) {
                // 收到订阅消息时，不移除 entry 项
                mRequestSeq.remove(requestId);
            }
        }
        return entry;
    }

    /**
     * SparseArray.put replaces any entry already stored under the same requestId.
     */
    private void addPendingRequest(RequestEntry entry) {
        synchronized (mRequestSeq) {
            mRequestSeq.put(entry.request.requestId, entry);
        }
    }

    /**
     * Push requests are never removed on reply, so this stays true while any of them remains.
     */
    boolean hasPendingRequests() {
        synchronized (mRequestSeq) {
            return mRequestSeq.size() > 0;
        }
    }

    /**
     * Reads one packet: a 4-byte big-endian length that counts itself, then the rest. For header
     * bytes 00 00 00 0A, packLength is 10 and 6 more bytes are read, so mPack holds all 10 bytes
     * for PacketCodec.decode. A length of zero or less yields null, and end of stream at any point
     * throws.
     */
    private BasePacket readPacket(InputStream stream) throws IOException {
        int readLen;
        int offset = 0;
        int remainLen = 4;
        // read may return fewer bytes than asked, so the loop repeats until all four header bytes
        // have arrived.
        do {
            readLen = stream.read(mBuffer, offset, remainLen);
            if (readLen == -1) {
                throw new IOException("Read data length failed");
            }
            offset += readLen;
            remainLen -= readLen;
        } while (remainLen > 0);
        int packLength = ((mBuffer[0] & 0xff) << 24) | ((mBuffer[1] & 0xff) << 16)
                | ((mBuffer[2] & 0xff) << 8) | (mBuffer[3] & 0xff);
        if (packLength > 0) {
            // mPack is reused for every packet, so it is reset before the header is copied back
            // in.
            mPack.reset();
            mPack.write(mBuffer, 0, 4);
            remainLen = packLength - 4;
            do {
                readLen = stream.read(mBuffer, 0, Math.min(remainLen, mBuffer.length));
                if (readLen == -1) {
                    throw new IOException("Read data content failed");
                }
                remainLen -= readLen;
                mPack.write(mBuffer, 0, readLen);
            } while (remainLen > 0);
            return PacketCodec.decode(mPack.toByteArray());
        }
        return null;
    }

    /**
     * Posts at most one delayed check: while one is queued no other is added, so many sends share
     * the same check.
     */
    private void scheduleTimeoutCheck() {
        if (mSendHandler != null && !mSendHandler.hasMessages(MSG_TIMEOUT_CHECK)) {
            mSendHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_CHECK, TIMEOUT_CHECK_DELAY);
        }
    }

    /**
     * Runs on the send thread, or on the caller's thread when reached through sendRequestNow.
     */
    private void sendRequest(MarketRequest request) {
        String uniqId = "";
        boolean isSendFailed = true;
        // The entry is stored before writing so that a reply arriving at once on the receive
        // thread finds it.
        RequestEntry entry = new RequestEntry(request);
        addPendingRequest(entry);
        try {
            Socket socket = getSocket();
            // With no socket nothing is written, and the entry stays pending until a timeout check
            // or a close fails it.
            if (socket != null) {
                uniqId = getSocketUniqID(socket);
                // 开始请求数据，发送数据包到服务端
                byte[] data = PacketCodec.encode(getServerIp(), request);
                // From here on a failure means the encoded bytes could not be written, which is
                // reported as -2 rather than -1.
                isSendFailed = false;
                ConnectStats.reportRequestEvent(uniqId, request);
                socket.getOutputStream().write(data);
                socket.getOutputStream().flush();
            }
            scheduleTimeoutCheck();
        } catch (Exception e) {
            MarketLogger.logInfo(mContext, TAG, "Send pack failed: " + e.getMessage() + ", st:" + mSocketId);
            // The entry is removed first so the request is reported once, through
            // onRequestDropped, and not again by failPendingRequests when the socket is closed
            // below.
            synchronized (mRequestSeq) {
                mRequestSeq.remove(request.requestId);
            }
            mCallback.onRequestDropped(request);
            ConnectStats.reportRequestResult(uniqId, request, isSendFailed ? -1 : -2);
            if (!isSendFailed) {
                // 数据包已编码但写入失败，说明连接有问题。
                // 1. 通知数据包监控服务器异常
                // 2. 关闭当前连接。
                notifyServerFailed(copyServer(), 1000);
                closeSocket();
            }
        }
    }

    /**
     * Wakes the receive thread if it is waiting in waitForConnection.
     */
    private void notifyConnected() {
        synchronized (__Lock) {
            __Lock.notifyAll();
        }
    }

    private void setSocket(Socket socket, ServerInfo serverInfo) {
        synchronized (this) {
            mSocket = socket;
            mServerInfo = serverInfo;
        }
    }

    /**
     * Waits only when not stopping and no socket is set; one wake-up from connect() or stop() ends
     * the wait, and any exception, such as an interrupt, is ignored.
     */
    private void waitForConnection() {
        synchronized (__Lock) {
            try {
                if (!mIsReadyExit && getSocket() == null) {
                    __Lock.wait();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A null server, as when no address was found or the socket was already cleared, reports
     * nothing.
     */
    private void notifyServerFailed(ServerInfo server, int costTime) {
        if (server != null) {
            AddressCache.setCurrentAddress(mContext, server, costTime);
        }
    }

    /**
     * Runs on the send thread. One overdue entry is enough to close the socket, which fails every
     * pending request, so the scan stops there. Because checks run every 15 s, a request is
     * noticed up to one interval after its 30 s limit.
     */
    private void checkTimeouts() {
        synchronized (mRequestSeq) {
            int size = mRequestSeq.size();
            for (int i = 0; i < size; ++i) {
                RequestEntry entry = mRequestSeq.valueAt(i);
                if (entry.isTimedOut()) {
                    MarketLogger.logInfo(mContext, TAG, "Check request found timeout: " + entry.request.toString());
                    closeSocket();
                    return;
                }
            }
            // Push entries never time out, so they alone can keep this check repeating.
            if (mRequestSeq.size() > 0) {
                scheduleTimeoutCheck();
            }
        }
    }

    /**
     * Empties the pending map from the front, reporting each request to onError and ConnectStats
     * with code -4.
     */
    private void failPendingRequests(String uniqId) {
        synchronized (mRequestSeq) {
            while (mRequestSeq.size() > 0) {
                RequestEntry entry = mRequestSeq.valueAt(0);
                mRequestSeq.removeAt(0);
                mCallback.onError(entry.request, -4, new Exception("Socket be closed !"));
                ConnectStats.reportRequestResult(uniqId, entry.request, -4);
            }
        }
    }

    /**
     * Close socket.
     */
    private void closeSocket() {
        // uniqId is taken before closing so the stats name the connection whose requests failed.
        String uniqId = "";
        synchronized (this) {
            if (mSocket != null) {
                uniqId = getSocketUniqID(mSocket);
                try {
                    mSocket.close();
                } catch (Exception e) {
                } finally {
                    mSocket = null;
                }
            }
            // mServerInfo is cleared even when no socket was set.
            mServerInfo = null;
        }
        // Runs after leaving the lock on this, so the onError callbacks never run while that lock
        // is held.
        failPendingRequests(uniqId);
    }

    /**
     * Try to connect to server.
     *
     * @return true if connected and false otherwise
     */
    private boolean connect() {
        // Each attempt asks AddressCache for an address, after the previous failed server has been
        // passed to notifyServerFailed. There are two attempts, or one once mFailCount reaches
        // MAX_FAIL_COUNT.
        Socket socket = null;
        ServerInfo server = null;
        for (int i = 0; i < getMaxRetryCount(); i++) {
            try {
                server = AddressCache.findAddress(mContext, mSocketId, mThreadId,mConnectType);
                // Stopping or having no address ends the attempts at once without counting a
                // failure.
                if (server == null || mIsReadyExit) {
                    MarketLogger.logError(mContext, TAG, mConnectType + " - Connect err:address is null or stopped.");
                    return false;
                }

                int timeout = getConnectTimeout();
                MarketLogger.logError(mContext, TAG, mConnectType + " - Connect to: address=" + server.toString() + "|" + timeout);

                // Connect server
                socket = SocketFactory.getDefault().createSocket();
                socket.setKeepAlive(true);
                socket.setReuseAddress(true);
                socket.setTcpNoDelay(true);
                InetSocketAddress socketAddress = new InetSocketAddress(server.ip, server.port);
                ConnectStats.reportConnectEvent(server.ip, server.port);
                socket.connect(socketAddress, timeout);

                // Each success lowers mFailCount by one, so after a run of failures the longer
                // timeouts come back down step by step.
                if (mFailCount > 0) {
                    mFailCount--;
                }
                ConnectStats.reportConnectResult(server.ip, server.port, true);

                // The socket is published before notifying so the woken receive thread finds it.
                setSocket(socket, server);
                notifyConnected();

                MarketLogger.logError(mContext, TAG, mConnectType + " - Connect success: address=" + server.toString() + "|" + socketAddress + "|" + mIsReadyExit);

                // stop() may have run during the blocking connect; the new socket is then closed
                // instead of being handed to the callback.
                if (mIsReadyExit) {
                    closeSocket();
                    return false;
                }
                mCallback.onConnected(this);

                return true;
            } catch (Exception e) {
                if (server != null) {
                    MarketLogger.logInfo(mContext, TAG, mConnectType + " - Connect " + server.ip + ":" + server.port + " failed: " + e.getMessage());
                    // 连接 socket 失败
                    ConnectStats.reportConnectResult(server.ip, server.port, false);
                }
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Passes the failed server with a cost of 1000 to AddressCache before the next
                // attempt.
                notifyServerFailed(server, 1000);
                mFailCount++;
                SystemClock.sleep(100);
            }
        }
        return false;
    }

    /**
     * Two attempts per connect() while failures are few, one after six or more.
     */
    private int getMaxRetryCount() {
        if (mFailCount >= MAX_FAIL_COUNT) {
            // 1 次直接放弃
            return 1;
        }
        // 1 次失败重试
        return 2;
    }

    private int getConnectTimeout() {
        if (mFailCount >= MAX_FAIL_COUNT) {
            // 超时时间直接取最小值
            return MIN_CONNECTION_TIMEOUT;
        } else {
            // 动态超时：MIN_CONNECTION_TIMEOUT * (失败的次数 + 1)，限制在最小值与最大值之间
            int step = MIN_CONNECTION_TIMEOUT * (mFailCount + 1);
            // Worked values: mFailCount 0 gives 2000 ms, 1 gives 4000 ms, 2 gives 6000 capped to
            // 5000 ms, and from 6 on it drops back to 2000 ms.
            return Math.max(Math.min(step, MAX_CONNECTION_TIMEOUT), MIN_CONNECTION_TIMEOUT);
        }
    }

    /**
     * Returns the current server's serialNumber, the value PacketCodec.encode receives, or null
     * when no server is set.
     */
    private String getServerIp() {
        synchronized (this) {
            return mServerInfo != null ? mServerInfo.serialNumber : null;
        }
    }

    private Socket getSocket() {
        synchronized (this) {
            return mSocket;
        }
    }

    /**
     * Builds host:port of the remote end for ConnectStats, or an empty string when there is no
     * socket or no remote address.
     */
    private String getSocketUniqID(Socket socket) {
        return socket != null && socket.getInetAddress() != null ? socket.getInetAddress().getHostAddress() + ":" + socket.getPort() : "";
    }

    /**
     * Called from both threads; getAndSet lets only one caller consume a pending reconnect and
     * close the socket, so the next request or receive pass sees no connection.
     */
    boolean isConnected() {
        // 需要重连
        if (mNeedReconnectFlag.getAndSet(false)) {
            MarketLogger.logError(mContext, TAG, "Need reconnect, close.");
            closeSocket();
            return false;
        }
        Socket socket = mSocket;
        // A socket counts as usable only if it is set, connected, not closed and open in both
        // directions.
        return socket != null && socket.isConnected() && !socket.isClosed()
                && !socket.isInputShutdown() && !socket.isOutputShutdown();
    }

    /**
     * Queues the request for the send thread; with no handler, before start() or after stop(), it
     * fails at once with code -4.
     */
    void performRequest(MarketRequest request) {
        if (mSendHandler != null) {
            mSendHandler.obtainMessage(MSG_PERFORM_REQUEST, request).sendToTarget();
        } else {
            MarketLogger.logError(mContext, TAG, "performRequest failed, socket been stopped:" + request);
            mCallback.onError(request, -4, new Exception("Socket be closed !"));
        }
    }

    /**
     * Sends on the caller's thread, skipping the queue and the connect and network checks of
     * handleMessage.
     */
    void sendRequestNow(MarketRequest request) {
        // 立即发送数据包
        sendRequest(request);
    }

    void start() {
        mIsReadyExit = false;

        // Threads are created only once; later calls just queue a fresh connect.
        if (mSendHandler == null) {
            HandlerThread sendThread = new HandlerThread(TAG + "_sendThread#" + mThreadId);
            sendThread.start();

            Looper looper = sendThread.getLooper();
            mSendHandler = new Handler(looper, this);
            mReceiveThread = new Thread(new ReceiveLoop(), TAG + "_receiveThread#" + mThreadId);
            mReceiveThread.start();
        }

        // Any connect already queued is removed so only one runs for this call.
        mSendHandler.removeMessages(MSG_DO_CONNECT);
        Message msg = mSendHandler.obtainMessage(MSG_DO_CONNECT);
        msg.sendToTarget();

        com.velrodor.base.lifecycle.LifecycleManager.getInstance().addListener(this);
    }

    void stop() {
        MarketLogger.logError(mContext, TAG, "Stop:" + mSocketId);
        // The flag is set first so the send and receive threads see it before their handler and
        // socket go away.
        mIsReadyExit = true;

        com.velrodor.base.lifecycle.LifecycleManager.getInstance().removeListener(this);

        if (mSendHandler != null) {
            // quitSafely lets messages that are already due run and drops later ones, such as a
            // delayed timeout check.
            mSendHandler.getLooper().quitSafely();
            mSendHandler = null;
        }

        // Notify receive thread exit
        notifyConnected();
        mReceiveThread = null;

        // Closing the socket makes a blocked read in the receive thread throw, so that thread
        // reaches the mIsReadyExit check and quits; pending requests are failed with -4.
        closeSocket();
    }

    @Override
    public void onAppForeground() {
        MarketLogger.logError(mContext, TAG, "onAppForeground.");
        // Example: backgrounded at 10,000 ms and back at 16,000 ms gives 6,000 > 5,000, so the
        // flag is set; the socket is closed by the next isConnected() call, not here.
        if(mAppEnterBackgroundTime > 0 && SystemClock.elapsedRealtime() - mAppEnterBackgroundTime > BACKGROUND_ENTERS_TIMEOUT_NEED_RECONNECT){
            // 后台超时 5s 后，返回前台时，需要关闭当前连接
            mNeedReconnectFlag.set(true);
        }
        mAppEnterBackgroundTime = -1;
    }

    @Override
    public void onAppBackground() {
        MarketLogger.logError(mContext, TAG, "OnAppBackground.");
        mAppEnterBackgroundTime = SystemClock.elapsedRealtime();
        if(!NetworkUtils.isNetworkAvailable(mContext)){
            // 没网络时，切后台后，直接关闭当前连接
            MarketLogger.logError(mContext, TAG, "OnAppBackground and network unavailable, close.");
            closeSocket();
        }
    }

    /**
     * Returning true marks every message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DO_CONNECT: {
                connect();
                break;
            }
            case MSG_PERFORM_REQUEST: {
                MarketRequest request = (MarketRequest) msg.obj;
                // A request that was queued before stop() but runs after it fails with -4.
                if (mIsReadyExit) {
                    MarketLogger.logError(mContext, TAG, "Socket is Stopped:" + mSocketId + ", reqId:" + request.requestId);
                    mCallback.onError(request, -4, new Exception("Socket be closed !"));

                    closeSocket();
                    break;
                }

                if (!isConnected()) {
                    // Without network the request is dropped, with no connect attempt.
                    if (!mCallback.isNetworkAvailable()) {
                        mCallback.onRequestDropped(request);
                        break;
                    }

                    if (!connect()) {
                        // 连接失败，请求未发送到服务器
                        mCallback.onRequestNotSent(request);
                        break;
                    }
                }
                sendRequest(request);
                break;
            }
            case MSG_TIMEOUT_CHECK: {
                checkTimeouts();
                break;
            }
            default: {
                break;
            }
        }
        return true;
    }

    /**
     * Runs until stop(): it waits while there is no connection, then blocks in readPacket and
     * hands each packet either to its pending request or to onPushPacket.
     */
    private class ReceiveLoop implements Runnable {

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
            long lastErrorTime = 0;
            while (!mIsReadyExit) {
                if (!isConnected()) {
                    waitForConnection();
                    // Marks when the connection became usable, so a read failure soon after
                    // connecting can be told apart from a later one.
                    lastErrorTime = System.currentTimeMillis();
                }

                if (mIsReadyExit) {
                    break;
                }

                String uniqId = "";
                RequestEntry entry = null;
                try {
                    Socket socket = getSocket();
                    if (socket != null) {
                        uniqId = getSocketUniqID(socket);
                        BasePacket packet = readPacket(socket.getInputStream());
                        if (packet != null) {
                            // Packet type 103 is decompressed with CompressUtil and 101 with
                            // Lz4Util; any other type is passed on as it is.
                            if (packet.cPacketType == 103) {
                                packet.sBuffer = CompressUtil.decompress(packet.sBuffer);
                            } else if (packet.cPacketType == 101){
                                packet.sBuffer = Lz4Util.decompress(packet.sBuffer);
                            }

                            entry = takePendingRequest(packet.iRequestId);
                            if (entry != null) {
                                Response resp = PacketCodec.parseResponse(packet, entry.request.reqType);

                                //callback
                                mCallback.onSuccess(entry.request, resp, true);

                                // Stats code 0 when the parsed response reports success, -3
                                // otherwise, including a null response.
                                ConnectStats.reportRequestResult(uniqId, entry.request, resp != null && resp.isSuccess() ? 0 : -3);
                            } else {
                                mCallback.onPushPacket(packet);
                            }
                        }
                    }
                } catch (Throwable e) {
                    MarketLogger.logInfo(mContext, TAG, "Receive pack failed: " + e.getMessage() + ", st:" + mSocketId);
                    // 连接后很快就读取失败时，上报服务器异常；然后关闭 socket
                    long now = System.currentTimeMillis();
                    // Example: woken at 5,000 ms and failing at 5,400 ms gives 400 < 1,000, so the
                    // server is reported; a failure long after connecting only closes the socket.
                    if (now - lastErrorTime < FOREGROUND_READ_ERR_TIMEOUT) {
                        notifyServerFailed(copyServer(), 1000);
                        lastErrorTime = 0;
                    }
                    closeSocket();
                    // An entry already taken from the map is no longer pending, so closeSocket
                    // does not fail it; it gets an error response here instead.
                    if (entry != null) {
                        mCallback.onSuccess(entry.request, Response.error(new Exception("Parse response failed !")), true);
                        ConnectStats.reportRequestResult(uniqId, entry.request, -3);
                    }
                }
            }
            MarketLogger.logError(mContext, TAG, "Receive quit:" + mSocketId);
        }
    }

    /**
     * createdAt uses elapsedRealtime, which keeps counting during sleep and ignores wall clock
     * changes, so the 30 s limit is measured reliably.
     */
    private class RequestEntry {
        final MarketRequest request;
        final long createdAt;

        RequestEntry(MarketRequest request) {
            this.request = request;
            this.createdAt = SystemClock.elapsedRealtime();
        }

        boolean isTimedOut() {
            // 是否是推送消息数据包
            if (request.isPushRequest()) {
                return false;
            }
            return (SystemClock.elapsedRealtime() - createdAt) >= REQUEST_TIMEOUT;
        }
    }

    /**
     * Called from both the send thread and the receive thread, so implementations run off the main
     * thread.
     */
    interface SocketCallback {
        void onConnected(MarketSocket marketSocket);

        void onRequestDropped(MarketRequest request);

        void onRequestNotSent(MarketRequest request);

        void onSuccess(MarketRequest request, Response response, boolean isFullResp);

        void onError(MarketRequest request, int errCode, Throwable cause);

        void onPushPacket(BasePacket packet);

        boolean isNetworkAvailable();
    }

    /**
     * Copies the current server under the lock so the copy stays usable after closeSocket clears
     * mServerInfo; returns null when no server is set.
     */
    ServerInfo copyServer() {
        synchronized (this) {
            if (mServerInfo != null) {
                ServerInfo result = new ServerInfo(mServerInfo.ip, mServerInfo.port, mServerInfo.serialNumber, mServerInfo.l2Type, mServerInfo.attemptTime, mServerInfo.state);
                result.retryCount = mServerInfo.retryCount;
                result.local = mServerInfo.local;
                result.deviceName = mServerInfo.deviceName;
                result.localIds = mServerInfo.localIds;
                result.serverIds = mServerInfo.serverIds;
                return result;
            }
        }
        return null;
    }
}

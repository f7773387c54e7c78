/*
 * Keeps one socket to the push servant, guarded by this object's lock. sendPushRequest connects
 * lazily and writes an encoded WupPacket, and connect starts a daemon reader bound to that socket.
 * The reader stores each response's cookie under the lock so the next request echoes it. When the
 * reader or a write fails, close drops the socket so the next send reconnects.
 */
package com.velrodor.taf.push.internal;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.taf.TAFDataManager;
import com.velrodor.taf.login.Address;
import com.velrodor.taf.protocol.Push.FeedBackInfo;
import com.velrodor.taf.protocol.Push.PushReq;
import com.velrodor.taf.protocol.Push.PushRsp;
import com.velrodor.taf.wup.WupPacket;

import util.Logger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

/**
 * The push servant's TCP connection: heartbeats go out as length-framed WUP packets, and every
 * PushRsp the server sends back (an answer or a push of its own) goes to the callback from the
 * reading thread. Without a socket address for the push servant it stays closed and the caller
 * falls back to the short connection.
 */
public final class LongConnection {
    private static final int ADDRESS_TYPE_SOCKET = 2;
    private static final int CONNECT_TIMEOUT = 5000;
    /**
     * Upper bound in bytes on an incoming frame; a larger length prefix ends the connection
     * instead of allocating the buffer.
     */
    private static final int MAX_FRAME = 4 * 1024 * 1024;

    public interface Callback {
        void onPushResponse(PushRsp rsp);
    }

    private final Context context;
    private final Callback callback;
    private TAFDataManager dataManager;
    private Socket socket;
    private OutputStream output;
    /**
     * Cookie from the latest response, echoed in the next request; the reader thread writes it
     * under the lock.
     */
    private byte[] cookie;
    /**
     * Request counter, incremented before each send; as a byte it wraps from 127 to -128.
     */
    private byte reqId;

    public LongConnection(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Sends a heartbeat, connecting first when needed; false when no connection could carry it.
     */
    public synchronized boolean sendPushRequest(byte[] guid, String strGuid, String uid, String fundUid, List<FeedBackInfo> feedBackList) {
        // A live socket is reused; otherwise one connect attempt is made per call.
        if (socket == null && !connect()) {
            return false;
        }
        // Built with the shared ShortConnection builder, so both paths send the same fields; the
        // id is bumped even if the write then fails.
        PushReq req = ShortConnection.buildRequest(context, guid, uid, fundUid, feedBackList, cookie, ++reqId);
        WupPacket packet = new WupPacket(resolveServant(), ShortConnection.FUNC_PUSH);
        packet.put("stReq", req);
        try {
            output.write(packet.encode());
            output.flush();
            return true;
        } catch (IOException e) {
            Logger.info("TAF_PUSH", "[LongConnection] send failed: %s", e);
            // Dropping the socket makes the next call reconnect; the closed socket also ends the
            // reader's blocking read.
            close();
            return false;
        }
    }

    /**
     * Always replaces the socket, even a working one; a failed connect leaves it closed.
     */
    public synchronized void reconnect() {
        close();
        connect();
    }

    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
        socket = null;
        output = null;
    }

    private TAFDataManager getDataManager() {
        if (dataManager == null) {
            dataManager = new TAFDataManager(context);
        }
        return dataManager;
    }

    private String resolveServant() {
        // The data manager may map the servant name to another; an empty mapping falls back to the
        // default name.
        String mapped = getDataManager().getMappings().get(ShortConnection.SERVANT);
        return !TextUtils.isEmpty(mapped) ? mapped : ShortConnection.SERVANT;
    }

    private String findAddress() {
        String servant = resolveServant();
        String specified = getDataManager().getSpecifiedAddress(ADDRESS_TYPE_SOCKET);
        if (!TextUtils.isEmpty(specified)) {
            return specified;
        }
        List<Address> addresses = getDataManager().getAddresses();
        Address best = null;
        int bestMatch = 0;
        if (addresses != null) {
            for (Address address : addresses) {
                if (address == null || TextUtils.isEmpty(address.address)) {
                    continue;
                }
                // An address matches by either the mapped or the default servant name, whichever
                // scores higher; 0 means no match.
                int match = Math.max(address.match(ADDRESS_TYPE_SOCKET, servant), address.match(ADDRESS_TYPE_SOCKET, ShortConnection.SERVANT));
                if (match == 0) {
                    continue;
                }
                // The highest match wins, and ties go to the lower weight; among equal match and
                // weight the first one seen is kept.
                if (best == null || match > bestMatch || (match == bestMatch && address.weight() < best.weight())) {
                    best = address;
                    bestMatch = match;
                }
            }
        }
        return best != null ? best.address : null;
    }

    private boolean connect() {
        String address = findAddress();
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        // The last colon splits host from port, so only the text after it must parse as a number;
        // no colon, or a colon at index 0, means no host.
        int colon = address.lastIndexOf(':');
        if (colon <= 0) {
            return false;
        }
        final Socket s = new Socket();
        try {
            String host = address.substring(0, colon);
            int port = Integer.parseInt(address.substring(colon + 1).trim());
            s.setTcpNoDelay(true);
            s.setKeepAlive(true);
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            output = s.getOutputStream();
            socket = s;
        } catch (Exception e) {
            Logger.info("TAF_PUSH", "[LongConnection] connect %s failed: %s", address, e);
            try {
                s.close();
            } catch (IOException ignored) {
                // not connected
            }
            return false;
        }
        // The reader is given this socket, not the field, so it can later tell whether it has been
        // replaced.
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(s);
            }
        }, "TAFPushLongConnection");
        reader.setDaemon(true);
        reader.start();
        return true;
    }

    private void readLoop(Socket s) {
        try {
            DataInputStream input = new DataInputStream(s.getInputStream());
            while (true) {
                // The length prefix counts itself: a frame of length 20 has 16 more bytes after
                // the four read here, and 4 or less carries no payload.
                int length = input.readInt();
                if (length <= 4 || length > MAX_FRAME) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] frame = new byte[length];
                // The prefix is written back so the decoder gets the whole frame, prefix included.
                frame[0] = (byte) (length >>> 24);
                frame[1] = (byte) (length >>> 16);
                frame[2] = (byte) (length >>> 8);
                frame[3] = (byte) length;
                input.readFully(frame, 4, length - 4);
                WupPacket packet = new WupPacket();
                packet.decode(frame);
                if (!packet.isDecoded()) {
                    continue;
                }
                PushRsp rsp = ShortConnection.pushRspOf(packet);
                synchronized (this) {
                    cookie = rsp.vCookie;
                }
                callback.onPushResponse(rsp);
            }
        } catch (Exception e) {
            Logger.info("TAF_PUSH", "[LongConnection] closed: %s", e);
        } finally {
            synchronized (this) {
                // Only the current socket clears the fields; a reader of a replaced socket closes
                // just its own, leaving the new connection intact.
                if (socket == s) {
                    close();
                } else {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                        // already replaced
                    }
                }
            }
        }
    }
}

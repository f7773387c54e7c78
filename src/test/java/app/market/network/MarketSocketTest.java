/*
 * Runs a real MarketSocket against a local QuotePeer on the loopback interface and checks that
 * replies reach their requests when the byte stream is cut and joined at awkward points. The peer
 * holds back its answer until both requests have arrived, then writes the second request's large
 * reply followed by the first request's small one as a single stream. It writes that stream in
 * uneven pieces with pauses between them. The socket's callbacks record each response under its
 * request id, and a latch counts both outcomes so the test can wait for them.
 */
package app.market.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.hq.request.MarketRequest;
import app.hq.request.RequestFactory;
import app.quote.model.StockQuoteData;

import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockHqResult;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.wup.BasePacket;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rpc.Response;

/** The quote socket reads whole frames from a TCP stream that cuts and joins them anywhere. */
@RunWith(RobolectricTestRunner.class)
public class MarketSocketTest {

    /**
     * Builds a response of count quotes that echo the market code and stock code of the request's
     * first stock, so each reply shows which request it answers. Each quote gets a distinct name,
     * so the last entry of a long reply can be checked by name.
     */
    private static HStockHqRsp quotes(BasePacket request, int count) {
        HStockHqReq req = QuotePeer.body(request, new HStockHqReq());
        HStockHqRsp rsp = new HStockHqRsp();
        rsp.vStockHq = new HStockHq[count];
        for (int i = 0; i < count; i++) {
            rsp.vStockHq[i] = new HStockHq();
            rsp.vStockHq[i].shtSetcode = req.vStock[0].shtSetcode;
            rsp.vStockHq[i].sCode = req.vStock[0].sCode;
            rsp.vStockHq[i].sName = "quote number " + i + " of " + count;
        }
        return rsp;
    }

    @Test
    public void repliesCutIntoPiecesAndJoinedInOneStreamReachTheirRequests() throws Exception {
        List<BasePacket> pending = new CopyOnWriteArrayList<>();
        // The answer runs on the peer's reader thread once per request, so the first call only
        // records its request and writes nothing.
        QuotePeer peer = new QuotePeer((request, out) -> {
            pending.add(request);
            if (pending.size() < 2) {
                return;
            }
            // The second request's reply (larger than the socket's 4 KB buffer) comes first, and the
            // first one's reply starts inside the same piece that ends it.
            byte[] big = QuotePeer.reply(pending.get(1), quotes(pending.get(1), 150));
            byte[] small = QuotePeer.reply(pending.get(0), quotes(pending.get(0), 1));
            assertTrue(big.length > 4096);
            // The two framed replies laid end to end form one byte stream, big reply first.
            byte[] stream = ByteBuffer.allocate(big.length + small.length).put(big).put(small).array();
            int from = 0;
            // Cut points as stream offsets: bytes [0,1) and [1,4) split the big reply's 4-byte
            // length prefix across two writes, [4,9) is the start of its packet, [9,2000) is a
            // middle piece, [2000, big.length+3) ends the big reply and carries the first 3 bytes
            // of the small reply's length prefix, and the last piece holds the rest.
            for (int cut : new int[]{1, 4, 9, 2000, big.length + 3, stream.length}) {
                out.write(stream, from, cut - from);
                out.flush();
                from = cut;
                try {
                    // The pause makes each piece likely to reach the client as a separate read
                    // instead of being merged by TCP.
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        // Points the socket's address slot 0 at the peer's port with the servant name, so the
        // socket connects to this peer; commit() writes synchronously, before the socket starts.
        context.getSharedPreferences("up_market_channel", Context.MODE_PRIVATE).edit()
                .putString("debug_address_0", "127.0.0.1:" + peer.port() + ":hq_basichq").commit();

        Map<Integer, Response> replies = new ConcurrentHashMap<>();
        CountDownLatch done = new CountDownLatch(2);
        MarketSocket socket = new MarketSocket(context, 0, null, 0, 0, new MarketSocket.SocketCallback() {
            @Override
            public void onSuccess(MarketRequest request, Response response, boolean isFullResp) {
                replies.put(request.requestId, response);
                done.countDown();
            }

            @Override
            public void onError(MarketRequest request, int errCode, Throwable cause) {
                done.countDown();
            }

            @Override
            public void onConnected(MarketSocket marketSocket) {
            }

            @Override
            public void onRequestDropped(MarketRequest request) {
            }

            @Override
            public void onRequestNotSent(MarketRequest request) {
            }

            @Override
            public void onPushPacket(BasePacket packet) {
            }

            @Override
            public boolean isNetworkAvailable() {
                return true;
            }
        });
        socket.start();
        MarketRequest one = RequestFactory.create(context, 6, new StockQuoteData(1, "600000"), null);
        MarketRequest two = RequestFactory.create(context, 6, new StockQuoteData(0, "000001"), null);
        socket.performRequest(one);
        socket.performRequest(two);
        // False if the two callbacks did not both arrive within 10 s; the socket and the peer are
        // closed either way before any assertion.
        boolean answered = done.await(10, TimeUnit.SECONDS);
        socket.stop();
        peer.close();

        assertTrue("replies: " + replies, answered && replies.size() == 2);
        // The request that asked for 600000 must get the 1-quote reply and the other must get all
        // 150 quotes, including the last one named for its position.
        HStockHq[] toOne = ((StockHqResult) replies.get(one.requestId).data).rsp.vStockHq;
        HStockHq[] toTwo = ((StockHqResult) replies.get(two.requestId).data).rsp.vStockHq;
        assertEquals(1, toOne.length);
        assertEquals("600000", toOne[0].sCode);
        assertEquals(150, toTwo.length);
        assertEquals("000001", toTwo[149].sCode);
        assertEquals("quote number 149 of 150", toTwo[149].sName);
        // The servant name from the debug address is what the client puts in its packets.
        assertEquals("hq_basichq", peer.requests.get(0).sServantName);
    }
}

/*
 * Runs the generated UpgradeApi client through a real HTTP round trip to a WUP peer hosted by the
 * JDK HttpServer on the loopback address. For each request the handler decodes the WupPacket,
 * records it for the asserts, and echoes the servant, function and request id in its reply. The
 * reply carries the configurable return code under the empty key and a response whose title embeds
 * the request's xua. Tests point the task at the server's port and check the servant naming, the
 * parsed reply, a non-zero return code, and a refused connection.
 */
package rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.velrodor.taf.protocol.Base.CheckUpgradeReq;
import com.velrodor.taf.protocol.Base.CheckUpgradeRsp;
import com.velrodor.taf.protocol.Base.UpgradeApi;
import com.velrodor.taf.protocol.Base.UserBaseInfo;
import com.velrodor.taf.wup.WupPacket;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The upgrade client of the app, sent through rpc.Call to a WUP peer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class CallOverHttpTest {

    /**
     * Created fresh for each test on an ephemeral port, which tests read through
     * getAddress().getPort().
     */
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence the atomic
     * reference.
     */
    private final AtomicReference<WupPacket> received = new AtomicReference<>();
    /**
     * Volatile because the test sets it and the handler thread reads it; it starts at 0 for each
     * new test instance.
     */
    private volatile int returnCode;

    @Before
    public void startPeer() throws Exception {
        // Port 0 asks the system for any free port; a backlog of 0 leaves the queue length to the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            WupPacket request = new WupPacket();
            request.decode(body.toByteArray());
            received.set(request);
            // Decoding the request's req entry gives the handler the xua to embed in the reply
            // title.
            CheckUpgradeReq req = request.get("req", new CheckUpgradeReq());
            WupPacket reply = new WupPacket(request.getServantName(), request.getFuncName());
            // The reply keeps the request id so the client can match it to its call.
            reply.setRequestId(request.getRequestId());
            // Under the empty key the packet carries the function's return value, which the client
            // exposes as data.ret.
            reply.put("", returnCode);
            CheckUpgradeRsp rsp = new CheckUpgradeRsp();
            rsp.title = "upgrade for " + req.baseInfo.xua;
            reply.put("rsp", rsp);
            byte[] out = reply.encode();
            // The response length is sent up front because the body is already fully encoded.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stopPeer() {
        server.stop(0);
    }

    private UpgradeApi.CheckUpgradeTask task(int port) {
        Context context = RuntimeEnvironment.getApplication();
        CheckUpgradeReq req = new CheckUpgradeReq();
        req.baseInfo = new UserBaseInfo();
        // With this xua the peer answers with the title "upgrade for AV=1.0", which the first test
        // checks.
        req.baseInfo.xua = "AV=1.0";
        UpgradeApi.CheckUpgradeTask task = new UpgradeApi(context, "upgrade").checkUpgrade(req);
        // The address overrides the task's configured server so the call reaches the local peer.
        task.setServerAddress("127.0.0.1:" + port);
        return task;
    }

    @Test
    public void requestReachesServantMappedByConfigAndReplyIsParsed() {
        Response<UpgradeApi.CheckUpgradeResult> response = task(server.getAddress().getPort()).execute();

        assertTrue(String.valueOf(response.error), response.isSuccess());
        // The client was built with servant "upgrade", and the peer sees it as "Base.upgrade", the
        // form the client maps it to.
        assertEquals("Base.upgrade", received.get().getServantName());
        assertEquals("checkUpgrade", received.get().getFuncName());
        assertEquals(0, response.data.ret);
        assertEquals("upgrade for AV=1.0", response.data.rsp.title);
    }

    @Test
    public void serverReturnCodeReachesTheResult() {
        returnCode = -5;
        Response<UpgradeApi.CheckUpgradeResult> response = task(server.getAddress().getPort()).execute();

        // A negative return code is still a successful transport result; only data.ret carries it.
        assertTrue(response.isSuccess());
        assertEquals(-5, response.data.ret);
    }

    @Test
    public void refusedConnectionComesBackAsErrorResponse() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // the connection is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        Response<UpgradeApi.CheckUpgradeResult> response = task(closedPort).execute();

        assertNotNull(response.error);
        assertNull(response.data);
    }
}

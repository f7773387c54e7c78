/*
 * Provides a throwaway quote server for tests, plus helpers that encode and decode the packets it
 * exchanges and reset the quote engine between tests. An acceptor thread takes each connection and
 * gives it its own daemon reader thread, which decodes length-prefixed frames into BasePackets.
 * The reader records each packet in requests and passes it to the test's Answer together with the
 * connection's output stream. body and reply let an Answer read the request struct and build a
 * matching framed response. settle and engineBusy poll thread stacks and loopers so that no work
 * left over from a test runs inside the next test.
 */
package app.market.network;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.hq.request.MarketInitManager;
import app.hq.request.PeriodManager;
import app.hq.request.QuoteMonitor;

import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;

/**
 * A quote server on 127.0.0.1 for tests: reads frames (4-byte big-endian length counting itself,
 * then a JCE BasePacket) from each connection and hands every request to the test's answer.
 */
public final class QuotePeer implements Closeable {

    /**
     * Called on the connection's reader thread; the next frame is not read until it returns, so an
     * answer that writes slowly holds up later requests on that connection.
     */
    public interface Answer {
        void onRequest(BasePacket request, OutputStream out) throws IOException;
    }

    /**
     * Every decoded request from every connection, in arrival order; reader threads append while
     * the test thread reads, hence the copy-on-write list.
     */
    public final List<BasePacket> requests = new CopyOnWriteArrayList<>();
    private final ServerSocket server;

    public QuotePeer(Answer answer) throws IOException {
        // Port 0 picks a free ephemeral port, which port() reports; binding to loopback keeps the
        // server off other interfaces.
        server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread reader = new Thread(() -> serve(socket, answer), "quote-peer-conn");
                    // Daemon threads do not keep the JVM alive after the tests.
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "quote-peer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void serve(Socket socket, Answer answer) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                // The length prefix counts its own 4 bytes, so the frame is sized to the whole
                // length and the body is read in after 4 unused bytes; for a prefix of 100, bytes
                // 4..99 receive the 96-byte packet.
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame, 4, frame.length - 4);
                BasePacket request = new BasePacket();
                // The decoder starts at offset 4, just past the untouched prefix slots.
                request.readFrom(new JceDecoder(frame, 4));
                requests.add(request);
                // The request is recorded before the answer runs, so requests already holds it
                // while the answer is executing.
                answer.onRequest(request, s.getOutputStream());
            }
        } catch (IOException closed) {
            // connection ended
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Each test gets a new Application, but the quote engine's singletons would outlive an earlier one. */
    public static void forgetEngine() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[]{MarketInitManager.class, PeriodManager.class, QuoteMonitor.class}) {
            // Each listed class must declare a static field named instance; nulling it makes the
            // next access build a fresh singleton.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Stops the stand-in servers, then waits out what their closed connections set off (see settle). */
    public static void stopStandIns() {
        StandInServers.stopAll();
        settle();
    }

    /**
     * When its server goes, a quote socket fails its pending requests (the quotes a screen
     * follows among them) from its own thread, and the failures reach the main looper through the
     * engine's worker loopers. Posted after the test, such a callback would run in the next test's
     * set-up, before Robolectric has an ActivityThread, and a text it lays out would fail that
     * test. So this waits until the engine's threads are parked, lets every background looper
     * hand on what is due, and runs the main looper, until nothing more comes (giving up after 5 s).
     */
    static void settle() {
        Looper main = Looper.getMainLooper();
        // Wall-clock deadline; when it passes the method returns even if work is still pending.
        long end = System.currentTimeMillis() + 5_000;
        try {
            while (System.currentTimeMillis() < end) {
                if (engineBusy()) {
                    Thread.sleep(10);
                    continue;
                }
                for (Looper looper : ShadowLooper.getAllLoopers()) {
                    // a message posted now runs after those already due there
                    CountDownLatch reached = new CountDownLatch(1);
                    // post returns false on a looper that is quitting, and the wait is skipped;
                    // otherwise the latch trips once everything queued ahead of it has been
                    // handled.
                    if (looper != main && new Handler(looper).post(reached::countDown)) {
                        reached.await(1, TimeUnit.SECONDS);
                    }
                }
                // Returns only when one full pass has found the main looper empty and no engine
                // thread running.
                if (shadowOf(main).isIdle() && !engineBusy()) {
                    return;
                }
                // Runs what the background loopers handed to the main looper, then loops, because
                // that work may start more.
                shadowOf(main).idle();
            }
        } catch (InterruptedException e) {
            // Keeps the interrupt visible to the caller after giving up.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A thread of the quote engine (or any other non-daemon thread but this one) still running;
     * one blocked reading a socket (such as a quote peer's that is still open) counts as parked.
     */
    private static boolean engineBusy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> each : Thread.getAllStackTraces().entrySet()) {
            Thread thread = each.getKey();
            StackTraceElement[] stack = each.getValue();
            // A top frame that is a native method in sun.nio.ch is taken to mean the thread is
            // blocked on socket I/O, even though its state reads RUNNABLE.
            boolean waitingForInput = stack.length > 0 && stack[0].isNativeMethod()
                    && stack[0].getClassName().startsWith("sun.nio.ch.");
            if (thread != Thread.currentThread() && thread.getState() == Thread.State.RUNNABLE && !waitingForInput
                    && (thread.getName().startsWith("UPMarket") || !thread.isDaemon())) {
                return true;
            }
        }
        return false;
    }

    /** The request struct, which the client puts at tag 1 of sBuffer. */
    public static <T extends JceStruct> T body(BasePacket request, T template) {
        // Reads the struct at tag 1 of the request's sBuffer into template, with the tag marked as
        // required.
        return new JceDecoder(request.sBuffer).readStruct(template, 1, true);
    }

    /** A framed reply to the request: return code at tag 0 and the response struct at tag 2. */
    public static byte[] reply(BasePacket request, JceStruct rsp) {
        JceEncoder payload = new JceEncoder();
        payload.writeInt(0, 0);
        payload.writeStruct(rsp, 2);
        BasePacket packet = new BasePacket();
        packet.iVersion = 1;
        // Echoing the request id, servant and function lets the client match the reply to its
        // request.
        packet.iRequestId = request.iRequestId;
        packet.sServantName = request.sServantName;
        packet.sFuncName = request.sFuncName;
        packet.sBuffer = payload.toByteArray();
        JceEncoder encoder = new JceEncoder();
        packet.writeTo(encoder);
        byte[] bytes = encoder.toByteArray();
        // Prefixes the packet with its length plus the 4 prefix bytes, the same framing that serve
        // reads; a 96-byte packet gets the prefix 100, giving a 100-byte array.
        return ByteBuffer.allocate(bytes.length + 4).putInt(bytes.length + 4).put(bytes).array();
    }

    @Override
    public void close() throws IOException {
        // Closing the server socket ends the acceptor, but connections already accepted stay open
        // until their other end closes them.
        server.close();
    }
}

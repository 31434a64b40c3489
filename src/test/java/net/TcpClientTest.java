/*
 * Tests TcpClient's delay probe against a loopback ServerSocket that a peer thread serves. The
 * peer reads probes in 8-byte chunks and answers each one after 30 ms. The outcome comes back
 * through a TcpCallback on the main looper, so Result.await idles that looper until a value
 * arrives. The tests also read static state that the probe sets: TcpClient's fail count and
 * NetInfo.tcpDelay.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import callback.TcpCallback;
import common.NetInfo;

/** N3: the TCP delay probe measures a peer that answers "OK" and reports failures by code. */
@RunWith(RobolectricTestRunner.class)
public class TcpClientTest {
    private ServerSocket server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    /** Starts a peer that answers each 8-byte probe with the given reply after 30 ms. */
    private void answerEachProbeWith(byte[] reply) throws Exception {
        // Port 0 picks a free port, and a backlog of 1 is enough for the single connection the
        // probe opens.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread peer = new Thread(() -> {
            try (Socket s = server.accept()) {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                byte[] probe = new byte[8];
                // Stops once a read returns anything but 8 bytes, including -1 when the client
                // closes the connection.
                while (in.read(probe) == 8) {
                    Thread.sleep(30);
                    out.write(reply);
                    out.flush();
                }
            } catch (Exception ignored) {
                // the client closed the connection
            }
        });
        peer.start();
    }

    @Test
    public void probeAgainstAnsweringPeerReportsAverageDelay() throws Exception {
        answerEachProbeWith(new byte[]{0x4F, 0x4B});
        Result result = new Result();

        TcpClient.connect(server.getInetAddress().getHostAddress(), server.getLocalPort(), 2, result);

        Integer delay = result.await();
        assertNotNull(delay);
        // The 30 ms reply delay sets the lower bound, and 5000 only guards against a hang.
        assertTrue("delay " + delay, delay >= 30 && delay < 5000);
        assertEquals(0, TcpClient.getFailCount());
        assertEquals(String.valueOf(delay), NetInfo.tcpDelay);
    }

    @Test
    public void peerAnsweringEveryProbeWronglyReportsErrorCode() throws Exception {
        answerEachProbeWith(new byte[]{0x4E, 0x4F});
        Result result = new Result();

        TcpClient.connect(server.getInetAddress().getHostAddress(), server.getLocalPort(), 2, result);

        // Both probes get the wrong reply, so the fail count reaches 2. The code -20004 arrives
        // through onResult, which is what await returns.
        assertEquals(Integer.valueOf(-20004), result.await());
        assertEquals(2, TcpClient.getFailCount());
    }

    @Test
    public void refusedConnectionReportsErrorCode() throws Exception {
        // Opening and then closing a socket yields a loopback port that most likely has no
        // listener, so the connection is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();
        Result result = new Result();

        TcpClient.connect(InetAddress.getLoopbackAddress().getHostAddress(), port, 1, result);

        assertEquals(Integer.valueOf(-20004), result.await());
        assertEquals("0", NetInfo.tcpDelay);
    }

    @Test
    public void countOutsideOneToFiveFailsAtOnce() {
        Result result = new Result();

        // A count of 6 is outside 1..5, and the failure is checked with no looper run, so onFailed
        // must be called synchronously.
        TcpClient.startTest(6, result);

        assertEquals(Integer.valueOf(-13011), result.failed);
        assertNull(result.delay);
    }

    private static class Result implements TcpCallback {
        Integer delay;
        Integer failed;

        @Override
        public void onResult(int delay) {
            this.delay = delay;
        }

        @Override
        public void onFailed(int code) {
            failed = code;
        }

        /** Runs the main looper, where the probe posts its result, until it arrives. */
        Integer await() throws InterruptedException {
            // Loops only while delay is null, so an onFailed call does not end it. It gives up
            // after about 5 s and returns null.
            for (int i = 0; i < 500 && delay == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return delay;
        }
    }
}

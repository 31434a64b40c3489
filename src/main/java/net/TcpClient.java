/*
 * Measures TCP round-trip delay to a configured host. startTest spawns a thread that connects,
 * sends a fixed hex payload up to count times and expects each two-byte reply to match hex 4F4B.
 * Good samples are averaged, and the average or a negative error code is posted to a main-looper
 * Handler, which stores it in NetInfo.tcpDelay and forwards it to the registered TcpCallback.
 * Socket, streams, callback, host, port, delay and failCount all live in static fields that
 * callers and the worker thread share.
 */
package net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import common.HexUtil;
import evnevik.aidl.Logger2;
import common.NetInfo;

import callback.TcpCallback;

public class TcpClient {
    public static Socket socket;
    /**
     * These defaults apply until connect overwrites them.
     */
    public static String host = "delay-test.example";
    public static int port = 9999;
    /**
     * Last average in milliseconds, written by the worker thread.
     */
    public static long delay;
    /**
     * Counts wrong replies in the current run; it is reset to 0 before sampling starts.
     */
    public static int failCount;
    public static TcpCallback callback;
    /**
     * Runs on the main thread, so onResult is called there; msg.arg1 holds an average in ms or a
     * negative error code, and NetInfo.tcpDelay gets 0 for any value that is not positive. Nothing
     * happens when no callback is set.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (TcpClient.getCallback() != null) {
                if (msg.arg1 > 0) {
                    NetInfo.tcpDelay = "" + msg.arg1;
                } else {
                    NetInfo.tcpDelay = "" + 0;
                }
                TcpClient.getCallback().onResult(msg.arg1);
            }
        }
    };

    public static OutputStream outputStream = null;
    public static InputStream inputStream = null;

    public static long measureDelay(byte[] sourceData) {
        return doMeasureDelay(sourceData);
    }

    /**
     * Returns elapsed milliseconds for one send and receive, 0 for a wrong reply (also raising
     * failCount), -20003 on a read timeout, or -20004 on any other exception. This includes a null
     * socket, so connectSocket must run first.
     */
    public static long doMeasureDelay(byte[] sourceData) {
        byte[] targetData = new byte[2];
        long start = 0;
        int length = 0;
        try {
            start = System.currentTimeMillis();
            Logger2.log("  Delay sendTCP in  " + HexUtil.toHex(sourceData), Logger2.DEBUG);
            writeBytes(outputStream, sourceData);
            // With a five-second read timeout, a silent peer makes read throw
            // SocketTimeoutException, which is reported as -20003.
            socket.setSoTimeout(5000);
            // read may return fewer than 2 bytes, or -1 at end of stream; only exactly 2 bytes
            // that match count as a good sample.
            length = inputStream.read(targetData);
            if ("4F4B".equals(HexUtil.toHex(targetData)) && length == 2) {
                // Example: sending at 1000 ms and reading at 1042 ms gives a sample of 42.
                start = System.currentTimeMillis() - start;
            } else {
                start = 0;
                failCount++;
            }
            Logger2.log("  Delay sendTCP out  " + HexUtil.toHex(targetData) + "   length " + length + "  时间  " + start, Logger2.DEBUG);
            return start;
        } catch (SocketTimeoutException e) {
            Logger2.logError(e);
            start = -20003;
            return start;
        } catch (Exception e) {
            Logger2.logError(e);
            start = -20004;
            return start;
        }
    }

    public static int connect2(String ip, int port) {
        int flag = 0;
        flag = connectSocket(ip, port);
        return flag;
    }

    public static String getHost() {
        return host;
    }

    public static TcpCallback getCallback() {
        return callback;
    }


    public static int getPort() {
        return port;
    }

    /**
     * Returns 0 on success, -20003 on a connect timeout and -20004 on any other failure; the
     * stream fields are assigned only when the connection succeeds.
     */
    public static int connectSocket(String ip, int port) {
        int flag = 0;
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), 3000);
            if (!socket.isConnected()) {
                socket.connect(new InetSocketAddress(ip, port), 2000);
            }

            socket.setSoTimeout(5000);
            // Disabling Nagle's algorithm sends the small payload at once instead of buffering it,
            // which would inflate the measured delay.
            socket.setTcpNoDelay(true);
            //建立好连接后从socket中获取输入流和输出流
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();

        } catch (SocketTimeoutException e) {
            flag = -20003;
            Logger2.logError(e);
        } catch (Exception e) {
            flag = -20004;
            Logger2.logError(e);
        }
        return flag;
    }


    public static Handler getHandler() {
        return handler;
    }

    /**
     * Does nothing when data or out is null; an IOException escapes unchecked through rethrow.
     */
    public static void writeBytes(OutputStream out, byte[] data) {
        try {
            if (data != null && out != null) {
                out.write(data, 0, data.length);
                out.flush();
            }
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    public static int setFailCount(int failCount) {
        TcpClient.failCount = failCount;
        return failCount;
    }

    /**
     * Closes input, output, then socket; the first IOException stops the rest and propagates
     * unchecked.
     */
    public static void closeSocket() {
        try {
            Logger2.log("closeTcpsocket", Logger2.DEBUG);
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /**
     * Stores host and port in the statics that the worker thread reads, then starts the test.
     */
    public static void connect(String host, int port, int count, TcpCallback callback) {
        TcpClient.host = host;
        TcpClient.port = port;
        startTest(count, callback);
    }

    public static long getDelay() {
        return delay;
    }

    public static int getFailCount() {
        return failCount;
    }

    public static void release() {
        closeSocket();
    }

    /**
     * A null callback returns silently; a count outside 1..5 reports -13011 through onFailed on
     * the calling thread, and no thread is started.
     */
    public static void startTest(int count, final TcpCallback callback) {
        Logger2.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~时延开始~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", Logger2.DEBUG);
        if (callback == null) {
            return;
        }
        TcpClient.callback = callback;
        if (count <= 0 || count > 5) {
            TcpClient.callback.onFailed(-13011);
            return;
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                long total = 0;
                String testHex = "48454C4C574F5244";
                setDelay(0);
                long delay3 = 0;
                int taken = 0;
                byte[] source = HexUtil.fromHex(testHex);

                // A failed connect posts its negative flag as the result and ends the thread
                // without sampling.
                int tcpflag = connect2(host, port);
                Logger2.log("tcpflag:" + tcpflag, Logger2.DEBUG);
                if (tcpflag < 0) {
                    Message msg = new Message();
                    msg.arg1 = tcpflag;
                    getHandler().sendMessage(msg);
                } else {
                    setFailCount(0);
                    for (int i = 0; i < count; i++) {
                        delay3 = measureDelay(source);
                        // The first negative sample is posted at once and stops sampling; if
                        // earlier good samples made total positive, an average is posted after the
                        // loop as well.
                        if (delay3 < 0) {
                            Message msg = new Message();
                            msg.arg1 = (int) delay3;
                            getHandler().sendMessage(msg);
                            break;
                        } else {
                            // Wrong replies return 0 and still reach this branch, so taken counts
                            // them too.
                            total += delay3;
                            taken++;
                        }
                    }

                    // With total 0, e.g. every reply wrong, no average is posted: -20004 is posted
                    // instead, unless a negative sample already was, so the callback always hears.
                    if (total > 0) {
                        if (getFailCount() != 0) {
                            if (getFailCount() <= count) {
                                // taken minus failCount is the number of good samples, at least 1
                                // because total is positive. Example: samples 40, 0 (wrong reply)
                                // and 50 give total 90, taken 3, failCount 1, so 90 / 2 = 45.
                                setDelay(total / (taken - getFailCount()));
                            } else {
                                setDelay(total / taken);
                            }
                        } else {
                            setDelay(total / taken);
                        }
                        Message msg = new Message();

                        // Narrowed to int to fit Message.arg1.
                        msg.arg1 = (int) getDelay();
                        getHandler().sendMessage(msg);
                        Logger2.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~时延结束~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + "总:" + total + "  -  平均:" + getDelay(), Logger2.DEBUG);
                    } else if (delay3 >= 0) {
                        Message msg = new Message();
                        msg.arg1 = -20004;
                        getHandler().sendMessage(msg);
                    }

                    try {
                        // Runs after every path that got a connection, so the streams and socket
                        // close once the results are posted.
                        release();
                    } catch (Exception e) {
                        // release() passes IOException on undeclared
                        if (!(e instanceof IOException)) {
                            throw e;
                        }
                        e.printStackTrace();
                    }
                }
            }
        });
        t.start();

    }

    public static long setDelay(long delay) {
        TcpClient.delay = delay;
        return delay;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

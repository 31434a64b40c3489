/*
 * Uploads a collect session's bytes as application/octet-stream, on the IO handler thread, to a
 * URL resolved through JalnoVelManager. Each upload makes up to retries + 1 attempts and stops at
 * the first successful response, passing its status, bytes and UTF-8 text to the callback. The
 * codes of the latest failed attempt are kept in static fields shared by all uploads. getFailCode
 * and getFailSubCode read them, and reset clears them to 0.
 */
package app.jalnovel;

import java.io.IOException;

import app.listener.ReadCallback;
import collect.ErrorCode2;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import thread.ThreadUtils;

/**
 * Runs the uploads of a collect session. An upload posts the bytes to the session URL and tries
 * again up to the given number of times; the last failure's codes are kept for the exit report.
 */
public final class FlowRunner {
    private static final FlowRunner INSTANCE = new FlowRunner();
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    /**
     * The last failure: the HTTP status of a non-success response, or the code of
     * ErrorCode2.EXCEPTION for an IOException.
     */
    private static int failCode;
    /**
     * The index, counted from 0, of the attempt that failed most recently.
     */
    private static int failSubCode;
    private final OkHttpClient client = new OkHttpClient();

    private FlowRunner() {
    }

    public static FlowRunner getInstance() {
        return INSTANCE;
    }

    public static int getFailCode() {
        return failCode;
    }

    public static int getFailSubCode() {
        return failSubCode;
    }

    /** Off the main thread; the callback is told on the IO thread. */
    public void upload(final byte[] data, final int retries, final String url, final ReadCallback callback) {
        ThreadUtils.getIoHandler().post(new Runnable() {
            @Override
            public void run() {
                // Built once and reused, so every attempt sends the same URL and body.
                Request request = new Request.Builder().url(JalnoVelManager.resolveSessionUrl(url))
                    .post(RequestBody.create(OCTET, data)).build();
                // Example: retries 2 gives attempts 0, 1 and 2. A negative count goes straight to
                // onError and leaves the codes unchanged.
                for (int attempt = 0; attempt <= retries; attempt++) {
                    // try-with-resources closes each response, including failed ones, before the
                    // next attempt starts.
                    try (Response response = client.newCall(request).execute()) {
                        if (response.isSuccessful()) {
                            ReadCallback.Result result = new ReadCallback.Result();
                            result.status = response.code();
                            // A missing body gives zero bytes and an empty text.
                            result.data = response.body() != null ? response.body().bytes() : new byte[0];
                            result.text = new String(result.data, "UTF-8");
                            callback.onSuccess(result);
                            return;
                        }
                        failCode = response.code();
                        failSubCode = attempt;
                    } catch (IOException e) {
                        failCode = ErrorCode2.EXCEPTION.code;
                        failSubCode = attempt;
                    }
                }
                // Reached only when every attempt failed. For example, a 500 followed by an
                // IOException leaves failCode at the EXCEPTION code and failSubCode at 1.
                callback.onError(ErrorCode2.UNKNOWN_ERROR);
            }
        });
    }

    public void reset() {
        failCode = 0;
        failSubCode = 0;
    }
}

/*
 * Tests FileDownloader's download in parts, using a connection factory that serves slices of the
 * 20-byte BODY and records every range it is asked for. Each test builds a downloader with two
 * threads, enqueues a DownloadRequest whose listener is a Result, and polls until either a file or
 * an error arrives. The recorded ranges show the order of requests: first 0-0, which this factory
 * answers with the whole body, then one range per part, 0-9 and 10-19. DownloadDao stores part
 * progress, so tests that share one dao, or seed it, see the parts stored earlier.
 */
package download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didichuxing.download.greendao.DownloadDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** X1: a file is downloaded in parts into the download storage and handed to the listener. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    /**
     * Twenty bytes, which two threads split into 0-9 and 10-19.
     */
    private static final byte[] BODY = "0123456789abcdefghij".getBytes(StandardCharsets.UTF_8);
    private static final String URL = "https://res.example/light.zip";

    /** The network as the test serves it: ranges of BODY, with the ranges asked for recorded. */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());

    /**
     * The test's connection factory. connect records the range and opens a stream over BODY from
     * start through end inclusive, with 0-0 taken as the whole body. For example, start 10 and end
     * 19 give from 10 and to 20, a 10-byte stream. Every response reports success, code 206 and
     * the full length of 20.
     */
    private final DoubleUtils.Factory network = (url, start, end) -> new DoubleUtils() {
        private InputStream in;

        @Override
        public void connect(boolean isHead) {
            ranges.add(start + "-" + end);
            int from = (int) start;
            // end is inclusive, so one is added to it. The pair 0-0 means the whole body, giving
            // to = 20.
            int to = start == 0 && end == 0 ? BODY.length : (int) end + 1;
            in = new ByteArrayInputStream(BODY, from, to - from);
        }

        @Override
        public void close() {
        }

        @Override
        public int getContentLength() {
            return BODY.length;
        }

        @Override
        public InputStream getInputStream() {
            return in;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public int getResponseCode() {
            return 206;
        }
    };

    /**
     * The fields are volatile because callbacks can arrive on download threads while the test
     * thread polls them.
     */
    private static class Result implements DownloadListener {
        volatile File file;
        volatile Throwable error;
        volatile int code;

        @Override
        public void onProgress(int percent) {
        }

        @Override
        public void onComplete(File file) {
            this.file = file;
        }

        @Override
        public void onError(Throwable throwable, int errorCode) {
            error = throwable;
            code = errorCode;
        }
    }

    /**
     * Every downloader the tests build uses the same recording network and two threads.
     */
    private FileDownloader downloader(Context context, DownloadDao dao) {
        return new FileDownloader.Builder().setContext(context).setDao(dao)
                .setConnectionFactory(network).setThreadSize(2).build();
    }

    /**
     * Polls up to 200 times at 20 ms, about 4 seconds in all, idling the main looper each time so
     * callbacks posted there run. It returns early once a file or an error is set, and it never
     * fails on its own.
     */
    private static void await(Result result) throws InterruptedException {
        for (int i = 0; i < 200 && result.file == null && result.error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fileIsDownloadedInTwoPartsAndHandedOver() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Result result = new Result();
        downloader(context, new DownloadDao(context)).enqueue(new DownloadRequest.Builder()
                .setUrl(URL).setMd5("md5-light").setListener(result).build());
        await(result);

        // The error's text is used as the failure message, so a failed download shows its cause.
        assertNotNull(String.valueOf(result.error), result.file);
        // The finished file is named after the md5 given in the request.
        assertEquals("md5-light", result.file.getName());
        assertArrayEquals(BODY, Files.readAllBytes(result.file.toPath()));
        // containsAll only checks that these three ranges were requested; it does not require that
        // no others were.
        assertTrue(ranges.toString(), ranges.containsAll(List.of("0-0", "0-9", "10-19")));
    }

    @Test
    public void newContentAtAFinishedUrlIsFetchedWhole() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadDao dao = new DownloadDao(context);
        Result first = new Result();
        downloader(context, dao).enqueue(new DownloadRequest.Builder()
                .setUrl(URL).setMd5("md5-v1").setListener(first).build());
        await(first);
        // Clears the first download's ranges so that only the second download's requests are
        // compared.
        ranges.clear();
        Result second = new Result();
        // Same URL and same dao, but a new md5. The exact set below shows the second download
        // requests 0-0, 0-9 and 10-19 again instead of reusing the finished parts.
        downloader(context, dao).enqueue(new DownloadRequest.Builder()
                .setUrl(URL).setMd5("md5-v2").setListener(second).build());
        await(second);

        assertNotNull(String.valueOf(second.error), second.file);
        assertEquals("md5-v2", second.file.getName());
        assertArrayEquals(BODY, Files.readAllBytes(second.file.toPath()));
        assertEquals(new java.util.HashSet<>(List.of("0-0", "0-9", "10-19")), new java.util.HashSet<>(ranges));
    }

    @Test
    public void storedPartsResumeOneByteBeforeTheirProgress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadDao dao = new DownloadDao(context);
        // Seeds two stored parts for URL as if an earlier run had stopped: the part covering 0-9
        // has progress 4, and the part covering 10-19 has none.
        DownloadInfo first = DownloadInfo.create(URL, 0, 9, 0, BODY.length);
        first.progress = 4;
        dao.insert(first);
        DownloadInfo second = DownloadInfo.create(URL, 10, 19, 1, BODY.length);
        dao.insert(second);
        Result result = new Result();
        downloader(context, dao).enqueue(new DownloadRequest.Builder()
                .setUrl(URL).setMd5("md5-resume").setListener(result).build());
        await(result);

        // With stored parts there is no 0-0 request. The first part resumes one byte before its
        // progress, 4 - 1 = 3, giving 3-9, and the untouched part requests 10-19.
        assertEquals(new java.util.HashSet<>(List.of("3-9", "10-19")), new java.util.HashSet<>(ranges));
        assertNotNull(String.valueOf(result.error), result.file);
    }

    @Test
    public void twoDownloadsEnqueuedTogetherEachReachTheirOwnListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CountDownLatch bothQueued = new CountDownLatch(1);
        // Blocks every connection for up to 5 seconds until both requests are enqueued. The two
        // downloads then run at the same time, and each must still reach its own listener.
        DoubleUtils.Factory held = (url, start, end) -> {
            try {
                bothQueued.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return network.create(url, start, end);
        };
        FileDownloader downloader = new FileDownloader.Builder().setContext(context)
                .setDao(new DownloadDao(context)).setConnectionFactory(held).setThreadSize(2).build();
        Result first = new Result();
        Result second = new Result();
        downloader.enqueue(new DownloadRequest.Builder()
                .setUrl(URL).setMd5("md5-first").setListener(first).build());
        downloader.enqueue(new DownloadRequest.Builder()
                .setUrl("https://res.example/sign.zip").setMd5("md5-second").setListener(second).build());
        // Releases the held connections, but only after both enqueue calls have returned.
        bothQueued.countDown();
        await(first);
        await(second);

        assertNotNull(String.valueOf(first.error), first.file);
        assertEquals("md5-first", first.file.getName());
        assertNotNull(String.valueOf(second.error), second.file);
        assertEquals("md5-second", second.file.getName());
    }

    @Test
    public void noNetworkFailsAtOnceWithCodeOne() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the download fails at once: code is read without waiting,
        // and no range was ever requested.
        shadowOf(cm).setActiveNetworkInfo(null);
        Result result = new Result();
        downloader(context, new DownloadDao(context)).enqueue(new DownloadRequest.Builder()
                .setUrl(URL).setMd5("md5-offline").setListener(result).build());

        assertEquals(1, result.code);
        assertTrue(ranges.isEmpty());
    }
}

package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * 多线程下载的进度汇总：各分段共用一个，全部完成后交出文件，出错只回调一次
 */
public class ProgressCallback {
    private final DownloadRequest request;
    private final int parts;
    private final long total;
    private final Storage storage;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long written;
    private int finishedParts;
    private long lastProgressAt;
    private boolean failed;

    public ProgressCallback(DownloadRequest request, int parts, long total, Storage storage) {
        this.request = request;
        this.parts = parts;
        this.total = total;
        this.storage = storage;
    }

    /** Bytes that a part has just written; progress is posted at most once per progress interval. */
    public synchronized void onProgress(long bytes) {
        written += bytes;
        long now = System.currentTimeMillis();
        if (total > 0 && now - lastProgressAt >= request.getProgressInterval()) {
            lastProgressAt = now;
            final int percent = (int) Math.min(100, written * 100 / total);
            handler.post(() -> request.getListener().onProgress(percent));
        }
    }

    public synchronized void onPartComplete() {
        finishedParts++;
        if (finishedParts < parts || failed) {
            return;
        }
        try {
            final File file = storage.finish(request.getMd5());
            handler.post(() -> request.getListener().onComplete(file));
        } catch (IOException e) {
            onPartError(e, 4);
        }
    }

    public synchronized void onPartError(final Throwable throwable, final int errorCode) {
        if (failed) {
            return;
        }
        failed = true;
        handler.post(() -> request.getListener().onError(throwable, errorCode));
    }
}

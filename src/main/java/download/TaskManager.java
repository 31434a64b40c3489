package download;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 分段下载任务的线程池：每段按区间请求，写入文件对应位置，并把进度存入dao以便续传
 */
public class TaskManager {
    private static final int BUFFER_SIZE = 8 * 1024;
    private final int threadSize;
    private final DoubleUtils.Factory connectionFactory;
    private final DownloadInfoDao dao;
    private final Set<DownloadRequest> running = ConcurrentHashMap.newKeySet();
    private ExecutorService executor;

    public TaskManager(int threadSize, DoubleUtils.Factory connectionFactory, DownloadInfoDao dao, Context context) {
        this.threadSize = threadSize;
        this.connectionFactory = connectionFactory;
        this.dao = dao;
    }

    public synchronized void start() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadSize);
        }
    }

    /** Whether a part of a download of the same url is still running. */
    public boolean exists(DownloadRequest request) {
        for (DownloadRequest part : running) {
            if (part.getUrl().equals(request.getUrl())) {
                return true;
            }
        }
        return false;
    }

    public void enqueue(final DownloadRequest part) {
        running.add(part);
        executor.execute(() -> {
            try {
                run(part);
            } finally {
                running.remove(part);
            }
        });
    }

    private void run(DownloadRequest part) {
        DownloadInfo info = part.getDownloadInfo();
        if (info.downloadId == null) {
            dao.insert(info);
        }
        DoubleUtils connection = connectionFactory.create(part.getUrl(), part.getStartPosition(), part.getEndPosition());
        try (RandomAccessFile out = new RandomAccessFile(part.getFile(), "rw")) {
            connection.connect(false);
            if (!connection.isSuccessful()) {
                part.getCallback().onPartError(new IOException("http " + connection.getResponseCode()), 2);
                return;
            }
            out.seek(part.getStartPosition());
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (part.isCancelled()) {
                    return;
                }
                out.write(buffer, 0, read);
                info.progress += read;
                dao.update(info);
                part.getCallback().onProgress(read);
            }
            // A finished part's row goes, so a later download of the url starts afresh.
            dao.delete(info);
            part.getCallback().onPartComplete();
        } catch (IOException e) {
            part.getCallback().onPartError(e, 3);
        } finally {
            connection.close();
        }
    }

    public void cancelAll() {
        for (DownloadRequest part : running) {
            part.cancel();
        }
    }

    public synchronized void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}

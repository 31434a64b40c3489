/*
 * A started service that runs downloads one after another on a single worker thread and reports
 * only through local broadcasts. onStartCommand queues add_task on the worker; for the url the
 * worker is busy with, it stores the stop or delete in endRequest. download reads that flag
 * between buffer reads and ends with the matching broadcast. The url-to-file record in its own
 * settings file is written when a download begins and removed on delete.
 */
package com.peltelin.driver.util.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads one file at a time for {@link DownloadManager}: "add_task" fetches the url into the
 * folder of its {@link DownloadParam} (resuming a partial file), "stop_task" stops it keeping the
 * file, "del_task" stops it and deletes file and record. Progress and the end of each task are
 * broadcast locally as "download_progress_action" with msg_type 1 progress, 2 done, 3 stopped,
 * 4 error, 5 deleted.
 */
public class DownloadService extends Service {
    /**
     * Maps each url to the absolute path of its file; the static helpers read and clear it without
     * a running service.
     */
    private static final String PREFS = "download_service_tasks";
    private static final int BUFFER = 8192;

    /**
     * One thread, so add_task requests run strictly in arrival order and a new one waits for the
     * current download to end.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Both are written by the worker and by onStartCommand on the main thread, hence volatile;
     * runningUrl is null between downloads.
     */
    private volatile String runningUrl;
    private volatile String endRequest;

    public enum DownloadState {
        IDLE, RUNNING, STOP, DELETE
    }

    /** Hears the broadcasts of this service. */
    public abstract static class ProgressReceiver extends BroadcastReceiver {
    }

    /** The file that a url was (or is being) downloaded to, or null. */
    public static String getFilePath(Context context, String url) {
        // The record is written as a download starts, so a path does not mean the file is complete
        // or even exists.
        return prefs(context).getString(url, null);
    }

    /** Forgets the record of a url. */
    public static void deleteTask(Context context, String url) {
        prefs(context).edit().remove(url).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without a down_param is ignored, and START_NOT_STICKY keeps the
        // system from restarting the service with a null intent after a kill.
        DownloadParam param = intent == null ? null : (DownloadParam) intent.getSerializableExtra("down_param");
        if (param == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        if ("add_task".equals(action)) {
            worker.execute(() -> {
                // Set when the task starts on the worker, not when it is queued, so a stop or
                // delete for a queued url does not reach it.
                runningUrl = param.getUrl();
                endRequest = null;
                download(param);
            });
        } else if (param.getUrl().equals(runningUrl)) {
            // Only flags the running download; the worker notices after its next read and sends
            // the end broadcast itself.
            endRequest = action;
        } else if ("del_task".equals(action)) {
            // A delete for an idle url removes file and record at once; a stop for it does
            // nothing.
            delete(param.getUrl());
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdownNow();
        super.onDestroy();
    }

    private void download(DownloadParam param) {
        String url = param.getUrl();
        File file = new File(param.getPath(), fileName(url));
        // Saved before connecting, so even a failed download leaves a record.
        prefs(this).edit().putString(url, file.getAbsolutePath()).apply();
        HttpURLConnection connection = null;
        try {
            File folder = file.getParentFile();
            // A folder that cannot be made ends as an error broadcast, msg_type 4.
            if (folder != null && !folder.exists() && !folder.mkdirs()) {
                throw new IOException("cannot make " + folder);
            }
            long done = file.length();
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) {
                // A missing file has length 0 and sends no Range; a 1000-byte partial file asks
                // for bytes=1000-.
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            // Any other status, including 416 for a range the server cannot serve, ends as an
            // error.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("http " + code);
            }
            // A 200 carries the whole file, so the count restarts at 0 and the file is overwritten
            // instead of appended to.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            // Example: 1000 bytes kept and a 206 of 4000 give a total of 5000; an unknown length
            // gives -1.
            long total = length < 0 ? -1 : done + length;
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[BUFFER];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after a read but before writing, so the last chunk is dropped and
                    // the file ends at a whole write, ready to resume.
                    if (endRequest != null) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // One progress broadcast per read, each read at most 8192 bytes.
                    send(new Intent().putExtra("msg_type", 1).putExtra("down_url", url)
                            .putExtra("task_progress", done).putExtra("task_total", total));
                }
            }
            // No end request means the stream ran out, which counts as done.
            if ("del_task".equals(endRequest)) {
                delete(url);
            } else if ("stop_task".equals(endRequest)) {
                send(new Intent().putExtra("msg_type", 3).putExtra("down_url", url));
            } else {
                send(new Intent().putExtra("msg_type", 2).putExtra("down_url", url));
            }
        } catch (IOException e) {
            // err_msg is never null: an exception without a message sends the text "null".
            send(new Intent().putExtra("msg_type", 4).putExtra("down_url", url).putExtra("err_msg", String.valueOf(e.getMessage())));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Cleared even on error, so later stop or delete actions for this url take the idle
            // branches.
            runningUrl = null;
        }
    }

    private void delete(String url) {
        String path = getFilePath(this, url);
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
        deleteTask(this, url);
        send(new Intent().putExtra("msg_type", 5).putExtra("down_url", url));
    }

    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // Example: a url ending in /a/b.apk saves as b.apk; a url whose path has no segment uses
        // its hash code, which may be negative.
        return TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent.setAction("download_progress_action"));
    }
}

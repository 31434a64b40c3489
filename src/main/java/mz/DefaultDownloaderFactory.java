/*
 * Factory that builds Downloader instances, each wrapping its own FileDownloader set up with the
 * factory's context and a new DownloadDao. Every Downloader method passes straight through to that
 * FileDownloader.
 */
package mz;

import android.content.Context;

import com.didichuxing.download.greendao.DownloadDao;

import java.io.File;

import download.DownloadRequest;
import download.FileDownloader;

public class DefaultDownloaderFactory implements DownloaderFactory {
    public Context context;

    public DefaultDownloaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public Downloader create() {
        // Each call builds a new downloader with its own FileDownloader, so release or cancel on
        // one affects only that instance.
        return new DefaultDownloader(context);
    }

    public class DefaultDownloader implements Downloader {

        public FileDownloader fileDownloader;

        public DefaultDownloader(Context context) {
            // The DAO is created per downloader from the same context that is given to the
            // builder.
            fileDownloader = new FileDownloader.Builder()
                    .setContext(context)
                    .setDao(new DownloadDao(context))
                    .build();
        }

        @Override
        public void release() {
            fileDownloader.release();
        }

        @Override
        public void cancel() {
            fileDownloader.cancel();
        }

        @Override
        public File getCacheFile(String url) {
            return fileDownloader.getCacheFile(url);
        }

        @Override
        public void enqueue(DownloadRequest request) {
            fileDownloader.enqueue(request);
        }
    }
}

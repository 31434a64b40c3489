/*
 * Downloads a file in byte ranges across several tasks and reports the result to the request's
 * listener. enqueue checks the network, duplicate requests and a finished cached file, creates the
 * target file, then runs download on a single-thread executor. download either starts fresh or
 * resumes from DownloadInfo rows saved in the dao; a fresh start makes a HEAD request for the
 * length, checks free space and splits the file into threadSize ranges. Each part becomes a copied
 * DownloadRequest, handed to TaskManager, and all parts share one ProgressCallback. The request
 * and progressCallback fields are reset by each enqueue, so they describe only the latest job.
 */
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import mz.Downloader;
import mz.FileUtils;
import com.didichuxing.download.greendao.DownloadDao;
import z40.Logger2;

/**
 * 文件下载器，支持多线程下载
 */

public class FileDownloader implements Downloader{
    public static final String LOG_TAG = "UpgradeSDK_FileManager";
    public DoubleUtils.Factory connectionFactory;
    public Executor executor;
    public Context context;
    public int threadSize;
    public DownloadRequest request;
    public ProgressCallback progressCallback;
    public DownloadDao dao;
    public TaskManager taskManager;
    public Storage storage;
    /**
     * Main-looper handler, so errors sent through postError reach the listener on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public FileDownloader(Builder builder) {
        // One thread runs download(), so the HEAD request and dao reads happen off the caller's
        // thread, one job at a time.
        executor = Executors.newSingleThreadExecutor();
        connectionFactory = Builder.getConnectionFactory(builder);
        context = Builder.getContext(builder);
        threadSize = Builder.getThreadSize(builder);
        dao = Builder.getDao(builder);
        storage = Builder.getStorage(builder);
        // TaskManager is started here so it is ready before the first enqueue; release() is the
        // matching shutdown.
        taskManager = new TaskManager(threadSize,connectionFactory,dao,context);
        taskManager.start();
    }

    @Override
    public void release(){
        // Cancels all tasks first, then shuts the manager down; cancel() below does only the first
        // step.
        taskManager.cancelAll();
        taskManager.shutdown();
    }

    public final void downloadAsync(final DownloadRequest request,final File downloadFile){
        long size = 0;
        try {
            // An IOException from the HEAD request ends the job with code 1, and too little space
            // ends it with code 5. Both are posted to the main thread.
            size = fetchContentLength(request);
            if(!storage.hasEnoughSpace(size)){
                postError(request,new IOException("not enough space."),5);
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            postError(request,e,1);
            return;
        }
        // A length of -1 means the server gave no usable length, so the file cannot be split into
        // ranges.
        if(size==-1){
            postError(request,new IllegalArgumentException("content length 返回-1"),1);
            Logger2.log(LOG_TAG,"content length 返回-1");
            return;
        }
        Logger2.log(LOG_TAG,"总长度:"+ FileUtils.formatSize(size));
        splitDownload(request,size,downloadFile);
    }

    public final void splitDownload(DownloadRequest request, long size,File downloadFile) {
        DownloadRequest subRequest = null;
        // Worked example: size 10 and threadSize 3 give avgSize 3 and ranges 0-2, 3-5 and 6-9. The
        // last part takes the remainder left by integer division.
        long avgSize = size/threadSize;
        Logger2.log(LOG_TAG,"平均长度:"+FileUtils.formatSize(avgSize));
        for (int i = 0; i < threadSize; i++) {
            subRequest = request.copy();
            long start = avgSize*i;
            long end;
            if(i!=threadSize-1){
                end = avgSize*(i+1)-1;
            }else{
                end = size - 1;
            }
            DownloadInfo info = DownloadInfo.create(request.getUrl(),start,end,i,size);
            subRequest.setDownloadInfo(info);
            subRequest.setFile(downloadFile);
            // Only the first part creates the ProgressCallback. Every part shares it, so it sees
            // threadSize parts and the whole size.
            if(i==0){
                progressCallback = new ProgressCallback(subRequest,threadSize,size,storage);
            }
            subRequest.setStartPosition(start);
            subRequest.setEndPosition(end);
            subRequest.setCallback(progressCallback);
            taskManager.enqueue(subRequest);
        }
    }

    public final void notifyCompleted(){
        // Uses the request field, so it reports on the job most recently passed to enqueue.
        File file = storage.getFile(request.getMd5());
        request.getListener().onComplete(file);
    }

    @Override
    public void cancel(){
        taskManager.cancelAll();
    }

    /**
     * Relies on the request field set by enqueue; before any enqueue that field is null.
     */
    public final void postError(final Throwable throwable,final int errorCode){
        postError(request,throwable,errorCode);
    }

    private void postError(final DownloadRequest request,final Throwable throwable,final int errorCode){
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.getListener().onError(throwable,errorCode);
            }
        });
    }

    public final void download(DownloadRequest request,File downloadFile){
        // Saved DownloadInfo rows for this URL decide the path: none or an empty list starts over,
        // otherwise the saved ranges are resumed.
        List<DownloadInfo> downloadInfos = dao.get(request.getUrl());
        if(downloadInfos==null||downloadInfos.size()<=0){
            downloadAsync(request,downloadFile);
        }else{
            resumeDownload(request,downloadFile);
        }
    }

    @Override
    public File getCacheFile(String md5){
        // A null or empty md5 returns null without touching storage.
        if(TextUtils.isEmpty(md5)){
            return null;
        }
        return storage.getFile(md5);
    }

    public final long fetchContentLength(DownloadRequest request) throws IOException {
        // A 0,0 range sends no Range header, and connect(true) makes this a HEAD request, so only
        // the full length is read.
        DoubleUtils connection = connectionFactory.create(request.getUrl(),0,0);
        connection.connect(true);
        return connection.getContentLength();
    }

    public final void resumeDownload(DownloadRequest request,File downloadFile){
        List<DownloadInfo> downloadInfos = dao.get(request.getUrl());
        // The list is read again here. A null result goes straight to the listener with code 10 on
        // this executor thread, not through the main-thread handler.
        if(downloadInfos==null){//读文件失败了
            request.getListener().onError(new IOException("read cache file failed"),10);
            return;
        }
        // Cleared so the first saved part builds a new callback, which all resumed parts then
        // share.
        progressCallback = null;
        for (DownloadInfo info : downloadInfos) {
            DownloadRequest subRequest = request.copy();
            subRequest.setDownloadInfo(info);
            // Resumes one byte back and lowers the saved progress to match. Start 1000 with
            // progress 500 resumes at offset 1499 with progress 499, so the last counted byte is
            // fetched again; zero progress resumes at start.
            subRequest.setStartPosition(info.start + (info.progress> 0? info.progress - 1:0));
            info.progress = info.progress > 0? info.progress - 1:0;
            subRequest.setEndPosition(info.end);
            subRequest.setFile(downloadFile);
            Logger2.log(LOG_TAG,"线程 "+info.threadId+" 已经下载了 "+FileUtils.formatSize(info.progress));
            if(progressCallback==null){
                // The part count comes from the saved list, and the total size from the first
                // row's fileSize.
                progressCallback = new ProgressCallback(subRequest,downloadInfos.size(),info.fileSize,storage);
            }
            subRequest.setCallback(progressCallback);
            taskManager.enqueue(subRequest);
        }
    }

    @Override
    public void enqueue(final DownloadRequest request){
        // These checks run on the caller's thread and report straight to the listener, not through
        // the handler.
        if(!FileUtils.isNetworkAvailable(context)){
            request.getListener().onError(new IOException("net work not available"),1);
            Logger2.log(LOG_TAG,"当前网络不可用");
            return;
        }
        // A request that already exists is dropped with only a log line and no listener call.
        if(taskManager.exists(request)){
            Logger2.log(LOG_TAG,"下载任务已经存在了");
            return;
        }
        // Reset before the new job so a callback from an earlier job is not reused.
        progressCallback = null;
        this.request = request;
        File cacheFile = storage.findFile(request.getMd5());
        // A file already stored under this md5 counts as finished: onComplete is called and
        // nothing is downloaded.
        if(cacheFile!=null && cacheFile.exists()){
            //下载完成了
            Logger2.log(LOG_TAG,"已经下载完成了");
            notifyCompleted();
            return;
        }
        File downloadFile = null;
        try {
            // If external storage is not available, the shared StorageFactory is prepared with the
            // context before the file is created. A creation failure is reported with code 4.
            boolean init = storage.isExternalStorageAvailable();
            if(!init){
                StorageFactory factory = StorageFactory.getInstance();
                factory.prepare(context);
            }
            downloadFile = storage.createFile(request.getMd5());
        } catch (IOException e) {
            e.printStackTrace();
            request.getListener().onError(e,4);
            return;
        }
        final File finalDownloadFile = downloadFile;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(request, finalDownloadFile);
            }
        });

    }

    public static class Builder{
        public DoubleUtils.Factory connectionFactory;
        public Context context;
        public int threadSize;
        public DownloadDao dao;
        public Storage storage;

        public static final int DEFAULT_THREAD_SIZE = 1;

        public Builder setConnectionFactory(DoubleUtils.Factory connectionFactory) {
            this.connectionFactory = connectionFactory;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStorage(Storage storage) {
            this.storage = storage;
            return this;
        }

        public Builder setDao(DownloadDao dao) {
            this.dao = dao;
            return this;
        }

        public Builder setThreadSize(int threadSize) {
            this.threadSize = threadSize;
            return this;
        }

        /**
         * context and dao are required and throw NullPointerException if missing. A missing
         * factory, zero threadSize and missing storage fall back to HttpRangeConnection.Factory, 1
         * and StorageFactory.getInstance().
         */
        public FileDownloader build() {
            if(context==null){
                throw new NullPointerException("context must be not null");
            }
            if(dao==null){
                throw new NullPointerException("downloadDao must be not null");
            }
            if(connectionFactory==null){
                connectionFactory = new HttpRangeConnection.Factory();
            }
            if(threadSize==0){
                threadSize = DEFAULT_THREAD_SIZE;
            }
            if(storage==null){
                storage = StorageFactory.getInstance();
            }
            return new FileDownloader(this);
        }

        public static Storage getStorage(Builder builder) {
            return builder.storage;
        }

        public static DownloadDao getDao(Builder builder) {
            return builder.dao;
        }

        public static DoubleUtils.Factory getConnectionFactory(Builder builder) {
            return builder.connectionFactory;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getThreadSize(Builder builder) {
            return builder.threadSize;
        }
    }
}

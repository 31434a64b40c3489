package download;

import java.io.File;

/**
 * 下载结果回调，均在主线程回调
 */
public interface DownloadListener {

    void onProgress(int percent);

    void onComplete(File file);

    void onError(Throwable throwable, int errorCode);
}

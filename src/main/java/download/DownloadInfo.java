/*
 * Holds one thread's share of a download as an inclusive byte range, together with the url, the
 * thread id and the whole file size. The create method fills these fields and derives size from
 * them, and it leaves progress and downloadId at their defaults.
 */
package download;

public class DownloadInfo {
    public Long downloadId;
    public String url;
    public long start;
    public long end;
    public long progress;
    public long fileSize;
    public long size;
    public int threadId;

    public static DownloadInfo create(String url, long start, long end, int threadId, long fileSize) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.url = url;
        downloadInfo.start = start;
        downloadInfo.end = end;
        // Both ends of the range count, so start 0 and end 99 give a size of 100.
        downloadInfo.size = end - start + 1;
        downloadInfo.threadId = threadId;
        downloadInfo.fileSize = fileSize;
        return downloadInfo;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                " , threadId= " + threadId +
                ", url= '" + url + '\'' +
                ", start= " + start +
                ", end= " + end +
                ", progress= " + progress +
                ", fileSize= " + fileSize +
                ", size= " + size +
                " }";
    }
}

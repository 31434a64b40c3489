/*
 * Database row for one download thread's share of a file: the URL, the thread's id, its start and
 * end offsets, how much it had already downloaded, the whole file's size and the task's size. Each
 * column is a public field with a plain getter and setter and no checks, so any value, including
 * negative offsets or a null URL, is stored as given.
 */
package downloaddb;

public class DownloadDbInfo {

    /**
     * Boxed so the row can carry no id at all; getId returns null until one is set.
     */
    public Long id;

    //线程ID
    public int threadId;
    //下载的URL
    public String url;
    //线程起点
    public long start;
    //线程终点
    public long end;
    //下载进度,表示线程之前已下载了多少
    public long progress;
    //文件总大小
    public long fileSize;
    //下载任务的大小
    public long size;

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public long getStart() {
        return start;
    }

    public long getProgress() {
        return progress;
    }

    public long getEnd() {
        return end;
    }

    public long getSize() {
        return size;
    }

    public int getThreadId() {
        return threadId;
    }

    /**
     * Fills every column in declaration order, id first; callers must pass the eight values in
     * that order because several share the long type and are easy to swap.
     */
    public DownloadDbInfo(Long id, int threadId, String url, long start, long end, long progress, long fileSize, long size) {
        this.id = id;
        this.threadId = threadId;
        this.url = url;
        this.start = start;
        this.end = end;
        this.progress = progress;
        this.fileSize = fileSize;
        this.size = size;
    }

    /**
     * Leaves every primitive column at zero and url and id null, to be filled through the setters.
     */
    public DownloadDbInfo() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getUrl() {
        return url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * The text leaves out id and size, so two rows differing only there print the same.
     */
    @Override
    public String toString() {
        return "DownloadDbInfo{" +
                "threadId=" + threadId +
                ", url='" + url + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", progress=" + progress +
                ", fileSize=" + fileSize +
                '}';
    }
}

/*
 * Storage contract for DownloadInfo records: lookup by url, then insert, update and delete of
 * single records.
 */
package download;

import java.util.List;

public interface DownloadInfoDao {
    List<DownloadInfo> get(String url);

    public void insert(DownloadInfo downloadInfo);

    public void update(DownloadInfo downloadInfo);

    public void delete(DownloadInfo downloadInfo);
}

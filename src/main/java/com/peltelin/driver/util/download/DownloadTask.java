/*
 * A plain mutable pair; a new task has no param and starts IDLE.
 */
package com.peltelin.driver.util.download;

/** One download that the manager keeps: what to fetch and where it stands. */
public class DownloadTask {
    public DownloadParam param;
    public DownloadService.DownloadState state = DownloadService.DownloadState.IDLE;
}

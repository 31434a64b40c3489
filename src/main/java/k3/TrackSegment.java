/*
 * Holds one stretch of a track as plain mutable data: the raw points, a second point array for
 * their smoothed form, the start and end times, and where each point sits in the original point
 * set. Every field is public and also has a setter and getter that only store or return the
 * reference, with no copying or checks.
 */
package k3;

import com.didi.map.outer.model.LatLng;

public class TrackSegment {

    /**
     * 点集
     */
    public LatLng[] points = null;

    /**
     * 平滑后的点集
     */
    public LatLng[] smoothPoints = null;

    /**
     * 开始时间
     */
    public long startTime = 0;

    /**
     * 结束时间
     */
    public long endTime = 0;

    /**
     * 点在原始点集中的位置
     */
    public int[] indices = null;

    /**
     * Times are plain long values with no unit or order check, so nothing stops endTime from being
     * set earlier than startTime.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public LatLng[] getPoints() {
        return points;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setSmoothPoints(LatLng[] smoothPoints) {
        this.smoothPoints = smoothPoints;
    }

    public void setPoints(LatLng[] points) {
        this.points = points;
    }

    public LatLng[] getSmoothPoints() {
        return this.smoothPoints;
    }

    public void setIndices(int[] indices) {
        this.indices = indices;
    }

    public int[] getIndices() {
        return this.indices;
    }
}

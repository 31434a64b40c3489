/*
 * Keeps a run of recent network positions that lie near each other. add reduces a response to its
 * highest-confidence point, then starts a new run, extends the current one or rejects the point,
 * based on the time since the last accepted point and its distance to the buffered points. clear
 * empties the queue and resets the timestamp.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.EvilTransform;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

class LocBuffer implements ILocBuffer {

    public Queue<LonLat> buffer = new LinkedList<>();//定位点缓存
    public long lastUpdateTime = 0;//上次更新缓存的时间。 System.currentTimeMillis
    public final long maxAgeMillis = 60 * 1000;//多少毫秒过期
    public final long maxDistanceMeters = 10 * 1000;//过滤多大距离的定位点（米）
    public final int maxSize =  10; //缓存有效定位最大数量

    // 新的定位lon,lat，如果与缓存中所有定位都靠的比较近且不超时则缓存起来，否则重新开始
    // 如果新定位离所有缓存定位都太远，则丢弃该定位

    @Override
    public boolean add(LocationServiceResponse response) {

        // Null or empty responses are rejected before toLonLat, which needs at least one entry.
        if(response == null || response.locations.size() <= 0){

            return false;
        }
        // 0 取传入定位中confidence最大的点

        LonLat nl = toLonLat(response);

        // 1 数组为空则作为第一个点并返回

        if(buffer.size() <= 0){

            lastUpdateTime = System.currentTimeMillis();

            buffer.add(nl);
            return true;
        }


        long currentTime = System.currentTimeMillis();
        long td = 0;

        // 2 数组非空则先判断时间，过期了则清除全部重新写入

        td = currentTime - lastUpdateTime;
        // Age counts from the last accepted point, so once 60 s pass without one, any new point
        // restarts the run.
        if( td > maxAgeMillis ){ // 过期则清空

            buffer.clear();
            buffer.add(nl);

            lastUpdateTime = currentTime;
            return true;
        }


        // 3. 判断新定位点与现有点的隔的远近：都不远则添加，全部过远则丢弃，否则清空后重新写入

        int countFar = 0;

        double md = 0.0;
        for (LonLat ll : buffer) {

            md = EvilTransform.calculateDistance(nl.lat, nl.lon, ll.lat, ll.lon);

            // Example: with three buffered points, a new point 12 km from one and 2 km from the
            // others gives countFar 1, so the run restarts; 12 km from all three gives 3 and the
            // point is rejected.
            if ( md > maxDistanceMeters ) {

                countFar++;
            }
        }

        if(countFar <= 0){

            addLocation(nl);

            lastUpdateTime = currentTime;
            return true;

        } else if(countFar == buffer.size()) {

            // A rejected point leaves lastUpdateTime unchanged, so the run can still expire.
            return false;

        } else {

            buffer.clear();
            buffer.add(nl);

            lastUpdateTime = currentTime;

            return true;
        }
    }

    @Override
    public void clear() {
        buffer.clear();
        lastUpdateTime = 0;
    }

    /**
     * Drops the oldest point when the buffer already holds maxSize points, so it never exceeds 10.
     */
    public final void addLocation(LonLat ll) {

        if( buffer.size() >= maxSize){

            buffer.poll();
        }
        buffer.add(ll);
    }

    /**
     * Ties keep the earliest entry, since only a strictly higher confidence replaces the pick; GCJ
     * coordinates are used.
     */
    public final LonLat toLonLat(LocationServiceResponse response) {

        List<location_info_t> locs = response.locations;

        location_info_t tmp = locs.get(0);
        for(int i = 1; i < locs.size(); i++){

            if(locs.get(i).confidence > tmp.confidence){

                tmp = locs.get(i);
            }
        }

        return new LonLat(tmp.lon_gcj, tmp.lat_gcj);
    }

    public class LonLat{
        public double lon;
        public double lat;

        public LonLat(double lon, double lat){
            this.lon = lon;
            this.lat = lat;
        }
    }
}

/*
 * Replays a recorded GPS/IMU trace into SecurityTracker. The trace is read from the app asset
 * "mockData.txt" and parsed into CC_GPSIMU_DATA. It starts as one absolute base sample followed by
 * delta-encoded entries, which convert expands into absolute SensorsData and Location lists.
 * start3 restarts the tracker and queues a loader task on a three-thread pool; that task queues
 * two replay loops that feed sensors and locations in parallel, each paced by the recorded
 * timestamps. All tasks share the volatile isStoped flag: start3 clears it and stopReplay sets it,
 * and each loop checks it once per sample.
 */
package p40;

import android.content.Context;

import com.didichuxing.tracklib.SecurityTracker;
import com.didichuxing.tracklib.model.CCGPSIMU.CC_GPSIMU_DATA;
import com.didichuxing.tracklib.model.CCGPSIMU.CC_GPS_DATA;
import com.didichuxing.tracklib.model.CCGPSIMU.CC_IMU_DATA;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.SensorsData;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 移动轨迹回放器， 用于模拟SecurityTracker的数据输入
 */

public class GpsReplayer {

    /**
     * Holds the singleton. The JVM initializes this nested class on first access, so INSTANCE is
     * created lazily and exactly once.
     */
    public static final class Holder {
        public static final GpsReplayer INSTANCE = new GpsReplayer();

        public static GpsReplayer get() {
            return INSTANCE;
        }
    }

    public static GpsReplayer getInstance() {
        return Holder.get();
    }

    /**
     * Volatile so the replay threads see the write made by stopReplay. It starts true, and start3
     * must clear it before any replay loop runs, or the loops would return at once.
     */
    public volatile boolean isStoped = true;

    /**
     * Fixed at three threads with an unbounded queue. One run of start3 can use all three at once:
     * one to load and two to replay. Tasks beyond that wait in the queue instead of being
     * rejected.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(
            3,
            3,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {
                // Counts from 1, so threads are named track-mock-thread#1, #2, and so on.
                public final AtomicInteger threadCounter = new AtomicInteger(1);
                public String threadNamePrefix = "track-mock-thread";
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, threadNamePrefix + "#" + threadCounter.getAndIncrement());
                    // Priority 3 is below Thread.NORM_PRIORITY (5), so replay threads yield to
                    // normal work.
                    t.setPriority(3);
                    return t;
                }
            });

    public GpsReplayer() {
    }

    /**
     * Returns at once; loading happens in the background. The tracker is stopped and then started
     * again so replay begins from a fresh session. If loading returns null, nothing is replayed,
     * but isStoped stays false and the tracker stays started.
     */
    public void start3(final Context context) {
        isStoped = false;
        SecurityTracker.getInstance().stop();
        SecurityTracker.getInstance().start(2, false);
        //load data in background

         executor.submit(new Runnable() {
            @Override
            public void run() {
                CC_GPSIMU_DATA gpsimuData = loadMockData(context);
                if (gpsimuData != null) {
                    // The two streams run on separate threads, so sensor and GPS samples are each
                    // timed against the wall clock independently of one another.
                    final Pair<List<SensorsData>, List<Location>> pair = convert(gpsimuData);
                    //send sensor data in background
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            replaySensorData(pair.first);
                        }
                    });
                    //send gps data in background
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            replayGpsLocations(pair.second);
                        }
                    });
                }
            }
        });
    }

    /**
     * Expands the trace into absolute samples. The base record supplies the first sample, and each
     * list entry adds a difference to the previous sample. Acceleration and gyro values are
     * divided by 1000, magnetometer values by 10, latitude and longitude by 1000, and speed by
     * 100. Example: a base acc X of 9810 gives 9.81, and a following diff of -10 gives 9.80. Each
     * returned list holds the base plus one sample per entry.
     */
    public Pair<List<SensorsData>, List<Location>> convert(CC_GPSIMU_DATA gpsimuData) {
        //sensor data convert
        SensorsData lastSensorData = new SensorsData();
        Location lastLocation = new Location();

        lastSensorData.getAcc().getData()[0] = ((double) gpsimuData.getBase().getBaseAccX()) / 1000D;
        lastSensorData.getAcc().getData()[1] = ((double) gpsimuData.getBase().getBaseAccY()) / 1000D;
        lastSensorData.getAcc().getData()[2] = ((double) gpsimuData.getBase().getBaseAccZ()) / 1000D;

        lastSensorData.getGyro().getData()[0] = ((double) gpsimuData.getBase().getBaseGyroX()) / 1000D;
        lastSensorData.getGyro().getData()[1] = ((double) gpsimuData.getBase().getBaseGyroY()) / 1000D;
        lastSensorData.getGyro().getData()[2] = ((double) gpsimuData.getBase().getBaseGyroZ()) / 1000D;

        lastSensorData.getMagn().getData()[0] = ((double) gpsimuData.getBase().getBaseMagnX()) / 10D;
        lastSensorData.getMagn().getData()[1] = ((double) gpsimuData.getBase().getBaseMagnY()) / 10D;
        lastSensorData.getMagn().getData()[2] = ((double) gpsimuData.getBase().getBaseMagnZ()) / 10D;

        lastSensorData.setTimeStamp(gpsimuData.getBase().getBaseSensorTimestamp());

        // The base location sets only latitude, longitude and time; accuracy, bearing, speed and
        // provider keep whatever defaults Location has.
        lastLocation.setLatitude(((double) gpsimuData.getBase().getBaseLat()) / 1000D);
        lastLocation.setLongitude(((double) gpsimuData.getBase().getBaseLng()) / 1000D);
        lastLocation.setTimeStamp(gpsimuData.getBase().getBaseGpsTimestamp());

        List<SensorsData> sensorDataList = new ArrayList<>();
        List<com.didichuxing.tracklib.model.Location> locationList = new ArrayList<>();

        sensorDataList.add(lastSensorData);
        locationList.add(lastLocation);

        // lastSensorData moves forward on each pass, so every entry is relative to the sample just
        // built, not to the base.
        for (CC_IMU_DATA sensor : gpsimuData.getSensorList()) {
            SensorsData current = new SensorsData();

            current.getAcc().getData()[0] = lastSensorData.getAcc().getData()[0]
                    + ((double) sensor.getAccDiffX()) / 1000D;
            current.getAcc().getData()[1] = lastSensorData.getAcc().getData()[1]
                    + ((double) sensor.getAccDiffY()) / 1000D;
            current.getAcc().getData()[2] = lastSensorData.getAcc().getData()[2]
                    + ((double) sensor.getAccDiffZ()) / 1000D;

            current.getGyro().getData()[0] = lastSensorData.getGyro().getData()[0]
                    + ((double) sensor.getGyroDiffX()) / 1000D;
            current.getGyro().getData()[1] = lastSensorData.getGyro().getData()[1]
                    + ((double) sensor.getGyroDiffY()) / 1000D;
            current.getGyro().getData()[2] = lastSensorData.getGyro().getData()[2]
                    + ((double) sensor.getGyroDiffZ()) / 1000D;

            current.getMagn().getData()[0] = lastSensorData.getMagn().getData()[0]
                    + ((double) sensor.getMagnDiffX()) / 10D;
            current.getMagn().getData()[1] = lastSensorData.getMagn().getData()[1]
                    + ((double) sensor.getMagnDiffY()) / 10D;
            current.getMagn().getData()[2] = lastSensorData.getMagn().getData()[2]
                    + ((double) sensor.getMagnDiffZ()) / 10D;

            // Timestamps also accumulate. A base of 1000 with timediffs 20 and 20 gives 1000, 1020
            // and 1040.
            current.setTimeStamp(lastSensorData.getTimeStamp() + sensor.getTimediff());

            lastSensorData = current;

            sensorDataList.add(lastSensorData);
        }

        //location data convert
        for (CC_GPS_DATA gpsData : gpsimuData.getGpsList()) {
            com.didichuxing.tracklib.model.Location current = new com.didichuxing.tracklib.model.Location();

            current.setAccuracy(gpsData.getAccuracy());
            current.setBearing(gpsData.getBearing());
            current.setSpeed(gpsData.getSpeed() / 100.0F);
            // Provider code 0 maps to "gps"; every other code maps to "others".
            current.setProvider(gpsData.getProvider() == 0 ? "gps" : "others");
            current.setLatitude(lastLocation.getLatitude() + ((double) gpsData.getLatDiff() / 1000D));
            current.setLongitude(lastLocation.getLongitude() + ((double) gpsData.getLngDiff() / 1000D));
            // Works the same way as the sensor timestamps: each GPS time is the previous time plus
            // timediff.
            current.setTimeStamp(lastLocation.getTimeStamp() + gpsData.getTimediff());
            lastLocation = current;

            locationList.add(lastLocation);
        }

       // first holds the sensor samples and second holds the locations; start3 relies on this
       // order.
       return new Pair<>(sensorDataList, locationList);
    }



    /**
     * 回放Gps数据
     */
    public final void replayGpsLocations(List<Location> locationList) {
        // Zero marks that nothing has been delivered yet, so the first location is sent
        // immediately without sleeping.
        long lastLocationTimeStamp = 0;
        long lastSysTime = 0;
        for (Location i : locationList) {
            if (isStoped) {
                return;
            }
            // The sleep is the recorded gap minus the wall time already spent since the last
            // delivery. Example: timestamps 1000 then 2000, with 5 ms elapsed, gives a 995 ms
            // sleep. Sleeps of 2 ms or less, and negative values from falling behind, are skipped.
            // An interrupted sleep is printed and the sample is still sent.
            long realSleepTime = i.getTimeStamp() - lastLocationTimeStamp - (System.currentTimeMillis() - lastSysTime);
            if (lastSysTime != 0  && realSleepTime > 2) {
                try {
                    Thread.sleep(realSleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            SecurityTracker.getInstance().onLocationUpdate(i);
            // Both values are recorded after delivery, so time spent inside onLocationUpdate
            // counts against the next gap.
            lastSysTime = System.currentTimeMillis();
            lastLocationTimeStamp = i.getTimeStamp();
        }
    }


    /**
     * load mock data
     */
    public final CC_GPSIMU_DATA loadMockData(Context context) {
        // The buffer is sized from available() and filled by a single read, then the bytes are
        // handed to CC_GPSIMU_DATA.parseFrom. Any exception, including a missing asset, returns
        // null, and start3 then skips the replay.
        try {
            InputStream mockDataStream = context.getAssets().open("mockData.txt");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(mockDataStream);
            byte[] buffer = new byte[bufferedInputStream.available()];
            bufferedInputStream.read(buffer);
            return CC_GPSIMU_DATA.parseFrom(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 回放IMU数据
     *
     */
    public final void replaySensorData(List<SensorsData> sensorDateList)  {
        // Uses the same pacing as replayGpsLocations. The first sample goes out immediately, and
        // each later one waits for its recorded gap minus the wall time already spent.
        long lastSimTime = 0;
        long lastSysTime = 0;
        for (SensorsData i : sensorDateList) {
            // Checked before the sleep, so a loop that is already sleeping when stopReplay runs
            // still delivers that one sample before it returns.
            if (isStoped) {
                return;
            }
            long realSleepTime = i.getTimeStamp() - lastSimTime - (System.currentTimeMillis() - lastSysTime);
            if (lastSysTime != 0 && realSleepTime > 2) {
                try {
                    Thread.sleep(realSleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            SecurityTracker.getInstance().onSensorDataUpdate(i);
            lastSysTime = System.currentTimeMillis();
            lastSimTime = i.getTimeStamp();
        }
    }


    /**
     * Sets the flag first so both loops end at their next check, then stops the tracker.
     */
    public void stopReplay() {
        isStoped = true;
        SecurityTracker.getInstance().stop();
    }

}

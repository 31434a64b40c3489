/*
 * Detects sustained acceleration in a stream of locations. onData compares each fix with the
 * previous one. While speed keeps rising, the previous fix is buffered. The first step that does
 * not rise closes the run: it adds the last fix and schedules run() off the caller thread. run()
 * drains the buffer and reports an ACCELERATION risk when the run has enough samples, a high
 * enough average acceleration and a long enough duration; checking is set before scheduling and
 * cleared when run() ends.
 */
package app.risk;

import androidx.annotation.NonNull;

import tracker.TimedBuffer;
import app.util2.Logger2;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.BaseChecker;
import com.didichuxing.tracklib.checker.CheckerCallback;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.model.Location;

import java.util.List;

public class AccelerationChecker extends BaseChecker<Location> {
  public static final String TAG = "LocAccelerationChecker";

  public AccelerationConfig config = new AccelerationConfig();
  /**
   * Holds the fixes of the current rising run; it is built with a 10000 ms window.
   */
  public TimedBuffer<Location> locationBuffer = new TimedBuffer<>(10000L); // 默认10秒
  public Location lastLocation;

  public AccelerationChecker(AccelerationConfig config,
                             CheckerCallback<Location> checkerCallBack) {
    super(checkerCallBack);
    if (config != null) {
      this.config = config;
    }
  }

  @Override
  public void reset() {

  }

  @Override
  public int getCheckMode() {
    return 4;
  }

  @Override
  public int getScene() {
    return 2;
  }

  @Override
  public void onData(@NonNull Location data) {
    // The very first fix only becomes lastLocation, since one point gives no acceleration.
    if (lastLocation != null) {
      double a = calcAcceleration(lastLocation, data);
      // A positive step extends the run by buffering the earlier fix of the pair.
      if (a > 0.0) {
        locationBuffer.add(lastLocation);
      } else {
        // A flat or falling step with an empty buffer ends nothing and schedules nothing.
        if (!locationBuffer.isEmpty()) {
          setChecking(true);
          // Adds the fix at the end of the run, so the drained list spans the whole rise.
          locationBuffer.add(lastLocation);
          runAsync(this);
        }
      }
    }
    lastLocation = data;
  }

  @Override
  public void run() {
    List<Location> locs = locationBuffer.drainAll();
    if (locs.size() >= config.minSamples) {
      Location first = locs.get(0);
      Location last = locs.get(locs.size() - 1);
      long duration = last.getTimeStamp() - first.getTimeStamp();
      // Uses the average over the whole run, for example 5 m/s at 0 ms to 12 m/s at 3000 ms gives
      // (12-5)/3000*1000 = 2.33, which meets the 2.0 default, and 3000 ms meets the 2000 ms
      // default.
      if (calcAcceleration(first, last) >= config.minAcceleration && duration
              >= config.minDuration) {
        Logger2.log(TAG, "[onRiskFound] a: "
                + calcAcceleration(first, last) + " duration: " + duration);
        onRiskFound(RiskBehavior.ACCELERATION, locs);
      }
    }
    // Cleared whether or not a risk was found, so the next run can be scheduled.
    setChecking(false);
  }

  /**
   * 计算加速度
   */
  public final float calcAcceleration(@NonNull Location lastLocation, @NonNull Location location) {
    float lastSpeed = lastLocation.getMSSpeed();
    float speed = location.getMSSpeed();
    long lastTime = lastLocation.getTimeStamp();
    long time = location.getTimeStamp();
    if (lastTime != time) {
      // With millisecond timestamps, the factor 1000 turns speed per millisecond into speed per
      // second.
      return (speed - lastSpeed) / (time - lastTime) * 1000;
    }
    // Equal timestamps give 0, so a duplicate fix counts as a non-rising step and closes a run.
    return 0;
  }

  @NonNull
  @Override
  public ConfigType getConfigType() {
    return ConfigType.ACCELERATION;
  }
}
